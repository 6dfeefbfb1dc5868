/*
 * Pairs a balance with a banner; only the banner is readable by callers.
 */
package ru.dortavo.screen.finance

import ru.dortavo.data.model.FinanceBalance
import ru.dortavo.data.model.FinanceBanner

class FinanceViewModel(private val balance: FinanceBalance, val banner: FinanceBanner)
