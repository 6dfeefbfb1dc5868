/*
 * Shows the list of saved payment cards and hands every user action to an MVP presenter as an Rx
 * Observable, while the presenter drives the screen through showCards, showViews and
 * showAddCardDialog. Callbacks such as toolbar and system back, card taps, dialog confirmation and
 * back-stack changes are pushed into PublishSubjects, and the intent methods expose those
 * subjects. Refresh emissions carry true when the user asked for them and false when they come
 * from a back-stack change while this screen is resumed.
 */
package ru.dortavo.screen.autopayment.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import by.mts.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.refreshes
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentAutopaymentsCardsBinding
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import ru.dortavo.screen.autopayment.modify.adapters.PaymentCardAdapter
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.ui.fragment.withThrottle

class AutopaymentCardsFragment
    : BaseBYFragmentBinding<FragmentAutopaymentsCardsBinding, AutopaymentCardsView, MvpPresenter<AutopaymentCardsView>>(),
    AutopaymentCardsView, FragmentManager.OnBackStackChangedListener {

    // Both the toolbar navigation icon and the system back callback emit here, so onBack gives one
    // throttled stream for both.
    private val backPublisher = PublishSubject.create<Unit>()

    // Fed only by onBackStackChanged, and onRefreshListIntent maps its items to false.
    private val refreshPublisher = PublishSubject.create<Unit>()

    private val cardPublisher = PublishSubject.create<DataSavedCards>()

    private val addCardPublisher = PublishSubject.create<Unit>()


    // Injection runs in the constructor, before any lifecycle callback can use injected members.
    init {
        MtsApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        binding.tb.setOnToolbarNavigationIconClick(
            block = { backPublisher.onNext(Unit) }
        )
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentAutopaymentsCardsBinding get() = FragmentAutopaymentsCardsBinding::inflate

    override fun onBack(): Observable<Unit> =
        backPublisher.withThrottle()

    override fun showCards(cards: Array<DataSavedCards>) {
        with(binding.rvCards) {
            // A fresh adapter is set on every call, and its tap lambda forwards the tapped card to
            // cardPublisher, which onCardSelected exposes.
            adapter = PaymentCardAdapter({ item: DataSavedCards -> cardPublisher.onNext(item) }).apply {
                setNewData(cards)
            }
        }
    }

    override fun onCardSelected(): Observable<DataSavedCards> = cardPublisher.withThrottle()

    override fun showViews(
        hasCards: Boolean,
        isNetworkError: Boolean,
        isEmpty: Boolean,
        isLoading: Boolean,
    ) {
        with(binding) {
            // Hidden only when there are no cards, nothing is loading and the empty state is off.
            // For example, hasCards=false, isLoading=false, isEmpty=false gives GONE, which leaves
            // only the network error block visible.
            nsvContainer.visibility =
                if (!hasCards && !isLoading && !isEmpty) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            ivAddNewCard.visibility =
                if (!isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            rvCards.visibility =
                if (hasCards) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            tvTitle.visibility =
                if (hasCards) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            tvEmpty.visibility =
                if (isEmpty) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            with(slMain) {
                visibility = if (isLoading) View.VISIBLE else View.GONE
                // The skeleton is shown while loading, and showOriginal restores the real content
                // afterwards.
                if (isLoading) showSkeleton() else showOriginal()
            }
            errorNetwork.root.visibility = if (isNetworkError) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter, whose tap lambda captures this fragment, before the view goes
        // away.
        binding.rvCards.adapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as lifecycle owner, so it only takes back
        // presses while the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPublisher.onNext(Unit)
                }
            })
        // Paired with the removal in onDetach, so the listener never outlives the attachment.
        parentFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    // Reads binding, so it must be subscribed while the view exists. Every emission from any of
    // the three sources also stops the swipe spinner.
    override fun onRefreshListIntent(): Observable<Boolean> =
        Observable.merge(
            refreshPublisher.map { false },
            binding.errorNetwork.ivRefresh.clicksThrottle().map { true },
            binding.swipeRefresh.refreshes().map { true }
        ).doOnNext {
            binding.swipeRefresh.isRefreshing = false
        }

    override fun onAddNewCardClick(): Observable<Unit> =
        binding.ivAddNewCard.clicksThrottle()

    override fun showAddCardDialog() {
        showTwoButtonDialog(
            titleRes = R.string.autopayment_add_card_title,
            descriptionRes = R.string.autopayment_add_card_desc_in_cards_list,
            positiveFunction = { addCardPublisher.onNext(Unit) },
            positiveButtonRes = R.string.autopayment_add_card_yes,
            negativeButtonRes = R.string.autopayment_add_card_cancel,
        )
    }

    // A second confirmation within 500 ms of the first is dropped.
    override fun onAddCardDialogBtnClick(): Observable<Unit> =
        addCardPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun onBackStackChanged() {
        // Back-stack changes while this screen is not resumed do not trigger a reload.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            refreshPublisher.onNext(Unit)
        }
    }
}
