/*
 * Shows the subscribers attached to an account as a RecyclerView driven by a presenter, with
 * skeleton placeholders while data loads. The presenter pushes rows through setContent,
 * updateAccount and deleteAccount, and toggles edit mode through showEditMode. The fragment
 * reports user actions by calling presenter methods directly or through the stateChange, refresh
 * and onListLayoutCompleted streams. Each account row's icons, visibility and click targets are
 * derived from the flags of its AccountViewModel.
 */
package ru.dortavo.screen.accounts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.hideAllSkeletons
import ru.dortavo.components.utils.refreshes
import ru.dortavo.components.utils.showAllSkeletons
import ru.dortavo.components.views.adapters.BindingCompositeAdapter
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAccountsBinding
import ru.dortavo.mymts.databinding.ItemAccountBinding
import ru.dortavo.mymts.databinding.ItemAddAcountBinding
import ru.dortavo.synnaps.ui.IUpdateScreen
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

/**
 * Экран со списком абонентов, подключенных к аккаунту
 */
class AccountsFragment(
) : BaseBYFragmentBinding<FragmentAccountsBinding, AccountsView, IAccountsPresenter>(),
    AccountsView,
    IUpdateScreen {

    init {
        // Injection runs during construction, so injected members exist before any lifecycle
        // callback such as onViewCreated uses them.
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * Receives true or false after every layout pass depending on whether the adapter is empty;
     * onListLayoutCompleted passes on only the false (non-empty) values.
     */
    private val rvAccountCompletedAction = PublishSubject.create<Boolean>()

    // view type 0 is the "add account" row, any other type is an account row
    private val adapter: BindingCompositeAdapter = BindingCompositeAdapter({ layoutInflater, viewGroup, i ->
        if (i == 0)
            ItemAddAcountBinding.inflate(layoutInflater, viewGroup, false)
        else ItemAccountBinding.inflate(layoutInflater, viewGroup, false)
    }) { binding, item, _ ->
        if (item is CompositeItem.TextRes && binding is ItemAddAcountBinding) {
            binding.tvTitle.text = getText(item.res)
            binding.root.clickThrottle {
                presenter.addAccount()
            }
        } else if (item is CompositeItem.Data<*> && binding is ItemAccountBinding) {
            // Data items bound here must hold an AccountViewModel, otherwise the cast throws
            // ClassCastException.
            fillAccounts(binding, item.data as AccountViewModel)
        }
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentAccountsBinding = { FragmentAccountsBinding.inflate(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)
        tbAccounts.setOnToolbarNavigationIconClick {
            presenter.close()
        }
        rvAccounts.adapter = adapter
        // The anonymous layout manager exists only to hook onLayoutCompleted and report the list's
        // emptiness after each layout.
        rvAccounts.layoutManager = object : LinearLayoutManager(view.context, VERTICAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                rvAccountCompletedAction.onNext(adapter.itemCount == 0)
            }
        }
        // Skeletons go up before the fetch, so the list and edit button stay hidden until
        // setSkeletonVisibility(false) is called.
        setSkeletonVisibility(true)
        presenter.fetchAccounts()
    }

    override fun setSkeletonVisibility(isSkeletonMode: Boolean) = binding.run {
        arrayOf(slAccounts).run {
            if (isSkeletonMode) showAllSkeletons(*this)
            else hideAllSkeletons(*this)
        }
        // INVISIBLE rather than GONE keeps the views' space in the layout, so nothing jumps when
        // content appears.
        btnSaveEdit.visibility = if (isSkeletonMode) View.INVISIBLE else View.VISIBLE
        rvAccounts.visibility = if (isSkeletonMode) View.INVISIBLE else View.VISIBLE
    }

    override fun stateChange(): Observable<Unit> = binding.btnSaveEdit.clicks()

    private fun fillAccounts(binding: ItemAccountBinding, item: AccountViewModel) {
        binding.apply {
            root.clickThrottle {
                // In edit mode row taps are ignored; only non-editable rows open the profile.
                if (item.isEditable.not())
                    presenter.profileClick(item)
            }
            ivDelete.visibility = if (item.isEditable) View.VISIBLE else View.GONE
            ivMainAccount.visibility = if (item.isLocalAccount) View.VISIBLE else View.GONE
            // For example active = true and isEditable = false shows the edit icon; an inactive
            // account or edit mode hides it.
            ivEdit.visibility = if (!item.active || item.isEditable) View.GONE else View.VISIBLE

            ivEdit.clickThrottle {
                presenter.editClick(item)
            }

            rlProgress.visibility = if (item.isLocked) View.VISIBLE else View.GONE

            ivDelete.apply {
                // A local or active account cannot be deleted: the icon is dimmed to 0.4 and a tap
                // explains why instead. The local check wins, so an account that is both local and
                // active reports DELETE_FORBIDDEN.
                if (item.isLocalAccount || item.active) {
                    alpha = 0.4f

                    clickThrottle {
                        presenter.infoClick(
                            if (item.isLocalAccount) AccountErrorsEnum.DELETE_FORBIDDEN
                            else AccountErrorsEnum.DELETE_CURRENT_ACCOUNT_ERROR
                        )
                    }
                } else {
                    alpha = 1f

                    clickThrottle {
                        presenter.deleteClick(item)
                    }
                }
            }

            tvTop.text = item.name
            // A null or blank name hides the top line, leaving only the formatted phone.
            tvTop.visibility = if (!item.name.isNullOrBlank()) View.VISIBLE else View.GONE
            tvBottom.text = item.phone.toPhoneFormat("+375 (__) ___-__-__")
            // Without a bitmap the default profile drawable is converted to a bitmap; if that
            // drawable cannot be loaded, null is set.
            ivAccount.setImageBitmap(item.iconBitmap ?: AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_profile_photo
            )?.toBitmap())
        }
    }

    override fun confirmDeleteAction(model: AccountViewModel) {
        showTwoButtonDialog(
            R.string.account_delete_confirmation_title,
            R.string.account_delete_confirmation,
            positiveFunction = { presenter.deleteAccount(model) }
        )
    }

    /**
     * doOnNext sits before the throttle, so every pull shows the skeleton and stops the spinner at
     * once, while only the first pull in each second reaches subscribers.
     */
    override fun refresh(): Observable<Unit> = binding.srlContainer.refreshes().doOnNext {
        setSkeletonVisibility(true)
        binding.srlContainer.isRefreshing = false
    }
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)

    override fun update() {
        presenter.refresh()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun showEditMode(isEdit: Boolean) = binding.run {
        btnSaveEdit.text = getString(if (isEdit) R.string.accounts_btn_save else R.string.accounts_btn_edit)
        // Edit mode swaps the close icon for a back arrow.
        tbAccounts.navigationIcon = resources.getDrawable(
            if (isEdit) R.drawable.ic_back_arrow
            else R.drawable.ic_close_black_24dp,
            context?.theme
        )
        tbAccounts.setOnToolbarNavigationIconClick {
            // In edit mode the back arrow clicks the save button, which is what stateChange
            // subscribers observe; otherwise it closes the screen.
            if (isEdit) btnSaveEdit.performClick() else
                presenter.close()
        }
    }

    override fun setContent(list: List<CompositeItem>) {
        adapter.setItems(list)
    }

    override fun updateAccount(item: CompositeItem, position: Int) {
        adapter.updateItem(item, position)
    }

    override fun deleteAccount(position: Int) {
        adapter.deleteItem(position)
    }

    /**
     * Emits only after a layout pass in which the adapter held at least one item.
     */
    override fun onListLayoutCompleted(): Observable<Boolean> = rvAccountCompletedAction.filter { !it }

    companion object
}
