/*
 * Holds the views FileMessageDelegate.handle writes to for one file message; avatar, error, status
 * and error text may be absent and are reached through safe calls.
 */
package ru.dortavo.chatcore.adapter

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

internal class FileViewBinding(
    val ivAvatar: AppCompatImageView?,
    val ivError: AppCompatImageView?,
    val tvFilename: AppCompatTextView,
    val tvFileSize: AppCompatTextView,
    val tvDate: AppCompatTextView,
    val ivAttach: AppCompatImageView,
    val progress: ProgressBar,
    val bubbleDecoration: AppCompatImageView,
    val ivStatus: AppCompatImageView? = null,
    val tvError: AppCompatTextView? = null,
)
