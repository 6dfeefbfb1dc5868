/*
 * Wraps a SearchResult as a composite item of view type 10, which SearchAdapter binds to
 * ItemSearchBinding.
 */
package ru.dortavo.screen.search.model

import ru.dortavo.components.views.adapters.CompositeItem

class ModelSearchItem(data: SearchResult) : CompositeItem.Data<SearchResult>(data, 10)
