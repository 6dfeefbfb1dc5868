/*
 * Groups the views of one image message; the avatar and status views are nullable for layouts that
 * lack them.
 */
package ru.dortavo.chatcore.adapter

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

internal class ImageViewBinding(
    val ivAvatar: AppCompatImageView?,
    val ivPreview: AppCompatImageView,
    val ivStatus: AppCompatImageView?,
    val tvDate: AppCompatTextView,
    val container: ViewGroup,
    val progress: ProgressBar,
    val ivNoImage: AppCompatImageView,
)
