/*
 * Adds widgets to a simulated home screen the way a launcher does, then checks what they show
 * after their configure activity saves. setUp must run first: it initialises WorkManager once per
 * JVM, links the second subscriber to the logged-in one, and registers the three providers as
 * receivers. addWidget then parses a provider's info XML, creates the widget, sends its first
 * update, and builds the configure activity. The HomeScreen shadow sends every widget update to
 * the application's AppWidgetManager, which is the manager that home, widgetText, shown and
 * refresh all read.
 */
package ru.dortavo.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkManagerInitializer
import by.mts.client.R
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLooper
import ru.dortavo.screen.RunningApp
import ru.dortavo.widget.config.counters.WidgetCountersConfigActivity
import ru.dortavo.widget.view.ListWidgetService

/**
 * Jobs 37 and 38: Robolectric's AppWidgetManager is the home screen. A widget is added as a
 * launcher adds it (its provider info from the manifest's XML, then its configure activity);
 * the widget then shows what the replacement server answers for the logged-in subscriber.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetsTest.HomeScreen::class])
class WidgetsTest {

    private val anna = "375291234567"
    private val pavel = "375447654321"
    @get:Rule
    val run = RunningApp()
    private val app get() = run.app
    /**
     * Each access reads the application's AppWidgetManager, the one that HomeScreen forwards every
     * update to.
     */
    private val home get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() {
        // Android starts the manifest's WorkManager initializer with the process, Robolectric does
        // not; WorkManager takes one initialization per JVM
        if (WorkManagerImpl.getInstance() == null) {
            Robolectric.setupContentProvider(WorkManagerInitializer::class.java, "${app.packageName}.workmanager-init")
        }
        // Anna, logged in, has linked Pavel's account
        run.subscriber(anna).getAsJsonArray("accounts").add(pavel)
        run.logIn(anna)
        // Android hands a broadcast for a widget provider to the receiver the manifest declares;
        // Robolectric registers no manifest receivers here, so the home screen registers them
        for (provider in listOf(ScreenWidgetMedium(), ScreenWidgetLarge(), ScreenWidgetMultiAccount())) {
            app.registerReceiver(provider, IntentFilter(), Context.RECEIVER_EXPORTED)
        }
    }

    /** Places the provider's widget on the home screen and opens the configure activity its XML names. */
    private fun addWidget(provider: Class<out AppWidgetProvider>, infoXml: Int): Pair<Int, Activity> {
        val parser = app.resources.getXml(infoXml)
        // Steps past the document start and any other tags until the parser stands on the
        // appwidget-provider element, whose attributes are read next.
        while (parser.name != "appwidget-provider") parser.next()
        val info = AppWidgetProviderInfo().apply {
            this.provider = ComponentName(app, provider)
            // Attributes are read in the android namespace; initialLayout falls back to 0 when
            // absent, and configure holds a class name that is later loaded by reflection.
            initialLayout = parser.getAttributeResourceValue(ANDROID, "initialLayout", 0)
            configure = ComponentName(app.packageName, parser.getAttributeValue(ANDROID, "configure"))
        }
        // createWidget returns the new widget's id for this provider, and putWidgetInfo attaches
        // the parsed info, configure included, to that id.
        val id = home.createWidget(provider, info.initialLayout)
        home.putWidgetInfo(id, info)
        // the bound widget's first update, as the system sends it
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Waiting here ensures the provider has pushed a view before configuration starts, so
        // later getViewFor calls find a placed widget.
        run.waitFor("the widget's first view") { home.getViewFor(id) != null }
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setComponent(info.configure)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(info.configure.className) as Class<Activity>, intent).setup().get()
        return id to activity
    }

    private fun Activity.checkBoxes(): List<CheckBox> {
        val list = findViewById<RecyclerView>(R.id.checkableRecView)
        // Only the rows the RecyclerView has laid out at this moment are read, and each must hold
        // a cbText check box.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.cbText) }
    }

    private fun save(id: Int, activity: Activity) {
        run.tap(activity.findViewById(R.id.saveSettingsButton))
        // A configure activity reports RESULT_OK to keep the widget; the wait then needs
        // updateDate to be non-empty.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        run.waitFor("the widget's data") { widgetText(id, R.id.updateDate) != "" }
    }

    /**
     * Returns an empty string when the widget has no view or lacks that TextView, so waits can
     * compare with "" instead of checking for null.
     */
    private fun widgetText(id: Int, view: Int): String =
        home.getViewFor(id)?.findViewById<TextView>(view)?.text?.toString() ?: ""

    private fun shown(id: Int, view: Int) = home.getViewFor(id)?.findViewById<View>(view)?.visibility == View.VISIBLE

    private fun refresh(id: Int) = home.getViewFor(id)!!.findViewById<View>(R.id.refreshButton).performClick()

    @Test
    fun countersWidgetShowsChosenAccountAndRefreshes() {
        val (id, config) = addWidget(ScreenWidgetLarge::class.java, R.xml.widget_large_info)
        val accounts = config.findViewById<Spinner>(R.id.accountsSpinner)
        // Expects two accounts, the logged-in one and the linked one, and four counter check boxes
        // for the account selected first.
        run.waitFor("the accounts and Anna's counters") { accounts.count == 2 && config.checkBoxes().size == 4 }
        assertEquals(View.GONE, config.findViewById<View>(R.id.needAuthView).visibility)
        accounts.setSelection(1)
        run.waitFor("Pavel's counters") { config.checkBoxes().map { it.text.toString() } == listOf("Minutes") }
        // Clicking the only box checks it, so the saved widget lists just that counter.
        config.checkBoxes()[0].performClick()
        config.findViewById<View>(R.id.rb1Hour).performClick()
        save(id, config)

        assertEquals("Pavel Sidorov", widgetText(id, R.id.accountName))
        assertEquals("-1.20 р.", widgetText(id, R.id.balanceTextView))
        val counters = home.getViewFor(id)!!.findViewById<ViewGroup>(R.id.countersContainer)
        assertEquals(listOf("15 min"), (0 until counters.childCount).map { counters.getChildAt(it).findViewById<TextView>(R.id.counterText).text.toString() })

        // The balance changes in the server's data under its lock, so only the refresh can turn
        // the earlier "-1.20 р." into "5.00 р.".
        synchronized(run.server.data().root()) { run.subscriber(pavel).addProperty("balance", "5.00") }
        refresh(id)
        run.waitFor("the new balance") { widgetText(id, R.id.balanceTextView) == "5.00 р." }
    }

    @Test
    fun multiAccountWidgetListsChosenAccounts() {
        val (id, config) = addWidget(ScreenWidgetMultiAccount::class.java, R.xml.widget_multi_account_info)
        // the home screen asks the widget's list service for its rows: none before the setup is saved
        val intent = Intent(app, ListWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        assertEquals(0, Robolectric.setupService(ListWidgetService::class.java).onGetViewFactory(intent).run { onDataSetChanged(); count })
        run.waitFor("the accounts") { config.checkBoxes().size == 2 }
        config.checkBoxes().forEach { it.performClick() }
        save(id, config)

        // A new service and factory are built after save; onCreate runs before onDataSetChanged,
        // and each RemoteViews row is applied to a throwaway FrameLayout parent to get real views.
        val rows = Robolectric.setupService(ListWidgetService::class.java).onGetViewFactory(intent).run {
            onCreate()
            onDataSetChanged()
            (0 until count).map { getViewAt(it).apply(app, FrameLayout(app)) }
        }
        // Both lists are sorted because row order is not tested; this widget writes balances with
        // a comma and no trailing zero, unlike the counters widget's "-1.20 р.".
        assertEquals(listOf("Anna Kovalenko", "Pavel Sidorov"), rows.map { it.findViewById<TextView>(R.id.accountName).text.toString() }.sorted())
        assertEquals(listOf("-1,2 р.", "12,5 р."), rows.map { it.findViewById<TextView>(R.id.accountBalance).text.toString() }.sorted())
    }

    @Test
    fun unlinkedAccountNeedsSetup() {
        val (id, config) = addWidget(ScreenWidgetMedium::class.java, R.xml.widget_medium_info)
        val accounts = config.findViewById<Spinner>(R.id.accountsSpinner)
        run.waitFor("the accounts") { accounts.count == 2 }
        accounts.setSelection(1)
        // Running the main looper lets the spinner's selection take effect before save reads the
        // chosen account.
        ShadowLooper.idleMainLooper()
        save(id, config)
        assertEquals("Pavel Sidorov", widgetText(id, R.id.accountName))

        // Replacing accounts with an empty array unlinks the second account on the server, so the
        // next refresh no longer finds the widget's account and shows the setup prompt.
        synchronized(run.server.data().root()) { run.subscriber(anna).add("accounts", JsonArray()) }
        refresh(id)
        run.waitFor("the setup prompt") { shown(id, R.id.widget_need_setup_layout) }
    }

    @Test
    fun loggedOutAppAsksToLogIn() {
        // The app is marked logged out before the widget is added, so both the configure activity
        // and the widget's refresh see no session.
        app.getSharedPreferences("preferences", 0).edit().putString("user_authorized", "0").putString("session_id", "").commit()
        val (id, config) = addWidget(ScreenWidgetMedium::class.java, R.xml.widget_medium_info)
        run.waitFor("the login prompt") { config.findViewById<View>(R.id.needAuthView).visibility == View.VISIBLE }

        refresh(id)
        run.waitFor("the widget's login prompt") { shown(id, R.id.widget_autorize_layout) }
    }

    @Test
    fun configureWithoutAWidgetIdIsCancelled() {
        val config = Robolectric.buildActivity(WidgetCountersConfigActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)).setup().get()
        assertTrue(config.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).resultCode)
    }

    /**
     * Android has one AppWidgetManager service; Robolectric makes one per context, and the widgets
     * update from contexts of their own (LocaleHelper's): each sends its views to the home screen's.
     */
    @Implements(AppWidgetManager::class)
    class HomeScreen : ShadowAppWidgetManager() {
        @Implementation
        override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
            val home = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())
            // If the application's manager is backed by this shadow, the update is stored here;
            // otherwise it goes to that manager, whose shadow is this class too, so the forward
            // stops after one hop.
            if (Shadow.extract<Any>(home) === this) super.updateAppWidget(appWidgetId, views) else home.updateAppWidget(appWidgetId, views)
        }
    }

    companion object {
        /**
         * The android XML namespace, needed to read the android: attributes of the widget info
         * XML.
         */
        private const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
