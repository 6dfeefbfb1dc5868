package ru.dortavo.screen.search.model

import ru.dortavo.components.views.adapters.CompositeItem

/**
 * res must be a text resource id. View type 11 selects ItemHeaderBinding.
 */
class ModerSearchHeader(res: Int): CompositeItem.TextRes(res, 11)
