package ru.dortavo.screen.tariffdetails.expanders

import ru.dortavo.data.model.DataTariffDetailsPayment
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle
import ru.dortavo.viewslibrary.views.expandable.ExpanderContent

/**
 * One expander of the tariff details: its title and the payments listed when it is open. It
 * starts closed.
 */
class TariffDetailExpanderContent(
    override val title: ExpandableTitle,
    val payments: List<DataTariffDetailsPayment>,
    override var isExpanded: Boolean = false
) : ExpanderContent
