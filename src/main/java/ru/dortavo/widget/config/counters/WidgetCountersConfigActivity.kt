/*
 * Hosts the counters widget setup screen and forwards user input to the presenter. After the base
 * onCreate, a list of checkbox rows is bound to the recycler view and the presenter is started
 * with this activity as its view. The presenter then pushes counters, visibility and the account
 * list back through the view methods. Ticking a row emits the counter id, and picking a spinner
 * entry reports the raw account string, so selection state stays in the presenter.
 */
package ru.dortavo.widget.config.counters

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import by.mts.client.R
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.widget.WidgetCounterForConfig
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.SimpleCheckBoxTextBinding
import ru.dortavo.widget.config.base.BaseWidgetConfigActivity

class WidgetCountersConfigActivity :
    BaseWidgetConfigActivity<WidgetCountersConfigView, IWidgetCountersConfigPresenter>(),
    WidgetCountersConfigView {

    /**
     * Injection runs in the initializer, so injected members are already set when onCreate uses
     * the presenter.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    private val countersAdapter = BindingAdapter(
        viewBindingFun = { layoutInflater, parent ->
            SimpleCheckBoxTextBinding.inflate(layoutInflater, parent, false)
        },
        bind = { item, data: WidgetCounterForConfig, _ ->
            with(item) {
                cbText.text = data.title
                cbText.isChecked = data.added
                // Only the id is emitted; data.added is not changed here, because the presenter
                // tracks the selection itself.
                cbText.setOnClickListener {
                    checkedItemPublisher.onNext(data.id)
                }

            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base onCreate may have finished the activity; in that case neither the adapter nor
        // the presenter is set up.
        if (isFinishing) return
        binding.checkableRecView.adapter = countersAdapter
        presenter.onViewCreated(this)

    }

    override fun showCountersList(counters: List<WidgetCounterForConfig>) {
        countersAdapter.setNewData(counters)
    }

    override fun needShowCounters(isNeedShow: Boolean) {
        binding.countersSubTitle.visibility = if (isNeedShow) View.VISIBLE else View.GONE
        binding.checkableRecView.visibility = if (isNeedShow) View.VISIBLE else View.GONE
    }

    override fun setAccounts(accounts: List<String>, selected: Int?) {
        binding.accountsSpinner.adapter = initSpinnerAdapter(accounts.map {
            it.toPhoneFormat("+375 (__) ___-__-__")
        })
        binding.accountsSpinner.setSelection(selected ?: 0)
        binding.accountsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position indexes the unformatted list; map keeps the order, so it matches the
                // displayed entry.
                presenter.onAccountSelected(accounts[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    private fun initSpinnerAdapter(accounts: List<String>): ArrayAdapter<String> {
        return ArrayAdapter(this, R.layout.spinner_item, accounts)
    }

}
