/*
 * Builds the search list adapter on BindingCompositeAdapter: each item's view type picks the
 * binding to inflate, and the bind lambda fills that binding from the item. Type 10 rows show a
 * SearchResult's title and description and pass taps to onClick. Type 11 rows show a header text
 * taken from a string resource.
 */
package ru.dortavo.screen.search.adapter

import android.content.Context
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.views.adapters.BindingCompositeAdapter
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.mymts.databinding.ItemHeaderBinding
import ru.dortavo.mymts.databinding.ItemSearchBinding
import ru.dortavo.screen.search.model.ModelSearchItem
import ru.dortavo.screen.search.model.ModerSearchHeader
import ru.dortavo.screen.search.model.SearchResult

/**
 * An unknown view type throws while inflating, while an item and binding that don't match are left
 * unbound.
 */
class SearchAdapter(
    private val context: Context,
    private val onClick: (SearchResult) -> Unit
) : BindingCompositeAdapter(
    viewBindingFun = { inflater, parent, viewType ->
        when (viewType) {
            // view type of ModelSearchItem
            10 -> {
                ItemSearchBinding.inflate(inflater, parent, false)
            }
            // view type of ModerSearchHeader
            11 -> {
                ItemHeaderBinding.inflate(inflater, parent, false)
            }
            else -> throw Exception("ViewType is not defined")
        }
    },
    bind = { viewBinding, item, _ ->
        when {
            (item is ModerSearchHeader) && (viewBinding is ItemHeaderBinding) -> {
                // The header item holds a resource id, which is resolved here through the
                // adapter's context.
                viewBinding.tvHeader.text = context.getText(item.res)
            }
            (item is ModelSearchItem) && (viewBinding is ItemSearchBinding) -> {
                val data = item.data
                viewBinding.tvTitle.text = data.title
                viewBinding.tvDesc.text = data.description
                // The handler is attached on each bind and captures that bind's data, so a tap on
                // a reused row reports the result it now shows, passed through clickThrottle.
                viewBinding.clMain.clickThrottle { onClick(data) }
            }
        }
        Unit
    }
)
