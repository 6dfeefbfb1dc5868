/*
 * Bundles the current account info with its scoring, which may be null.
 */
package ru.dortavo.screen.home

import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.data.model.JsonScoring

data class AccountData(
    val accountInfo: CurrentAccountInfo,
    val scoring: JsonScoring?
)
