/*
 * Hosts the app's bottom navigation bar and fragment container, and ties injected services to the
 * activity lifecycle. Dependencies are injected in attachBaseContext, ahead of onCreate, so every
 * field is ready once onCreate runs. Launch and later intents become deep-link wrappers for the
 * navigation use case. The presenter pushes menu states into changeMenu, and taps on the rebuilt
 * items go back to the presenter. Services are started in onStart and onResume and released in the
 * matching onStop and onPause. Touch and layout hooks hide the keyboard on outside taps and report
 * keyboard visibility to registered listeners.
 */
package ru.dortavo.mymts

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import by.mts.client.R

import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yandex.mapkit.MapKitFactory
import com.yandex.metrica.YandexMetrica

import io.reactivex.Observable

import java.io.File
import javax.inject.Inject

import ru.dortavo.components.deeplink.DeepLinkUriWrapper
import ru.dortavo.components.deeplink.IUriHandler
import ru.dortavo.components.mosby3.mvp.MvpActivity
import ru.dortavo.components.network.websocket.WebSocketClient
import ru.dortavo.components.screen.ScreenFactory
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.components.utils.location.LocationHelper
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.metrica.MetricaCompositeReporter
import ru.dortavo.components.utils.metrica.yandex.YandexMetricaReporter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase
import ru.dortavo.synnaps.SynnapsMenu
import ru.dortavo.synnaps.SynnapsProvider
import ru.dortavo.synnaps.network.logix.Logix
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler
import ru.dortavo.synnaps.utils.LogCat
import ru.dortavo.utils.Visual
import ru.dortavo.ui.navigation.menu.Menu
import ru.dortavo.ui.navigation.menu.MenuItemsState
import ru.dortavo.ui.navigation.routing.Navigator

class MainActivity : MvpActivity<MainView, IMainPresenter>(), MainView, SynnapsProvider {

    companion object {
        private const val LOG_TAG = "MainActivity"
        /**
         * Threshold, in pixels, that the visible window height must change by between two layouts
         * before the change counts as the keyboard opening or closing.
         */
        private const val WINDOW_KEYBOARD_MINIMUM_HEIGHT=350
    }

    @Inject
    lateinit var initNavigationUseCase: IInitNavigationUseCase
    @Inject
    lateinit var webSocketClient: WebSocketClient
    @Inject
    lateinit var locationHelper: LocationHelper
    @Inject
    lateinit var cookies: IStorageProvider
    @Inject
    @get:JvmName("getMenu_2")
    lateinit var menu: Menu
    @Inject
    lateinit var uriHandler: IUriHandler
    private var lLogCat: LogCat?=null

    @Inject
    lateinit var reporter: CompositeReporter

    @Inject
    lateinit var screenHistory: ScreenHistoryHolder

    @Inject
    lateinit var screenActionHandler: ScreenActionHandler

    @Inject
    lateinit var screenFactory: ScreenFactory

    @Inject
    lateinit var mNavigatorHolder: NavigatorHolder

    @Inject
    lateinit var mPresenter: IMainPresenter

    @Inject
    lateinit var shareDataObservableForSynnaps: Observable<Bundle>

    @Inject
    lateinit var logix: Logix

    @Inject
    lateinit var compositeReporter: CompositeReporter

    private lateinit var mBottomNavView: BottomNavigationView
    private lateinit var mNavigator: Navigator

    /**
     * When false, dispatchTouchEvent skips the keyboard-hiding check but still forwards every
     * event.
     */
    private var isDispatchTouchEventEnabled: Boolean = true

    /**
     * Stays null until the first addKeyboardListener call; onStop clears it, so listeners must
     * register again after each start.
     */
    private var keyboardListeners: MutableList<MainView.KeyboardListener>? = null

