/*
 * Drives the multi-account widget setup screen. It subscribes to view events first, then either
 * shows the unauthorized state or loads the stored widget settings. It seeds a set of selected
 * phones from those settings and requests the account list. Checkbox clicks toggle phones in that
 * set and enable saving only while it is non-empty. Saving writes the interval and selection back
 * through the interactor.
 */
package ru.dortavo.widget.config.multiacc

import android.util.Log
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.widget.BaseWidgetModel
import ru.dortavo.widget.config.IWidgetConfigInteractor

class WidgetMultiAccConfigPresenter(private val interactor: IWidgetConfigInteractor) :
	BasePresenter<WidgetMultiAccConfigView>(),
	IWidgetMultiAccConfigPresenter {

	companion object {
		private const val LOG_TAG = "WidgetMultiAccConfigPre"
	}

	/**
	 * Assigned only on the authorized path of onViewCreated, and saveWidget relies on that.
	 */
	private lateinit var widgetSettings: BaseWidgetModel.ModelWidgetConfigMultiAccount
	private val selectedAccounts: HashSet<String> = hashSetOf()

	override fun onViewCreated(view: WidgetMultiAccConfigView) {
		Log.d(LOG_TAG, "onViewCreated view.widgetType = ${view.widgetType}")
		// Subscriptions come before the auth check, so login clicks still work on the unauthorized
		// screen.
		initSubscribes(view)

		if (!this.interactor.isUserAuthorized()) {
			view.showUnAuth()
			return
		}
		val gotWidgetSettings = this.interactor.getWidgetSettings(view.widgetId)

		// If no multi-account settings are stored for this widget id, a fresh model is built for
		// it and the button text is switched to the update text.
		this.widgetSettings = (gotWidgetSettings as? BaseWidgetModel.ModelWidgetConfigMultiAccount) ?: run {
			view.setButtonTextToUpdate()
			BaseWidgetModel.ModelWidgetConfigMultiAccount().also {
				it.widgetId = view.widgetId
			}
		}

		view.showPeriod(widgetSettings.updateInterval)

		if (widgetSettings.accounts.isNotEmpty()) {
			selectedAccounts.addAll(widgetSettings.accountsList)
		}
		loadAccounts()
	}

	private fun initSubscribes(view: WidgetMultiAccConfigView) {
		view.onItemChecked().subscribe { checkboxItemClicked(it) }.addTo(viewDisposables)
		view.onLoginClicks().subscribe { onLoginClicked() }.addTo(viewDisposables)
		view.onSaveButtonClicks().subscribe { saveWidget() }.addTo(viewDisposables)
		view.onRefreshClicks().subscribe { loadAccounts() }.addTo(viewDisposables)
		view.onPeriodChanged().subscribe { view.enableSaveButton(selectedAccounts.isEmpty().not()) }.addTo(viewDisposables)
	}

	private fun loadAccounts() {
		Log.d(LOG_TAG, "loadAccounts")
		ifViewAttached {
			it.showLoading(true)
			it.showErrorView(false)
		}

		// Passes the current selection to the interactor. On both success and error the loading
		// indicator is hidden.
		dataDisposables += subscribeView(
			this.interactor.getAccounts(selectedAccounts.toList()),
			{ view, loadedWidgetAccounts ->
				Log.d(LOG_TAG, "loadedWidgetAccounts = $loadedWidgetAccounts")
				view.showAccountsList(loadedWidgetAccounts)
				view.showLoading(false)
			},
			{ view, accountsLoadError ->
				Log.d(LOG_TAG, "accountsLoadError = $accountsLoadError")
				view.showErrorView(true)
				view.showLoading(false)
			}
		)
	}

	private fun checkboxItemClicked(phone: String) {
		ifViewAttached {
			// Toggles the phone: remove returns false when it is absent, and then it is added. For
			// example, {A} plus a click on B gives {A,B}, and another click on A gives {B}.
			if (selectedAccounts.remove(phone).not()) {
				selectedAccounts.add(phone)
			}
			it.enableSaveButton(selectedAccounts.isEmpty().not())
		}
	}

	private fun saveWidget() {
		ifViewAttached { view ->
			widgetSettings.lastUpdate = 0L
			widgetSettings.updateInterval = view.getSelectedPeriod()
			widgetSettings.setAccounts(selectedAccounts)

			interactor.saveWidgetSetting(widgetSettings)
			view.saveAndExit()
		}
	}

	private fun onLoginClicked() {
		ifViewAttached { it.gotoMain() }
	}
}
