/*
 * Display data for one counter: its title, value text, unit, percent, unlimited flag and an
 * optional icon.
 */
package ru.dortavo.screen.home

import android.graphics.Bitmap

data class CounterViewModel(
        val id: Int,
        val title: String,
        val value: String,
        val unlimited: Boolean,
        val unit: String,
        val percent: Int,
        private val icon: Bitmap?
)
