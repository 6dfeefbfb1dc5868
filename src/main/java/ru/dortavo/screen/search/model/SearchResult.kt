package ru.dortavo.screen.search.model

import ru.dortavo.screen.search.ShowDetailsCodesEnum

/**
 * One found item: its id, title and description as the server sent them, and the category that
 * decides which detail screen opens for it.
 */
data class SearchResult(
    val id: String,
    val title: String,
    val description: String,
    val type: ShowDetailsCodesEnum
)
