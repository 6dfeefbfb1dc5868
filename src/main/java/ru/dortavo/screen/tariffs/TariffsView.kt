/*
 * Contract for switching the nav button between back and drawer modes.
 */
package ru.dortavo.screen.tariffs

import com.hannesdorfmann.mosby3.mvp.MvpView

interface TariffsView : MvpView {

    fun loadBackMenuIcon(isBack: Boolean)

}
