/*
 * Runs the shared configuration screen for a home-screen app widget. onCreate reads the widget id
 * from the launching intent, sets a cancelled result, finds the WidgetType from the provider's
 * class name, and routes toolbar, swipe-refresh and period-group events into subjects. The
 * presenter returned by createPresenter listens to those streams and calls the show*, enable and
 * exit methods. Setup ends through saveAndExit or gotoMain. Both broadcast an update for the
 * widget id and set RESULT_OK before finishing. onCreate uses localStorage and webSocketClient
 * directly, so they must be assigned before it runs.
 */
package ru.dortavo.widget.config.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import androidx.core.view.isVisible

import by.mts.client.R

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.dortavo.components.cookies.ICookies
import ru.dortavo.components.mosby3.mvp.MvpActivity
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.network.websocket.WebSocketClient
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.mymts.MainActivity
import ru.dortavo.mymts.databinding.ActivityWidgetConfigBinding
import ru.dortavo.widget.WidgetType

abstract class BaseWidgetConfigActivity<V : MvpView, P : MvpPresenter<V>> : MvpActivity<V, P>(), BaseWidgetConfigView {
    companion object {}

    /**
     * createPresenter returns this field unchanged, so it must be assigned before the base
     * activity asks for its presenter.
     */
    lateinit var mPresenter: P
    private lateinit var langContext: Context
    lateinit var localStorage: ICookies
    lateinit var webSocketClient: WebSocketClient
    private var _viewBinding: ActivityWidgetConfigBinding? = null
    /**
     * Throws if read before onCreate inflates the layout.
     */
    protected val binding get() = _viewBinding!!

    private val refreshPublisher: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Protected so subclasses can push the key of a checked item. onItemChecked exposes it.
     */
    protected val checkedItemPublisher: PublishSubject<String> = PublishSubject.create()
    private val periodChangePublisher: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Starts invalid, so a launch without an id fails the check in onCreate.
     */
    override var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    override lateinit var widgetType: WidgetType

