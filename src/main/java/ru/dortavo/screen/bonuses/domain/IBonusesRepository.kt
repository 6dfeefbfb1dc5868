/*
 * Defines the bonuses data contract. The load and refresh calls start work whose results arrive
 * asynchronously on the Observable getters, while the show and membership actions answer through
 * an IGenCallback.
 */
package ru.dortavo.screen.bonuses.domain

import io.reactivex.Observable
import ru.dortavo.data.BonusPresent
import ru.dortavo.repository.IGenCallback

interface IBonusesRepository {

    fun checkScreenHistoryEmpty()
    fun refresh()
    fun loadBonusesInfo()
    fun loadbonusesForecast()
    fun loadPresents()
    /**
     * In BonusesRepository these replay the latest value, so subscribing after a load still
     * delivers it.
     */
    fun allPresents(): Observable<List<BonusPresent>>
    fun bonusesForecast(): Observable<BonusForecast>
    fun bonusesInfo(): Observable<BonusInfo>
    fun screenHistoryEmpty(): Observable<Boolean>
    fun state(): Observable<DataState>
    fun showHistory(callback: IGenCallback<Void, String>)
    fun showDetails(bonus: BonusPresent, callback: IGenCallback<Void, String>)
    fun showAnswer()
    fun makeBonusMemnber(callback: IGenCallback<Void, String>)
    fun loadCache()
}
