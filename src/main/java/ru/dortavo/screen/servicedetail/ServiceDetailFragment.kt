/*
 * Shows one service's details and turns the user's actions into Rx streams through the
 * ServiceDetailView interface. On view creation the fragment hands the presenter the "id" argument
 * before the base class setup runs, then forwards the arguments for cookies. The presenter pushes
 * data back through showServiceDetail, setViewVisibility and the loading and dialog methods. Back,
 * refresh, subscribe and unsubscribe are returned as Observables. Dialog confirmations and success
 * messages call the presenter again (subscribe, unsubscribe, refresh), so control moves back and
 * forth between view and presenter.
 */
package ru.dortavo.screen.servicedetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import by.mts.client.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.utils.refreshes
import ru.dortavo.components.views.lists.VerticalSpaceItemDecoration
import ru.dortavo.core.utils.formatHtml
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.ServiceDetails
import ru.dortavo.data.model.ServiceParameters
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentServicedetailBinding
import ru.dortavo.mymts.databinding.ItemServiceOptionBinding
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailPresenter
import ru.dortavo.screen.servicedetail.legacySources.ServiceDetailView
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.AwesomeLinkMovementMethod

class ServiceDetailFragment : BaseBYFragmentBinding<FragmentServicedetailBinding, ServiceDetailView, IServiceDetailPresenter>(
), ServiceDetailView {

    /**
     * Toolbar navigation clicks are pushed here. A PublishSubject emits only to current
     * subscribers, so a click made before anything subscribes through onBackClick is lost.
     */
    private val backPublisher = PublishSubject.create<Unit>()

    init {
        // Injection happens at construction, so injected members are ready before any lifecycle
        // callback reads them.
        MtsApplication.getAppComponent().inject(this)
    }

    override val viewBindingFun: (inflater: LayoutInflater) -> FragmentServicedetailBinding get() {
        return FragmentServicedetailBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calling this before super.onViewCreated puts the id in place before the base class's own
        // view setup. A missing "id" argument becomes an empty string rather than null.
        presenter.setService(arguments?.getString("id") ?: "")
        super.onViewCreated(view, savedInstanceState)
        presenter.sendCookies(arguments)
        setOnToolbarNavigationIconClick(binding.toolbar) {
            backPublisher.onNext(Unit)
        }
        binding.rvDetails.addItemDecoration(VerticalSpaceItemDecoration(8.dpToPx(requireContext())))
    }

    override fun onBackClick(): Observable<Unit> {
        // throttleFirst passes the first click and drops any others within 500 ms. Clicks at 0,
        // 200 and 600 ms emit at 0 and 600.
        return backPublisher.throttleFirst(500, TimeUnit.MILLISECONDS)
    }

    override fun onRefresh(): Observable<Unit> {
        // The swipe gesture and the refresh icon on the network error view are merged, so either
        // one triggers the same refresh.
        return Observable.merge(
            binding.srService.refreshes(),
            binding.errorNetwork.ivRefresh.clicksThrottle()
        ).doOnNext {
            // The swipe indicator is cleared as soon as each event passes through, not when new
            // data arrives.
            binding.srService.isRefreshing = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showServiceDetail(details: ServiceDetails, parameters: List<ServiceParameters>) {
        binding.toolbar.title = details.title
        binding.tvDescription.apply {
            text = details.introductoryText.formatHtml()
            // Links inside the formatted HTML go to openUrl instead of the default link handling.
            movementMethod = AwesomeLinkMovementMethod { url ->
                openUrl(url)
            }
        }

        // Only the header is hidden when the description is blank. The full description text is
        // still set, even when it is empty.
        binding.tvDescriptionHeader.isVisible = details.description.isNotBlank()
        binding.tvFullDescription.apply {
            text = details.description.formatHtml()
            movementMethod = AwesomeLinkMovementMethod { url ->
                openUrl(url)
            }
        }

        val promoValue = details.promoMaterial
        binding.btnPresentation.isVisible = promoValue.isNotBlank()
        // The click handler is attached only when a link exists. Otherwise the button stays
        // hidden.
        if (promoValue.isNotBlank()) {
            binding.btnPresentation.clickThrottle {
                openUrl(promoValue)
            }
        }

        with(binding) {
            // The block is shown only when both title and unit are non-empty. For example, title
            // "10" with an empty unit hides the whole first block, and the description is not
            // checked.
            val priceVisible = details.leftFirstValueTitle.isNotEmpty() && details.leftFirstValueUnit.isNotEmpty()
            firstParam.isVisible = priceVisible
            firstParamLeft.apply {
                optionPrice.text = details.leftFirstValueTitle.formatHtml()
                optionUnit.text = details.leftFirstValueUnit.formatHtml()
                optionDescription.text = details.leftFirstValueDescription.formatHtml()
            }
            // This branch only ever makes the container visible. When the flag is false, its
            // visibility and text are left as they were.
            if (details.isLeftSecondValueVisible) {
                firstParamRight.conatainer.isVisible = true
                firstParamRight.optionPrice.text = details.leftSecondValueTitle.formatHtml()
                firstParamRight.optionUnit.text = details.leftSecondValueUnit.formatHtml()
                firstParamRight.optionDescription.text = details.leftSecondValueDescription.formatHtml()
            }
        }

        with(binding) {
            // Uses the same rule as the first block: title and unit must both be non-empty.
            val duratinoVisible = details.rightFirstValueTitle.isNotEmpty() && details.rightFirstValueUnit.isNotEmpty()
            secondParam.isVisible = duratinoVisible
            secondParamLeft.apply {
                optionPrice.text = details.rightFirstValueTitle.formatHtml()
                optionUnit.text = details.rightFirstValueUnit.formatHtml()
                optionDescription.text = details.rightFirstValueDescription.formatHtml()
            }
            if (details.isRightSecondValueVisible) {
                secondParamRight.conatainer.isVisible = true
                secondParamRight.optionPrice.text = details.rightSecondValueTitle.formatHtml()
                secondParamRight.optionUnit.text = details.rightSecondValueUnit.formatHtml()
                secondParamRight.optionDescription.text = details.rightSecondValueDescription.formatHtml()
            }
        }

        // Each call builds a new adapter and fills it with the full parameter list.
        binding.rvDetails.adapter = BindingAdapter(
            viewBindingFun = { inflater, parent ->
                ItemServiceOptionBinding.inflate(inflater, parent, false)
            },
            bind = { item, data: ServiceParameters, _ -> with(item) {
                val param = data.value.formatHtml()
                val unit = data.unit.formatHtml()
                val description = data.parameter.formatHtml()

                val isParamNotEmpty = param.isNotBlank()
                val isUnitNotEmpty = unit.isNotBlank()
                val isDescriptionNotEmpty = description.isNotBlank()

                tvTitle.isVisible = isParamNotEmpty
                // The unit is shown only when there is a value. A blank value with unit "GB" shows
                // neither of them.
                tvUnit.isVisible = isParamNotEmpty && isUnitNotEmpty
                tvDesc.isVisible = isDescriptionNotEmpty

                // Text is trimmed after HTML formatting, so whitespace left by the markup is
                // removed.
                tvTitle.text = param.trim()
                tvUnit.text = unit.trim()
                tvDesc.text = description.trim()
            } }
        ).apply {
            setNewData(parameters)
        }

        // Follows the same pattern as the presentation button. The title text and size are set
        // only when a link exists.
        val isDetailsLinkNotEmpty = details.detailsLink.isNotBlank()
        binding.btnLink.clMain.isVisible = isDetailsLinkNotEmpty
        if (isDetailsLinkNotEmpty) {
            binding.btnLink.clMain.clickThrottle {
                openUrl(details.detailsLink)
            }
            binding.btnLink.title.text = getText(R.string.service_full_details)
            binding.btnLink.title.setTextSize(17F)
        }
        setButtonsVisibility(details.state)
    }

    /**
     * Each flag is applied independently, so more than one area can be shown at once if the caller
     * passes several true values.
     */
    override fun setViewVisibility(showContent: Boolean, showError: Boolean, showSkelet: Boolean) {
        with(binding) {
            llContent.isVisible = showContent
            (skeleton as? View)?.isVisible = showSkelet
            // Switches the skeleton between its placeholder rendering and the real content.
            if (showSkelet)
                skeleton.showSkeleton() else skeleton.showOriginal()
            skeleton.isVisible = showSkelet
            errorNetwork.clMain.isVisible = showError
        }
    }

    override fun onClickSubscribe(): Observable<Unit> {
        return binding.btnSubscribe.clicksThrottle()
    }

    override fun onClickUnSubscribe(): Observable<Unit> {
        return binding.btnUnsubscribe.clicksThrottle()
    }

    override fun setSubscribeButtonLoading(isLoading: Boolean) {
        binding.btnSubscribe.setLoading(isLoading)
    }

    override fun setUnsubscribeButtonLoading(isLoading: Boolean) {
        binding.btnUnsubscribe.setLoading(isLoading)
    }

    override fun showDialogSubscribe() {
        // Only the positive answer calls the presenter. Declining makes no call here.
        showTwoButtonDialog(R.string.dialog_title_accept_action, R.string.dialog_msg_subscribe_service,
            positiveButtonRes = R.string.yes,
            negativeButtonRes = R.string.no,
            positiveFunction = {
                presenter.subscribe()
            })
    }

    override fun showDialogUnsubscribe() {
        showTwoButtonDialog(R.string.dialog_title_accept_action, R.string.dialog_msg_unsubscribe_service,
            positiveButtonRes = R.string.yes,
            negativeButtonRes = R.string.no,
            positiveFunction = {
                presenter.unsubscribe()
            })
    }

    override fun showSuccessSubscribe(action: Boolean) {
        // True shows the subscribe message and false shows the unsubscribe message. Either way,
        // refresh then reloads the screen.
        showSnackBar(if (action) R.string.success_msg_subscribe else {
            R.string.success_msg_unsubscribe
        })
        presenter.refresh()
    }

    // 0 - can subscribe, 1 - can unsubscribe, 2 - subscribing, 3 - unsubscribing
    private fun setButtonsVisibility(state: Int) {
        // Each state from 0 to 3 shows exactly one of the four buttons. Any other value hides all
        // of them.
        binding.btnSubscribe.isVisible = state == 0
        binding.btnUnsubscribe.isVisible = state == 1
        binding.btnProcessSubscribe.isVisible = state == 2
        binding.btnProcessUnsubscribe.isVisible = state == 3
    }

    companion object
}
