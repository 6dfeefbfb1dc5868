/*
 * Renders counter data on top of WidgetBaseView. It clears the overlays and stamps the date. Bonus
 * and counter rows are filled only for ScreenWidgetLarge providers. It then sets the account name
 * and balance, wires clicks and pushes the update.
 */
package ru.dortavo.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import by.mts.client.R
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.data.model.widget.WidgetCountersInfo
import ru.dortavo.widget.BaseWidgetModel
import ru.dortavo.widget.ScreenWidgetLarge
import ru.dortavo.widget.providers.IWidgetProvider

@SuppressLint("NewApi")
class WidgetCountersView(override val provider: IWidgetProvider<WidgetCountersInfo>):
    WidgetBaseView<WidgetCountersInfo>(provider) {

    override fun showWidgetData(context: Context, widgetData: WidgetCountersInfo, model: BaseWidgetModel) {
        val widgetId = model.widgetId
        val remoteView = provider.getRemoteView(context)
        remoteView.apply {
            setDate(model)

            if (provider is ScreenWidgetLarge) {
                setTextViewText(
                    R.id.bonusesTextView,
                    "${widgetData.bonusesCount} ${context.resources.getText(R.string.widget_bonus_unit)}"
                )

                // Old counter rows are removed only when new ones arrive. With an empty list the
                // container is just hidden, so stale rows remain but are not visible.
                val visibility = when (widgetData.counters.isNotEmpty()) {
                    true -> {
                        this.removeAllViews(R.id.countersContainer)
                        View.VISIBLE
                    }
                    false -> View.GONE
                }
                this.setViewVisibility(R.id.countersContainer, visibility)

                widgetData.counters.forEach {
                    val countersItem = RemoteViews(context.packageName, R.layout.widget_counter_item)
                    // Without a bitmap the icon keeps whatever the item layout defines.
                    if (it.iconBitmap != null) countersItem.setImageViewBitmap(R.id.counterIcon, it.iconBitmap)

                    countersItem.setTextViewText(R.id.counterText, it.value)
                    this.addView(R.id.countersContainer, countersItem)
                }
            }

            // The name is shown unless it is empty or "None"; otherwise the raw phone goes through
            // the +375 template.
            val accountName = when (widgetData.name.isNotEmpty() && widgetData.name != "None") {
                true -> widgetData.name
                false -> widgetData.phone.toPhoneFormat("+375 (__) ___-__-__")
            }

            setTextViewText(R.id.accountName, accountName)
            // The balance is printed with its own toString, dot included, unlike the list rows,
            // which swap the dot for a comma.
            setTextViewText(R.id.balanceTextView, "${widgetData.balanceValue} р.")

            initWidgetClicks(this, context, widgetId)

            updateWidget(context, widgetId)
        }
    }

}
