/*
 * Lists the loading and content states that the bonuses repository emits through its state stream.
 */
package ru.dortavo.screen.bonuses.domain

enum class DataState {
    LOADING_FORECAST,
    LOADING_PRESENT,
    LOADING_INFO,
    BONUSES_FORECAST_CONTENT,
    BONUSES_INFO_CONTENT,
    BONUSES_PRESENT_CONTENT,
    BONUSES_FORECAST_CACHE,
    BONUSES_INFO_CACHE,
    BONUSES_PRESENT_CACHE
}
