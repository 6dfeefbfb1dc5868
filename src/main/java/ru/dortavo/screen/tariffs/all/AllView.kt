/*
 * Contract through which the presenter pushes tariff lists or failures.
 */
package ru.dortavo.screen.tariffs.all

import com.hannesdorfmann.mosby3.mvp.MvpView
import ru.dortavo.data.Tariff

interface AllView : MvpView
{
    fun load(tariffs: List<Tariff>)
    fun error(throwable: Throwable)
}
