/*
 * Renders the home screen from state pushed by the presenter and sends user actions back as Rx
 * streams. The presenter drives it through the render and show methods for balance, banners,
 * counters, shops, scoring, options and the rating prompt. Each block switches its skeleton,
 * content and error views from boolean flags. Taps leave the fragment as throttled click
 * observables, plus two subjects: counterClickSubject, fed by the counters adapter, and
 * refreshPublisher, fed by swipe-to-refresh. Every method reads binding, so calls are only valid
 * while the view exists.
 */
package ru.dortavo.screen.home

import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import by.mts.client.R
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.openDeepLink
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.utils.setMargins
import ru.dortavo.components.utils.toDateFormatDMYDotsHMS
import ru.dortavo.components.views.adapters.SpacesItemDecoration
import ru.dortavo.components.views.bottom_dialog.BottomDialogItem
import ru.dortavo.components.views.bottom_dialog.CustomBottomDialog
import ru.dortavo.components.views.lists.VerticalSpaceItemDecoration
import ru.dortavo.core.utils.getDigitsWithDelimiter
import ru.dortavo.core.utils.toMilliFromSeconds
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.CurrentAccountBonus
import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.data.model.CurrentAccountTariff
import ru.dortavo.data.model.DataBannerShop
import ru.dortavo.data.model.JsonScoring
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentHomeBinding
import ru.dortavo.mymts.databinding.LayoutHomeShopBinding
import ru.dortavo.screen.home.adapters.AdapterCounters
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.ui.view.infinitePager.BannerViewHolder
import ru.dortavo.ui.view.infinitePager.SasmaBannerFragment
import ru.dortavo.utils.Helper
import ru.dortavo.utils.formatBalance

