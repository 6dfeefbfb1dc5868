/*
 * Keeps the selection state for configuring a counters widget and drives the view with it.
 * onViewCreated subscribes to view events and shows the login prompt when the user is
 * unauthorized. Otherwise it restores the saved settings for the widget id and loads accounts with
 * their counters. The loaded map feeds the account spinner and the counter list. Switching
 * accounts clears the chosen ids, ticking a row toggles one id, and saving writes interval,
 * account and ids into the settings model before closing the view.
 */
package ru.dortavo.widget.config.counters

import android.util.Log

import io.reactivex.rxkotlin.plusAssign

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.data.model.widget.WidgetCounterForConfig
import ru.dortavo.widget.BaseWidgetModel.ModelWidgetConfigCounters
import ru.dortavo.widget.WidgetType
import ru.dortavo.widget.config.IWidgetConfigInteractor

import timber.log.Timber

class WidgetCountersConfigPresenter(
    private val interactor: IWidgetConfigInteractor
) : BasePresenter<WidgetCountersConfigView>(),
    IWidgetCountersConfigPresenter {

    /**
     * Account whose counters are shown; null until it is restored from settings or defaulted to
     * the first loaded account.
     */
    private var selectedAccount: String? = null
    /**
     * Ids of ticked counters for the selected account; being a set, each click toggles exactly one
     * id.
     */
    private val selectedCounters = HashSet<String>()
    private lateinit var widgetSettings: ModelWidgetConfigCounters
    /**
     * Maps each account key to its counters; assigned only when loading succeeds.
     */
    private lateinit var accountsWithCounters: Map<String, List<WidgetCounterForConfig>>

    override fun onViewCreated(view: WidgetCountersConfigView) {
        Log.d(TAG, "onViewCreated view.widgetType = ${view.widgetType}")
        initSubscribes(view)
        // Subscriptions come first, so login clicks still work on the unauthorized screen.
        if (!interactor.isUserAuthorized()) {
            view.showUnAuth()
            return
        }
        // Missing settings, or settings of another model type, yield a fresh model bound to this
        // widget id.
        widgetSettings = interactor.getWidgetSettings(view.widgetId) as? ModelWidgetConfigCounters
            ?: ModelWidgetConfigCounters().apply {
                widgetId = view.widgetId
                view.setButtonTextToUpdate()
            }
        view.showPeriod(widgetSettings.updateInterval)
        //restore previously saved settings
        if (widgetSettings.accounts.isNotEmpty()) selectedAccount = widgetSettings.accounts

        // Restored counters count as a valid selection, so saving is allowed before any change.
        if (widgetSettings.counters.isNotEmpty()) {
            selectedCounters.addAll(widgetSettings.countersList)
            view.enableSaveButton(true)
        }

        loadData(view)
    }

    override fun onAccountSelected(account: String) {
        if (selectedAccount == account) {
            return
        }
        selectedCounters.clear()
        // Clears the added flags on the old account's counters, so returning to it shows no ticks,
        // matching the emptied set.
        accountsWithCounters[selectedAccount]?.forEach {
            it.added = false
        }

        selectedAccount = account
        showCounters()
    }

    private fun showCounters() {
        ifViewAttached { view ->
            val counters = accountsWithCounters[selectedAccount] ?: emptyList()
            // The list appears only for the COUNTER4 widget type and only when the account has
            // counters.
            val isShow = counters.isNotEmpty() && view.widgetType == WidgetType.COUNTER4
            view.showCountersList(counters)
            view.needShowCounters(isShow)
            // Save stays enabled for up to three ids, zero included; a fourth tick disables it
            // until one is removed.
            view.enableSaveButton(selectedCounters.size <= 3)
        }
    }

    private fun initSubscribes(view: WidgetCountersConfigView) {
        viewDisposables += view.onItemChecked().subscribe {
            checkboxItemClicked(view, it)
        }

        viewDisposables += view.onLoginClicks().subscribe {
            onLoginClicked(view)
        }

        viewDisposables += view.onSaveButtonClicks().subscribe {
            saveWidget(view)
        }

        viewDisposables += view.onRefreshClicks().subscribe {
            loadData(view)
        }

        viewDisposables += view.onPeriodChanged().subscribe {
            view.enableSaveButton(selectedCounters.size <= 3)
        }
    }

    private fun loadData(view: WidgetCountersConfigView) {
        Log.d(TAG, "loadData")

        view.showLoading(true)
        view.showErrorView(false)
        loadAccountsWithCounters()
    }

    private fun loadAccountsWithCounters() {
        // The current account and the ticked ids are passed to the interactor; this load also runs
        // again on each refresh click.
        dataDisposables += subscribeView(interactor.getAccountsWithCounters(selectedAccount, selectedCounters.toList()), { widgetAccounts ->
            Log.d(TAG, "loadedWidgetAccounts = $widgetAccounts")
            accountsWithCounters = widgetAccounts
            val accounts = ArrayList<String>(widgetAccounts.size)
            widgetAccounts.keys.forEach { accounts.add(it) }
            // Gives the index of the selected account in key order, or null when it is absent; for
            // example, keys [a, b] with b selected gives 1.
            val accountIndex = accounts.indexOfFirst {
                it == selectedAccount
            }.takeIf { it >= 0 }
            setAccounts(accounts, accountIndex)
            // When nothing was restored, the first key becomes the selection, which is the same
            // entry the spinner shows at index 0.
            selectedAccount = selectedAccount ?: widgetAccounts.keys.first()
            showCounters()
            showLoading(false)
        }, { error ->
            Log.d(TAG, "accountsLoadError = $error")
            showErrorView(true)
            showLoading(false)
        })
    }

    private fun checkboxItemClicked(view: WidgetCountersConfigView, counterId: String) {
        Timber.d("Select widget counter = $counterId")

        // remove returns false for an absent id, so this toggles: absent ids are added and present
        // ones are removed.
        if (!selectedCounters.remove(counterId)) {
            selectedCounters.add(counterId)
        }
        view.enableSaveButton(selectedCounters.size <= 3)
    }

    private fun saveWidget(view: WidgetCountersConfigView) {
        widgetSettings.apply {
            this.lastUpdate = 0
            this.updateInterval = view.getSelectedPeriod()
            // Saving without a selected account throws IllegalArgumentException.
            this.accounts = selectedAccount ?: throw java.lang.IllegalArgumentException()
            setCounters(selectedCounters.toList())
        }

        interactor.saveWidgetSetting(widgetSettings)
        view.saveAndExit()
    }

    private fun onLoginClicked(view: WidgetCountersConfigView) {
        view.gotoMain()
    }

    companion object {
        private const val TAG = "WidgetCountersConfigPre"
    }
}
