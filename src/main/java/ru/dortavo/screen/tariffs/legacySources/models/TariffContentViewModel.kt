/*
 * Holds one expandable tariff group: its title, its mutable expanded state, its tariffs, and the
 * callback run when a tariff is chosen.
 */
package ru.dortavo.screen.tariffs.legacySources.models

import ru.dortavo.data.model.Tariff
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle
import ru.dortavo.viewslibrary.views.expandable.ExpanderContent

class TariffContentViewModel(
    override var isExpanded: Boolean,
    override val title: ExpandableTitle.Res,
    val tariffs: List<Tariff>,
    val onSelect: (Tariff) -> Unit
) : ExpanderContent
