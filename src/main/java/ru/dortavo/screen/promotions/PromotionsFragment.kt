/*
 * Shows the promotions screen as the view side of a presenter: user actions (back, refresh, item
 * clicks) leave as Observables the presenter subscribes to, and the presenter answers by calling
 * the show and open methods. A skeleton placeholder covers the list from onViewCreated until a
 * show method calls setViewsVisibility, which sets every region's visibility together in one call.
 */
package ru.dortavo.screen.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import by.mts.client.R
import com.faltenreich.skeletonlayout.Skeleton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.components.utils.openUrl
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentPromotionsBinding
import ru.dortavo.screen.promotions.dto.PromoViewModel
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.ui.fragment.withThrottle
import ru.dortavo.utils.Helper

class PromotionsFragment : BaseBYFragmentBinding<FragmentPromotionsBinding, PromotionsView, IPromotionsPresenter>(), PromotionsView {

    /**
     * Carries the adapter's item clicks as (title, id) pairs to the presenter through
     * onServiceSelected.
     */
    private val detailClickPublisher: PublishSubject<Pair<String, String>> = PublishSubject.create()
    private val backPublisher: PublishSubject<Unit> = PublishSubject.create()

    override var tabItem: Int? = R.id.menu_promo

    /**
     * Stays null until onViewCreated wraps the list, so setViewsVisibility guards it with a safe
     * call.
     */
    private var skeleton: Skeleton? = null

    init {
        // Injects dependencies at construction, before any lifecycle callback runs.
        MtsApplication.getAppComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setOnToolbarNavigationIconClick(promoToolbar) { backPublisher.onNext(Unit) }

            // Wraps rvPromo in placeholder rows and shows them at once, so the list area has
            // content before the presenter delivers a result.
            skeleton = with(Helper) { rvPromo.applySkeletonStyle(R.layout.layout_promotion_skeleton, 3, 10) }.also {
                (it as? View)?.isVisible = true
                it.showSkeleton()
            }
        }
    }

    override fun onRefresh(): Observable<Unit> = binding.errorNetwork.ivRefresh.clicksThrottle()

    /**
     * Passes the first back press and drops others within 500 ms; presses at 0, 200 and 600 ms
     * emit at 0 and 600.
     */
    override fun onBackClick(): Observable<Unit> = backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)

    override fun showPromotions(promotions: List<PromoViewModel>) {
        setViewsVisibility(hasContent = true)
        binding.apply {
            // Each call builds a fresh adapter, so the new list fully replaces the previous one.
            rvPromo.adapter = PromoExpandableAdapter(
                onExpanded = presenter::reportSpecialExpanded,
                onClick = { title, id -> detailClickPublisher.onNext(title to id) },
                onClick4You = presenter::handleUrl
            ).apply {
                setNewData(promotions)
            }
        }
    }

    override fun openDeeplinkUrl(url: String) {
        requireContext().openDeepLink(url)
    }

    override fun openWebUrl(url: String) {
        openUrl(url)
    }

    override fun onServiceSelected(): Observable<Pair<String, String>> = detailClickPublisher.withThrottle()

    override fun showErrorScreen() {
        setViewsVisibility(showError = true)
    }

    override fun showEmptyPromoList() {
        setViewsVisibility(showEmpty = true)
    }

    /**
     * Callers pass one flag and the rest default to false; showPromotions thus shows rvPromo,
     * hides the skeleton and restores the real rows, and hides the error and empty views.
     */
    private fun setViewsVisibility(
        hasContent: Boolean = false,
        loading: Boolean = false,
        showError: Boolean = false,
        showEmpty: Boolean = false
    ) {
        binding.apply {
            rvPromo.isVisible = hasContent || loading
            skeleton?.apply {
                (this as? View)?.isVisible = loading
                if (loading) showSkeleton() else showOriginal()
            }
            errorNetwork.clMain.isVisible = showError
            tvEmpty.isVisible = showEmpty
        }
    }

    override val viewBindingFun: (LayoutInflater) -> FragmentPromotionsBinding
        get() = FragmentPromotionsBinding::inflate

    companion object
}
