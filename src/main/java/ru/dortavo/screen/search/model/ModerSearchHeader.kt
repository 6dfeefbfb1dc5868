package ru.dortavo.screen.search.model

import ru.dortavo.components.views.adapters.CompositeItem

/**
 * titleHeaderId must be a text resource id. View type 11 selects ItemHeaderBinding.
 */
class ModerSearchHeader(titleHeaderId: Int): CompositeItem.TextRes(titleHeaderId, 11)
