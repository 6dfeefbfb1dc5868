/*
 * Supplies the rows of one widget's account list to the host. The widget id is read from the
 * launching intent when the factory is built. onDataSetChanged loads that widget's accounts from
 * the injected storage, and getViewAt builds one row per account with its name, balance and
 * avatar. The storage field is filled by the app component in init, so it is set before any
 * callback uses it.
 */
package ru.dortavo.widget.view

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import by.mts.client.R
import javax.inject.Inject
import ru.dortavo.core.utils.getDigits
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.widget.WidgetStorage

@SuppressLint("NewApi")
class ListRemoteViewsFactory(
    private val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory {
    @Inject
    lateinit var storage: WidgetStorage
    /**
     * Assigned only in onDataSetChanged; getCount and getViewAt read the last list loaded there,
     * which is empty until a widget's accounts are stored.
     */
    private var mWidgetItems: List<WidgetAccount> = emptyList()
    /**
     * Taken from the intent extra in init and used as the storage key; it is 0 when the extra is
     * missing.
     */
    private val mAppWidgetId: Int

    override fun onCreate() {
        Log.d("ListRemoteViewsFactory", "onCreate")
    }

    override fun onDestroy() {
        Log.d("ListRemoteViewsFactory", "onDestroy")
    }

    override fun getCount(): Int = mWidgetItems.size

    override fun getViewAt(position: Int): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.widget_multi_account_item)

        // The host asks only for positions below getCount, so this indexes the list last loaded by
        // onDataSetChanged.
        val accountEntity = mWidgetItems[position]
        Log.d("ListRemoteViewsFactory", "accountName = ${accountEntity.name}; accountPhone = ${accountEntity.phone}")
        rv.setTextViewText(R.id.accountName, getAccountName(accountEntity))
        // The balance's dot becomes a comma, so 12.5 is shown as "12,5 р.".
        rv.setTextViewText(R.id.accountBalance, "${accountEntity.balanceValue.toString().replace(".", ",")} р.")
        val avatarBitmap = accountEntity.avatarBitmap
        if (avatarBitmap != null) {
            rv.setBitmap(R.id.accountAvatar, "setImageBitmap", avatarBitmap)
        } else {
            rv.setImageViewResource(R.id.accountAvatar, R.drawable.ic_account_default_avatar)
        }
        return rv
    }

    // Falls back to the formatted phone number when the account has no usable name
    private fun getAccountName(accountEntity: WidgetAccount): String {
        // The name is used unless it is null, blank or the literal "None". Otherwise the phone's
        // digit string drops its first three characters and is laid into the template, so it must
        // hold at least three digits or substring throws.
        return accountEntity.name?.takeIf { it != "None" && it.isNotEmpty() && it.isNotBlank() }
            ?: accountEntity.phone.getDigits().substring(3).toPhoneFormat("(__) ___-__-__")
    }

    /**
     * Returning null lets the host show its default loading row.
     */
    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * The id is just the position, and hasStableIds reports these ids as stable.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    override fun onDataSetChanged() {
        // A null result returns early, so the previous list stays in place rather than being
        // cleared.
        val loadedData = storage.getWidgetMultiAccData(mAppWidgetId) ?: return
        Log.d(
            "ListRemoteViewsFactory",
            "loadedData size = ${loadedData.size} with widgetId = $mAppWidgetId"
        )
        mWidgetItems = loadedData
    }

    init {
        MtsApplication.getAppComponent().inject(this)
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
    }

    companion object
}
