/*
 * Holds one expandable group: title resource, mutable expanded flag (collapsed by default),
 * command strings and a selection callback.
 */
package ru.dortavo.screen.promisedpayment.expanable

import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle
import ru.dortavo.viewslibrary.views.expandable.ExpanderContent

class CommandExpanderViewModel(
        override val title: ExpandableTitle.Res,
        override var isExpanded: Boolean = false,

        val commands: List<String>,
        val onSelect: (String) -> Unit
) : ExpanderContent
