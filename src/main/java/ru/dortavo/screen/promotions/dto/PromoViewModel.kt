/*
 * Holds one expandable promotions section with its title and items, for the expandable views
 * library.
 */
package ru.dortavo.screen.promotions.dto

import ru.dortavo.data.model.json.PromoItem
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle
import ru.dortavo.viewslibrary.views.expandable.ExpanderContent

class PromoViewModel(
        override var isExpanded: Boolean,
        override val title: ExpandableTitle,
        val items: List<PromoItem>
) : ExpanderContent
