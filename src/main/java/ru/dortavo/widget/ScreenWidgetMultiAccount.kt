/*
 * Provides the multi-account widget. It feeds a list of account entries into the shared
 * ScreenWidget flow and renders them with WidgetMultiaccView in the multi-account layout.
 */
package ru.dortavo.widget

import by.mts.client.R
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.widget.providers.ScreenWidget
import ru.dortavo.widget.view.IWidgetView
import ru.dortavo.widget.view.WidgetMultiaccView

class ScreenWidgetMultiAccount: ScreenWidget<List<WidgetAccount>>() {

    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override fun getWidgetLayoutId() = R.layout.widget_multi_layout

    /**
     * Takes the saved account list for this widget id from the interactor. It is null when the
     * interactor has none.
     */
    override fun getWidgetDataForUpdate(id: Int) = interactor.getWidgetMultiAccData(id)

    override fun getView(): IWidgetView<List<WidgetAccount>> = WidgetMultiaccView(this)

    companion object {

    }
}
