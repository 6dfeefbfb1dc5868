/*
 * Pairs an expandable section's title and expanded flag with its list of Service items, a callback
 * for selecting one, and a callback that takes a Service and a Boolean.
 */
package ru.dortavo.screen.services.models

import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle
import ru.dortavo.viewslibrary.views.expandable.ExpanderContent

class ServiceContentViewModelLegacy(
    override var isExpanded: Boolean,
    override val title: ExpandableTitle.Res,
    val services: MutableList<Service>,
    val onSelect: (Service) -> Unit,
    val onChange: (Service, Boolean) -> Unit
) : ExpanderContent
