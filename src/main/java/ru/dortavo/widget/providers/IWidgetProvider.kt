package ru.dortavo.widget.providers

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import ru.dortavo.widget.view.IWidgetView

/**
 * Contract a widget provider fulfils for its data type D.
 */
interface IWidgetProvider<D> {


    @LayoutRes
    fun getWidgetLayoutId(): Int

    /**
    Вернуть [IWidgetView] для установки содержимого [D]
     */
    fun getView(): IWidgetView<D>


    /**
     * Data to show for one widget instance; ScreenWidget shows the error state when this is null.
     */
    fun getWidgetDataForUpdate(widgetId: Int): D?

    /**
     * Создаёт [RemoteViews] с разметкой виджета
     */
    fun getRemoteView(context: Context): RemoteViews
}