    override fun createPresenter(): P {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _viewBinding = ActivityWidgetConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        webSocketClient.start()
        // The language comes from the stored "lang" key and defaults to "ru". All label text is
        // read through langContext, not through the activity's own resources.
        langContext = LocaleHelper.setLocale(baseContext, localStorage.get("lang", "ru"))
        setLocalizedResources()
        // A missing intent or missing extras give 0, which equals INVALID_APPWIDGET_ID, so both
        // cases finish below.
        widgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: 0

        val resultValue = Intent()
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The result is cancelled before any other step, so leaving the screen early tells the
        // host not to add the widget.
        setResult(Activity.RESULT_CANCELED, resultValue)

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // The provider class is loaded by name and mapped to a WidgetType. saveAndExit later uses
        // that type as its broadcast target.
        val className = AppWidgetManager.getInstance(baseContext).getAppWidgetInfo(widgetId).provider.className
        widgetType = WidgetType.getType(Class.forName(className))

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once. The refresh itself goes to the presenter through
            // refreshPublisher.
            binding.swipeRefresh.isRefreshing = false
            refreshPublisher.onNext(Unit)
        }
        binding.periodRadioGroup.setOnCheckedChangeListener { _, _ ->
            periodChangePublisher.onNext(Unit)
        }
    }

    /**
     * throttleFirst lets the first click through and drops any further clicks for the next 2000
     * ms.
     */
    override fun onLoginClicks(): Observable<Unit> = binding.needAuthView.loginButton
        .clicks()
        .throttleFirst(2000, TimeUnit.MILLISECONDS)

    override fun onSaveButtonClicks(): Observable<Unit> {
        return binding.saveSettingsButton.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
    }

    /**
     * Switches the skeleton's visibility and also its mode between placeholder and real content.
     */
    override fun showLoading(loading: Boolean) {
        binding.mainWidgetConfigSkeleton.isVisible = loading
        (binding.mainWidgetConfigSkeleton as? View)?.isVisible = loading
        if (loading) binding.mainWidgetConfigSkeleton.showSkeleton()
        else binding.mainWidgetConfigSkeleton.showOriginal()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Nothing here sets a result, so the earlier RESULT_CANCELED stays unless the presenter
        // already finished with OK.
        finish()
    }

    /**
     * Labels follow the stored language instead of the system locale.
     */
    private fun setLocalizedResources() {
        val resources = langContext.resources

        binding.toolbar.title = resources.getString(R.string.widget_config_toolbar_title)
        binding.spinnerSubTitle.text = resources.getString(R.string.widget_config_choose_phone)
        binding.countersSubTitle.text = resources.getString(R.string.widget_config_choose_counters)
        binding.periodSubTitle.text = resources.getString(R.string.widget_config_period_update)
        binding.saveSettingsButton.text = resources.getString(R.string.widget_config_save_button)
        binding.errorView.tvRefreshMessage.text = resources.getString(R.string.msg_error_1000)
        binding.needAuthView.needAuthTextView.text = resources.getString(R.string.widget_config_noauth_message)
        binding.needAuthView.loginButton.text = resources.getString(R.string.widget_config_login_button)
        binding.rbNull.text = resources.getString(R.string.widget_config_period_off)
        binding.rb1Hour.text = resources.getString(R.string.widget_config_period_1_hour)
        binding.rb6Hours.text = resources.getString(R.string.widget_config_period_6_hours)
        binding.rb12Hours.text = resources.getString(R.string.widget_config_period_12_hours)
    }

    override fun onRefreshClicks(): Observable<Unit> {
        return refreshPublisher
    }

    override fun onPeriodChanged(): Observable<Unit> {
        return periodChangePublisher
    }

    /**
     * Sends an explicit broadcast to the widget's provider class with the id. It then returns
     * RESULT_OK with the id, so the host keeps the widget.
     */
    override fun saveAndExit() {
        val updateIntent = Intent(this, widgetType.widgetClass).also {
            it.action = "NEED_UPDATE_WIDGET_DATA"
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }

        sendBroadcast(updateIntent)

        val resultValue = Intent()
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(Activity.RESULT_OK, resultValue)

        finish()
    }

    override fun enableSaveButton(enabled: Boolean) {
        binding.saveSettingsButton.isEnabled = enabled
    }

    /**
     * Maps hours to a radio button. For example, 6 checks rb6Hours, while 0 or 3 check rbNull.
     */
    override fun showPeriod(period: Int) {
        val buttonId = when (period) {
            1 -> R.id.rb1Hour
            6 -> R.id.rb6Hours
            12 -> R.id.rb12Hours
            else -> R.id.rbNull
        }
        findViewById<RadioButton>(buttonId).isChecked = true
    }

    override fun setButtonTextToUpdate() {
        // Read through langContext, so this text matches the other localized labels.
        binding.saveSettingsButton.text = langContext.resources.getString(R.string.widget_config_add_button)

    }

    override fun showUnAuth() {
        binding.needAuthView.root.visibility = View.VISIBLE
    }

    override fun showErrorView(visible: Boolean) {
        binding.errorView.root.isVisible = visible
    }

    /**
     * Broadcasts and sets RESULT_OK through createWidgetSuccess, then finishes. MainActivity is
     * started from the application context, which is why NEW_TASK is added.
     */
    override fun gotoMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        createWidgetSuccess()
        finish()
        applicationContext.startActivity(intent)
    }

    /**
     * The inverse of showPeriod. rbNull, or no checked button, gives 0.
     */
    override fun getSelectedPeriod(): Int {
        return when (binding.periodRadioGroup.checkedRadioButtonId) {
            R.id.rb1Hour -> 1
            R.id.rb6Hours -> 6
            R.id.rb12Hours -> 12
            else -> 0
        }
    }

    override fun onItemChecked(): PublishSubject<String> {
        return checkedItemPublisher
    }

    private fun createWidgetSuccess() {
        // This broadcast names no target class, unlike the one in saveAndExit. The same intent is
        // also returned as the result data.
        val updateIntent = Intent("NEED_UPDATE_WIDGET_DATA")
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        sendBroadcast(updateIntent)
        setResult(Activity.RESULT_OK, updateIntent)
    }

}
