/*
 * Configuration screen for a widget that tracks several accounts. It reuses the base config
 * layout, hides the account spinner and counters subtitle, and shows a checkbox list of accounts
 * instead. Checkbox clicks go out as phone numbers. The presenter receives them and sends back the
 * account list to render.
 */
package ru.dortavo.widget.config.multiacc

import android.os.Bundle
import androidx.core.view.isVisible
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.widget.WidgetAccountForConfig
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.SimpleCheckBoxTextBinding
import ru.dortavo.widget.config.base.BaseWidgetConfigActivity

class WidgetMultiAccConfigActivity : BaseWidgetConfigActivity<WidgetMultiAccConfigView, IWidgetMultiAccConfigPresenter>(),
	WidgetMultiAccConfigView {

	/**
	 * Each row shows the account name, or the formatted phone when the name is null or empty, and
	 * starts checked when the item is marked added.
	 */
	private val accountsAdapter: BindingAdapter<SimpleCheckBoxTextBinding, WidgetAccountForConfig> =
		BindingAdapter(
			{ inflater, parent -> SimpleCheckBoxTextBinding.inflate(inflater, parent, false) },
			{ binding, item, _ ->
				binding.cbText.text = item.name?.takeIf { it.isNotEmpty() } ?: item.phone.toPhoneFormat("+375 (__) ___-__-__")
				binding.cbText.isChecked = item.added

				// Emits the phone rather than the name, so the selection is keyed by phone number.
				binding.cbText.setOnClickListener { checkedItemPublisher.onNext(item.phone) }
			}
		)

	init {
		MtsApplication.getAppComponent().inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Skips the setup when the base class has already decided to finish this screen.
		if (isFinishing) return
		binding.accountsSpinner.isVisible = false
		binding.countersSubTitle.isVisible = false
		binding.checkableRecView.adapter = accountsAdapter

		// Must run after the adapter is attached, because the presenter may push the account list
		// right away.
		presenter.onViewCreated(this)
	}


	override fun showAccountsList(accounts: List<WidgetAccountForConfig>) {
		accountsAdapter.setNewData(accounts)
	}
}