class HomeFragment : BaseBYFragmentBinding<FragmentHomeBinding, HomeView, IHomePresenter>(),
    HomeView {

    /**
     * Ties this screen to the home menu item for the base class.
     */
    override var tabItem: Int? = R.id.menu_home
    /**
     * Built on the first showPaymentDialog call and reused after that; onPause may hide it.
     */
    private var replenishmentDialog: CustomBottomDialog? = null
    /**
     * Carries counter taps from the adapter to the presenter; as a PublishSubject it only delivers
     * taps made after subscription.
     */
    private val counterClickSubject: PublishSubject<CounterType> = PublishSubject.create()
    /**
     * Fires once for each swipe-to-refresh gesture; exposed through onRefresh.
     */
    private val refreshPublisher: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Lazy, so it is first built when onViewCreated attaches it; each tapped CounterType is pushed
     * into counterClickSubject.
     */
    private val countersAdapter: AdapterCounters by lazy {
        AdapterCounters(
            onCounterType = {
                counterClickSubject.onNext(it)
            }
        )
    }

    /**
     * Binds one shop row: title and description views are hidden when their value is null or
     * blank, and the icon shows a placeholder until Glide loads it.
     */
    private val adapterShops = BindingAdapter<LayoutHomeShopBinding, DataBannerShop>(
        viewBindingFun = { layoutInflater: LayoutInflater, parent: ViewGroup ->
            LayoutHomeShopBinding.inflate(layoutInflater, parent, false)
        },
        bind = { binding: LayoutHomeShopBinding, item: DataBannerShop, _: Int ->
            binding.tvShopTitle.text = item.title
            binding.tvShopTitle.isVisible = item.title.isNullOrBlank().not()
            binding.tvShopUrl.text = item.description
            binding.tvShopUrl.isVisible = item.description.isNullOrBlank().not()

            Glide.with(this)
                .load(item.icon)
                .placeholder(R.drawable.ic_picture_empty)
                .into(binding.ivShopIcon)

            binding.root.clickThrottle {
                // Logs the tap with the shop title built into the event name, then opens the
                // item's Android URL.
                presenter.reportShopEvent("Баннер '${item.title}'")
                openUrl(item.urlAndroid)
            }
        }
    )

    init {
        // Injection runs at construction, so injected members such as presenter are set before any
        // lifecycle callback uses them.
        MtsApplication.getAppComponent().inject(this)
    }

    /**
     * The base class calls this to inflate FragmentHomeBinding.
     */
    override val viewBindingFun: (LayoutInflater) -> FragmentHomeBinding get() =
        FragmentHomeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // Spacing is given in dp and converted to pixels for this context: 6 dp between counters
        // and 12 dp vertically between shops.
        rvCounters.addItemDecoration(
            SpacesItemDecoration(
                DECORATION_FOR_TOP_ITEMS_DP.dpToPx(
                    requireContext()
                )
            )
        )
        rvShops.addItemDecoration(
            VerticalSpaceItemDecoration(
                DECORATION_FOR_SHOPS.dpToPx(
                    requireContext()
                )
            )
        )
        rvShops.adapter = adapterShops
        topBannerError.errorImageView.setImageResource(R.drawable.ic_nodata_banner_small)
        bottomBannerError.errorImageView.setImageResource(R.drawable.ic_nodata_banner_small)
        // Stops the spinner before emitting, so it never stays visible however long the
        // presenter's reload takes.
        swipeLayout.setOnRefreshListener {
            swipeLayout.isRefreshing = false
            refreshPublisher.onNext(Unit)
        }
        rvCounters.adapter = countersAdapter
    }

    /**
     * Only the flags decide what is shown; no account data is read here.
     */
    override fun setAccountBalanceViewsVisibility(
        isLoading: Boolean,
        isToolbarVisible: Boolean,
        isPromisedPaymentViewVisible: Boolean,
        isClBlockedVisible: Boolean,
        isClBalanceErrorVisible: Boolean,
        isScoringVisible: Boolean,
    ) = with(binding) {
        // The header skeleton is shown only while loading; otherwise it is hidden and switched
        // back to its original view.
        with(toolbar.sktHeaderLayout) {
            isVisible = isLoading

            if (isLoading) {
                showSkeleton()
            } else {
                showOriginal()
            }
        }
        header.sktBalance.apply {
            isVisible = isLoading

            if (isLoading) {
                showSkeleton()
            } else {
                showOriginal()
            }
        }

        // Both balance containers stay visible in the error case too, e.g. isToolbarVisible false
        // and isClBalanceErrorVisible true shows the containers with clBalanceError inside and
        // hides the toolbar.
        header.ccContentBalance.isVisible =
            isToolbarVisible || isClBalanceErrorVisible

        header.ccBalanceContent.isVisible =
            isToolbarVisible || isClBalanceErrorVisible

        toolbar.clMain.isVisible = isToolbarVisible
        header.clBalanceError.isVisible = isClBalanceErrorVisible
        header.clPromisedPayment.isVisible = isPromisedPaymentViewVisible
        header.clBlocked.isVisible = isClBlockedVisible
        // The search icon follows the toolbar flag rather than a flag of its own.
        toolbar.ivSearch.isVisible = isToolbarVisible
        scoring.clMain.isVisible = isScoringVisible
    }

    /**
     * Controls the bottom pager (vpMainScreen), its skeleton and its error block independently, so
     * callers must keep the flags consistent.
     */
    override fun setBottomBannersViewsVisibility(
        isLoading: Boolean,
        isSasmaVisible: Boolean,
        isBottomBannerErrorVisible: Boolean
    ) = with(binding) {
        vpMainScreen.isVisible = isSasmaVisible
        sktBottomBanner.apply {
            isVisible = isLoading
            if (isLoading) showSkeleton() else showOriginal()
        }
        bottomBannerError.clMain.isVisible = isBottomBannerErrorVisible
    }

    /**
     * Leaves vpSasma alone; setBannersViewsVisibility and the render methods set that pager.
     */
    override fun setTopBannerViewsVisibility(
        isLoading: Boolean,
        isBannerVisible: Boolean,
        isTopBannerErrorVisible: Boolean
    ) = with(binding) {
        topBanner.clBannerContainer.isVisible = isBannerVisible
        topBanner.sktTopBanner.apply {
            isVisible = isLoading
            if (isLoading) showSkeleton() else showOriginal()
        }
        topBannerError.clMain.isVisible = isTopBannerErrorVisible
    }

    override fun showCountersView(
        isLoading: Boolean,
        isErrorVisible: Boolean,
        isContentVisible: Boolean,
        isEmptyVisible: Boolean,
    ) = with(binding) {
        // The counters header and list share the content flag, and the empty-state text has its
        // own flag.
        rvCounters.isVisible = isContentVisible
        clCountersHeader.isVisible = isContentVisible
        sktCounters.apply {
            isVisible = isLoading
            if (isLoading) showSkeleton() else showOriginal()
        }
        countersError.clMain.isVisible = isErrorVisible
        tvEmptyCounters.isVisible = isEmptyVisible
    }

    /**
     * Options and shops are the exact inverse of the skeleton: hidden while loading, shown when
     * loading ends.
     */
    override fun showOptionsSkeleton(isLoading: Boolean): Unit = with(binding) {
        llOptions.isVisible = isLoading.not()
        rvShops.isVisible = isLoading.not()
        sktOptions.apply {
            isVisible = isLoading
            if (isLoading) showSkeleton() else showOriginal()
        }
    }

    override fun showShopSkeleton(isVisible: Boolean): Unit = with(binding) {
        sktShop.apply {
            this.isVisible = isVisible
            if (isVisible) showSkeleton() else showOriginal()
        }
    }

    override fun walletClicks(): Observable<Unit> = binding.header.clAddBalance.clicksThrottle()

    override fun accountClicks() = binding.toolbar.clMain.clicksThrottle()

    override fun bannerClicks() = binding.topBanner.ivBanner.clicksThrottle()

    override fun serviceClick() = binding.ovService.clicksThrottle()

    override fun bonusClick() = binding.ovBonus.clicksThrottle()

    override fun tariffClick() = binding.ovTariff.clicksThrottle()

    override fun hideBannerClick() = binding.topBanner.ivCloseBanner.clicksThrottle()

    override fun remainClicks() = binding.tvRemains.clicksThrottle()

    /**
     * Returns the subject itself, so a presenter subscription receives the adapter's taps
     * directly.
     */
    override fun counterClick(): PublishSubject<CounterType> = counterClickSubject

    override fun clickBalanceFrame() = binding.header.ccBalanceContent.clicksThrottle()

    override fun clickReloadBalance(): Observable<Unit> = binding.header.ivBalanceError.clicksThrottle()

    override fun clickReloadCounters(): Observable<Unit> = binding.countersError.ivReload.clicksThrottle()

    override fun clickReloadTopBanner(): Observable<Unit> = binding.topBannerError.ivReload.clicksThrottle()

    override fun clickReloadShop(): Observable<Unit> = binding.shopError.ivReload.clicksThrottle()

    override fun clickReloadBottomBanner(): Observable<Unit> = binding.bottomBannerError.ivReload.clicksThrottle()

    override fun searchClick(): Observable<Unit> = binding.toolbar.ivSearch.clicksThrottle()

    override fun onRefresh(): Observable<Unit> = refreshPublisher

    override fun onScoringClicked(): Observable<Unit> = binding.scoring.clMain.clicksThrottle()

    override fun onPause() {
        // Hides the payment dialog only when the presenter asks for a PIN after the app is rolled
        // up, and only if the dialog was ever created.
        if (presenter.isNeedPinAfterRollUp()) replenishmentDialog?.hide()
        super.onPause()
    }

    /**
     * isSasma is applied last and only to the top pager vpSasma; isBottomBannerVisible controls
     * the separate bottom pager.
     */
    override fun setBannersViewsVisibility(
        isToBannerLoading: Boolean,
        isBotBannerLoading: Boolean,
        isSasma: Boolean,
        isTopBannerVisible: Boolean,
        isBottomBannerVisible: Boolean,
        isTopBannerErrorVisible: Boolean,
        isBottomBannerErrorVisible: Boolean,
    ) {
        setBottomBannersViewsVisibility(
            isLoading = isBotBannerLoading,
            isSasmaVisible = isBottomBannerVisible,
            isBottomBannerErrorVisible = isBottomBannerErrorVisible
        )
        setTopBannerViewsVisibility(
            isLoading = isToBannerLoading,
            isBannerVisible = isTopBannerVisible,
            isTopBannerErrorVisible = isTopBannerErrorVisible
        )

        binding.topBanner.vpSasma.isVisible = isSasma
    }

    override fun showAvatar(bitmap: Bitmap?) = with(binding) {
        // A null bitmap falls back to the default profile drawable.
        if (bitmap != null) toolbar.ivProfileImage.setImageBitmap(bitmap)
        else toolbar.ivProfileImage.setImageResource(R.drawable.ic_profile_photo)
    }

    override fun renderBalance(balance: CurrentAccountInfo) = with(binding) {
        toolbar.apply {
            // A blank name hides its view; the phone then takes the name view's text size in
            // pixels, so it fills the title slot.
            tvHomeTitleName.isVisible = balance.name.isNullOrBlank().not()
            tvHomeTitlePhone.isVisible = balance.phone.isNullOrBlank().not()
            tvHomeTitleName.text = balance.name
            tvHomeTitlePhone.text = balance.phone?.toPhoneFormat("+375 (__) ___-__-__")
            if (!tvHomeTitleName.isVisible) tvHomeTitlePhone.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tvHomeTitleName.textSize
            )
        }
        // A null balance clears the text rather than keeping the old value.
        header.tvBalance.text = balance.balance?.formatBalance(requireContext()) ?: ""
        // balanceDate is read as seconds and converted to milliseconds; a non-numeric value such
        // as "abc" makes toLong throw, the catch yields null, and the current time is used.
        val timeBalanceDateLong =
            if (balance.balanceDate != null) {
                try {
                    toMilliFromSeconds(balance.balanceDate!!.toLong())
                } catch (exception: Exception) {
                    null
                }
            } else null
        val timeBalanceDate = timeBalanceDateLong ?: Calendar.getInstance().timeInMillis
        // A non-blank balanceTitle is a prefix joined straight to the formatted date; otherwise
        // the date fills the balance_info resource template.
        val balanceDatetime =
            if (balance.balanceTitle.isNullOrBlank().not()) {
                balance.balanceTitle + timeBalanceDate.toDateFormatDMYDotsHMS()
            } else {
                getString(R.string.balance_info, timeBalanceDate.toDateFormatDMYDotsHMS())
            }
        // Parsed as HTML, so markup in the title or resource string is rendered, not shown as
        // text.
        header.tvBalanceDateTime.text = HtmlCompat.fromHtml(balanceDatetime, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without a promised payment this text is not touched, so any earlier value stays.
        if (balance.hasPromisedPayment()) {
            // Despite its name, date holds promisedPaymentValue formatted with digit delimiters.
            val date: String = balance.promisedPaymentValue.getDigitsWithDelimiter()
            val promisedPayment =
                if (balance.promisedPaymentTitle.isNullOrBlank())
                    getString(R.string.promised_payment, date)
                else
                    balance.promisedPaymentTitle + " $date р."
            header.tvPromisedPayment.text = HtmlCompat.fromHtml(promisedPayment, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * An empty list returns early and leaves the current banner state unchanged.
     */
    override fun renderSasmaBanner(list: List<PagerModel>): Unit = with(binding) {
        if (list.isEmpty()) return
        topBanner.clBannerContainer.isVisible = false
        topBanner.vpSasma.apply {
            isVisible = true
            // The first non-null bitmap sets the size of every page; if none has a bitmap, null
            // sizes are passed on.
            val bitmap = list.find { it.bitmap != null }?.bitmap
            val banners = list.map { BannerViewHolder(it.bitmap, it.url, it.id) }

            // Paging is endless only with more than one banner, e.g. one banner gives a static
            // page.
            setItems(banners, activity = requireActivity(), isEndless = list.size > 1) { data: BannerViewHolder ->
                SasmaBannerFragment.newInstance(data, bitmap?.height, bitmap?.width)
            }
        }
    }

    /**
     * A null scoring hides the block and stops there.
     */
    override fun renderScoring(scoring: JsonScoring?): Unit = with(binding.scoring) {
        clMain.isVisible = scoring != null
        if (scoring == null) return
        tvBalance.text = (scoring.amount).formatBalance(requireContext())
        tvDescription.text = scoring.title
        // Old icons are removed first, so repeated calls do not stack duplicates.
        iconsContainer.removeAllViews()
        scoring.icons?.forEach(::addIconToScoring)
    }

    /**
     * An empty list hides the list but keeps the adapter's old data; the skeleton and error are
     * cleared either way.
     */
    override fun renderShopInfo(data: List<DataBannerShop>) = with(binding) {
        val isForShowShops = data.isNotEmpty()
        rvShops.isVisible = isForShowShops
        if (isForShowShops) adapterShops.setNewData(data)
        showShopSkeleton(false)
        showShopError(false)
    }

    /**
     * The reverse of renderSasmaBanner: the pager is hidden and the single banner image is shown.
     */
    override fun renderTopBanner(img: Bitmap) = with(binding) {
        topBanner.vpSasma.isVisible = false
        topBanner.clBannerContainer.isVisible = true
        topBanner.ivBanner.setImageBitmap(img)
    }

    /**
     * Passing false only hides the error; the list stays hidden until renderShopInfo or
     * showOptionsSkeleton shows it.
     */
    override fun showShopError(isError: Boolean) = with(binding) {
        shopError.clMain.isVisible = isError
        if (isError) {
            binding.rvShops.isVisible = false
        }
    }

    /**
     * One span per counter puts all counters in a single row; GridLayoutManager rejects a span
     * count below 1, so the list must not be empty, and the layout manager must be a
     * GridLayoutManager or the cast fails.
     */
    override fun renderCounters(list: List<CounterViewModel>) = with(binding) {
        (rvCounters.layoutManager as GridLayoutManager).spanCount = list.size
        countersAdapter.setNewData(list)
    }

    override fun renderBottomBanner(list: List<PagerModel>) {
        // Unlike renderSasmaBanner, no id is passed to the bottom banners.
        val banners = list.map { BannerViewHolder(it.bitmap, it.url) }
        val bitmap = list.find { it.bitmap != null }?.bitmap
        binding.vpMainScreen.setItems(banners, activity = requireActivity(), isEndless = list.size > 1) { data: BannerViewHolder ->
            SasmaBannerFragment.newInstance(data, bitmap?.height, bitmap?.width)
        }
    }

    override fun showOptions(tariffInfo: CurrentAccountTariff, bonus: CurrentAccountBonus): Unit = with(binding) {
        // Each caption is set only when its value is non-null, so a missing value keeps the
        // earlier caption.
        tariffInfo.tariffInfo?.run { ovTariff.caption = this }
        // The bonus count is truncated by toInt and used both to pick the plural form and as the
        // number shown.
        bonus.bonusesCount?.toInt()?.run {
            ovBonus.caption = resources.getQuantityString(R.plurals.bonus_unit, this, this)
        }
    }

    /**
     * Handlers are attached again on every call; the rating starts at 5 stars.
     */
    override fun showRate(title: String): Unit = with(binding) {
        rateApp.apply {
            tvTitle.text = title
            root.isVisible = true
            ratingBar.rating = 5.0f
            ivCancel.clickThrottle { presenter.rateCancel() }
            // The rating is truncated to an int before it is sent, e.g. 3.5 stars is sent as 3.
            btnAccept.clickThrottle { presenter.rateAccept(ratingBar.rating.toInt()) }
        }
    }

    override fun showNotification(it: NotificationViewModel) {
        // Only the positive button reaches the presenter; the negative action is empty.
        showTwoButtonDialog(it.title, it.subTitle, { presenter.dialogYes() }, {}, it.yes, it.no)
    }

    override fun hideRate() {
        binding.rateApp.clMain.isVisible = false
    }

    override fun showRateResultDialog() {
        // Only the continue button has an action, which asks the presenter to start the email
        // flow.
        showTwoButtonDialog(
            titleRes = R.string.share_opinion_title,
            descriptionRes = R.string.share_opinion_message,
            negativeButtonRes = R.string.msg_continue,
            negativeFunction = { presenter.rateEmail() }
        )
    }

    override fun showTimeoutDialog() {
        showOneButtonDialog(R.string.title_error_timeout, R.string.msg_error_timeout)
    }

    override fun showErrorElseDialog() {
        showOneButtonDialog(R.string.title_error_else, R.string.msg_error_else)
    }

    override fun openWebUrl(url: String) {
        openUrl(url)
    }

    override fun openDeepLink(deeplink: String) {
        requireContext().openDeepLink(deeplink)
    }

    override fun checkMarketUpdate() {
        // with(Helper) brings Helper's Activity extension into scope for this call.
        with(Helper) { requireActivity().checkForUpdates() }
    }

    /**
     * Payment types are read from the presenter only when the dialog is first built, so later
     * calls show that same list.
     */
    override fun showPaymentDialog() {
        if (replenishmentDialog == null) {
            replenishmentDialog = CustomBottomDialog(
                title = getString(R.string.payment_dialog_title),
                items = presenter.getPaymentTypes().map {
                    BottomDialogItem(
                        name = getString(it.titleRes),
                        icon = it.iconRes,
                        action = { presenter.openPaymentTypeScreen(it) }
                    )
                }
            )
        }
        replenishmentDialog?.show(requireFragmentManager())
    }

    /**
     * Builds a 24 dp square icon with an 8 dp left margin and adds it to the container before
     * Glide starts loading the image.
     */
    private fun addIconToScoring(iconUrl: String) {
        val icon = ImageView(requireContext())
        val iconSize = SCORING_ICON_SIZE_DP.dpToPx(requireContext())
        icon.layoutParams = LinearLayoutCompat.LayoutParams(iconSize, iconSize)
        icon.setMargins(
            SCORING_ICON_MARGIN_DP.dpToPx(requireContext()), 0, 0, 0
        )
        binding.scoring.iconsContainer.addView(icon)
        Glide.with(requireContext()).load(iconUrl).into(icon)
    }

    /**
     * Sizes in dp, converted to pixels with dpToPx wherever they are used.
     */
    companion object {
        private const val DECORATION_FOR_TOP_ITEMS_DP = 6
        private const val DECORATION_FOR_SHOPS = 12
        private const val SCORING_ICON_MARGIN_DP = 8
        private const val SCORING_ICON_SIZE_DP = 24
    }
}
