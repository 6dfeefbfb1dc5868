/*
 * Presenter contract for multi-account widget configuration, started once the view exists.
 */
package ru.dortavo.widget.config.multiacc

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IWidgetMultiAccConfigPresenter : MvpPresenter<WidgetMultiAccConfigView> {
	fun onViewCreated(view: WidgetMultiAccConfigView)
}