    /**
     * Kept so the next initKeyBoardListener call can remove it from the decor view's tree
     * observer.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Returns the injected presenter, so this works only after attachBaseContext has run the
     * injection.
     */
    override fun createPresenter(): IMainPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mBottomNavView = findViewById(R.id.bnView)
        Visual.adjustFontScale(resources.configuration, this)
        window.statusBarColor = -1237980
        try {
            // The presenter flag makes MapKit initialize at most once; if it fails, the error is
            // logged and the rest of onCreate still runs.
            if (!presenter.mMapKitReady) {
                MapKitFactory.initialize(this)
                presenter.mMapKitReady = true
            }
        } catch (ex: Exception) {
            Log.e(LOG_TAG, "onCreate", ex)
        }
        // The navigator is created here but only attached to the holder in onStart and detached in
        // onStop.
        mNavigator = Navigator(this, screenFactory, R.id.main_fragment)
        // Passes null when the launch intent has no data URI.
        initNavigationUseCase.onCreate(intent.toDeepLinkUriWrapper())
        mPresenter.initialize()
    }

        override fun

            onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Очищаем outState, чтобы при пересоздании активности фрагменты и их состояние не восстанавливалось.
        outState.clear()
    }

    override fun showMenu(visible: Boolean) {
        mBottomNavView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun changeMenu(menuState: MenuItemsState) {
        with(mBottomNavView.menu) {
            // The whole menu is rebuilt from the given state, so items left out of menuState
            // disappear.
            clear()
            menuState.items.forEach { item ->
                val menuItem = add(item.groupId, item.itemId, android.view.Menu.NONE, item.titleRes)
                item.icon?.let { iconRes -> menuItem.setIcon(iconRes) }
                // Each tap checks the item, forwards its routing to the presenter and returns
                // true, which consumes the click.
                menuItem.setOnMenuItemClickListener {
                    selectNavigationItem(menuItem.itemId)
                    mPresenter.setItemRouting(item)
                    return@setOnMenuItemClickListener true
                }
            }
        }
    }

    override fun setDispatchTouchEventEnabled(enabled: Boolean) {
        isDispatchTouchEventEnabled = enabled
    }

    override fun updateMenuText() {
        with(mBottomNavView.menu) {
            for (i in 0 until size()) {
                // Here menu is the injected navigation Menu field, because android.view.Menu has
                // no such property; the code relies on its items being in the same order as the
                // bottom bar's items.
                val item = menu.state.items[i]
                try {

                        // Builds a context with the current locale for each item, so titles follow
                        // a language change without recreating the activity; a failure on one item
                        // is logged and the loop moves on.
                        val localeContext: Context = LocaleHelper.onAttach(this@MainActivity)
                        val txt = localeContext.resources.getString(item.titleRes)
                        getItem(i).title = txt

                } catch (ex: Exception) {
                    Log.e(LOG_TAG, "updateMenuText", ex)
                }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Visual.adjustFontScale(resources.configuration, this)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
        // Injection runs here, before onCreate, so the lateinit fields are set before any
        // lifecycle callback uses them.
        MtsApplication.getAppComponent()
            .inject(this)
    }

    override fun removeKeyboardListener(listener: MainView.KeyboardListener) {
        keyboardListeners?.remove(listener)
    }

    override fun addKeyboardListener(listener: MainView.KeyboardListener) {
        if (keyboardListeners == null) keyboardListeners = ArrayList()
        keyboardListeners?.add(listener)
    }

    override fun onResume() {
        super.onResume()
        YandexMetrica.resumeSession(this)
        screenActionHandler.initialize(this)
        initNavigationUseCase.onResume()
        logix.setActivity(this)
        MetricaCompositeReporter.initDefault()
    }

    override fun onPause() {
        super.onPause()
        YandexMetrica.pauseSession(this)
        MetricaCompositeReporter.release()
        logix.setActivity(null)
        screenActionHandler.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initNavigationUseCase.onNewIntent(intent.toDeepLinkUriWrapper())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(LOG_TAG, "onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        logix.onActivityResultListener(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With no enabled back callbacks the presenter handles the back step; otherwise the last
        // screen is dropped from the history first and the dispatcher then runs the callbacks.
        if (!onBackPressedDispatcher.hasEnabledCallbacks()) {
            mPresenter.back()
        } else {
            screenHistory.popLastScreen()
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logix.onRequestPermissionsResultListener(requestCode, permissions, grantResults)
        // Both Logix and the location helper receive every permission result and must filter it by
        // request code themselves.
        locationHelper.onRequestPermissionsCallback(requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        webSocketClient.start()
        locationHelper.initialize(this)
        compositeReporter.initDefault(YandexMetricaReporter)
        // The navigator is attached only between onStart and onStop, so navigation commands are
        // handled only while the activity is started.
        mNavigatorHolder.setNavigator(mNavigator)
        presenter.onStart()
        initKeyBoardListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket client is released on destroy only below Android 12 (API 31); onStop stops it
        // on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) webSocketClient.release()
        initNavigationUseCase.onDestroy()
        // Removes the app's whole cache directory every time the activity is destroyed.
        this.getCacheDir().deleteRecursively()
    }

    override fun onStop() {
        compositeReporter.release()
        mNavigatorHolder.removeNavigator()
        initNavigationUseCase.onStop()
        super.onStop()
        webSocketClient.stop()
        locationHelper.release()
        keyboardListeners?.clear()
        presenter.onStop()
    }

    override fun selectNavigationItem(i: Int) {
        // The presenter saves the id first; if no item has that id, nothing on the bar gets
        // checked.
        mPresenter.saveMenuState(i)
        with(mBottomNavView.menu) {
            for (position in 0 until size()) {
                getItem(position).takeIf { menuItem -> menuItem.itemId == i }
                    ?.apply {
                        this.isChecked = true
                    }
            }
        }
    }

    override fun tryToGoBack() {
        // Does nothing when the navigator exposes no exit subject.
        mNavigator.exitClicks?.onNext(Unit)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked: a tap outside the focused EditText clears its focus and
        // hides the keyboard, and the event is still passed on afterwards.
        if (isDispatchTouchEventEnabled && ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText && !v.isInside(ev)) {
                v.clearFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun hideSplashScreen() {
        this.window.setBackgroundDrawableResource(R.drawable.background_window_no_splash)
    }

    /**
     * Returns null when the intent carries no data URI.
     */
    private fun Intent.toDeepLinkUriWrapper(): DeepLinkUriWrapper? = data?.toString()
        ?.let(DeepLinkUriWrapper.Companion::wrapUri)

    /**
     * Called from every onStart, and each call replaces the layout listener added by the previous call.
     */
    private fun initKeyBoardListener() {
        val decorView = window.decorView
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var lastVisibleDecorViewHeight: Int = 0
            private val windowVisibleDisplayFrame = Rect()

            override fun onGlobalLayout() {
                // Heights are tracked when the list is null or non-empty; only an empty list skips
                // the measurement.
                if (keyboardListeners?.isEmpty() != true) {
                    decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
                    val height = windowVisibleDisplayFrame.height()
                    // A zero height means there is no earlier reading yet, so the first layout
                    // only records a baseline. Example: going from 1800 to 1200 is a drop of more
                    // than 350, so true (shown) is reported; going back to 1800 gives false; a
                    // change of 200 gives null and notifies no one.
                    if (lastVisibleDecorViewHeight != 0) {
                        // true - keyboard shown, false - keyboard hidden, null - no change
                        val event = when {
                            lastVisibleDecorViewHeight > height + WINDOW_KEYBOARD_MINIMUM_HEIGHT -> true
                            lastVisibleDecorViewHeight + WINDOW_KEYBOARD_MINIMUM_HEIGHT < height -> false
                            else -> null
                        }
                        event?.let {
                            keyboardListeners?.forEach { listener ->
                                listener.keyboardVisibilityChanged(it)
                            }
                        }
                    }
                    // The height is stored after every check, so each comparison uses the layout
                    // just before it.
                    lastVisibleDecorViewHeight = height
                }
            }
        }
        keyboardLayoutListener?.let { decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = listener
        decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun getZippedLogFile(encryptByPubKey:Boolean): File {
        // The LogCat instance is created the first time a log file is requested and reused after
        // that.
        if (lLogCat == null) lLogCat = LogCat.getInstance(this)
        return lLogCat!!.getZippedLogFile(encryptByPubKey)
    }

    override fun getMenu(): SynnapsMenu =  this.menu

    override fun getShareDataObservable(): Observable<Bundle> =  this.shareDataObservableForSynnaps

    private fun View.isInside(event: MotionEvent?): Boolean {
        if (event == null) return false
        val location = kotlin.IntArray(2)
        this.getLocationOnScreen(location)
        // The bounds include both edges. For a view at x=100 that is 200 pixels wide, rawX counts
        // as inside from 100 through 299.
        return event.rawX <= location[0] + this.width - 1 &&
                event.rawX >= location[0] &&
                event.rawY <= location[1] + this.height - 1 &&
                event.rawY >= location[1]
    }

}
