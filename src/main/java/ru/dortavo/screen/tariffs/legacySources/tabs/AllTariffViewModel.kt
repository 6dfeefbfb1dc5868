/*
 * Holds the all-tariffs tab's groups, where null means the error state, plus a reload callback.
 */
package ru.dortavo.screen.tariffs.legacySources.tabs

import ru.dortavo.screen.tariffs.legacySources.models.TariffContentViewModel

class AllTariffViewModel(val tariffs: List<TariffContentViewModel>?, val onRefreshTariffs: () -> Unit)
