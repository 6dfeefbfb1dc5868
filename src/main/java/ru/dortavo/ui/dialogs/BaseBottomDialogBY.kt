/*
 * Bottom dialog base for ViewBinding screens that always applies the CustomDesignScreen style and
 * forwards the tag as dialogTag.
 */
package ru.dortavo.ui.dialogs

import androidx.viewbinding.ViewBinding

import by.mts.client.R

import ru.dortavo.components.fragment.dialogs.BaseBottomDialog

abstract class BaseBottomDialogBY<V : ViewBinding>(
	tag: String,
) : BaseBottomDialog<V>(
	R.style.CustomDesignScreen,
	dialogTag = tag,
)
