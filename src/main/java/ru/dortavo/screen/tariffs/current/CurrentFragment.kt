/*
 * Shows the subscriber's current tariff (title, description and formatted prices) above two
 * auto-scrolling banner carousels, with skeleton placeholders until a tariff with a non-empty
 * title arrives. The presenter pushes data through load, loadBannersPager and
 * loadSpecialOfferPager. These need onViewCreated to have run, since they use the pagers and
 * adapters it creates. Each carousel has its own TimerTask on one shared Timer, and each task
 * posts a page advance to mHandler's thread every 8 seconds. onDestroyView cancels the tasks and
 * pending posts, while onDestroy also cancels the Timer.
 */
package ru.dortavo.screen.tariffs.current

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.widget.AppCompatButton
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import by.mts.client.R

import com.faltenreich.skeletonlayout.SkeletonLayout

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeoutException

import ru.dortavo.data.BannerTariff
import ru.dortavo.data.BannerTariffSpecialOffer
import ru.dortavo.data.PriceService
import ru.dortavo.data.Tariff
import ru.dortavo.fragment.BaseFragment
import ru.dortavo.mymts.R as MyMtsR
import ru.dortavo.utils.Visual

class CurrentFragment : BaseFragment<CurrentView, CurrentPresenter>(), CurrentView, DialogInterface.OnClickListener {

    /**
     * Built once in createView and reused for every error; error() swaps its title and message
     * before each show.
     */
    private var dialogError: AlertDialog? = null
    private var pager: ViewPager? = null

    private var pagerBanners: ViewPager? = null
    private var pagerBannersAdapter: CurrentBannerPagerAdapter? = null

    private var pagerBannersOffers: ViewPager? = null
    private var pagerBannersOffersAdapter: CurrentBannerOfferPagerAdapter? = null

    /**
     * One slide task per carousel, replaced whenever that carousel receives new data.
     */
    private var bannersTimerTask: TimerTask? = null
    private var bannersOfferTimerTask: TimerTask? = null
    /**
     * Created lazily by the first non-empty load and shared by both slide tasks.
     */
    private var mTimer: Timer? = null

    /**
     * Each timer run checks this reference and cancels mTimer once it has been cleared.
     */
    private val mWeakReference = WeakReference(this)
    /**
     * Bound to the looper of the thread creating the fragment; timer runs happen on the Timer's
     * own thread, so page changes are posted here instead of touching views directly.
     */
    private val mHandler = Handler()

    /**
     * Moves the activity-level pager found in onViewCreated; does nothing if it was not found.
     */
    override fun changeTab(index: Int) {
        pager?.currentItem = index
    }

    override fun load(tariff: Tariff) {
        // An empty title counts as data not loaded yet: the skeleton stays up and no field is
        // changed.
        if (tariff.title.isEmpty()) {
            showSkeleton(true)
            return
        }
        requireView().findViewById<TextView>(MyMtsR.id.tvTariffTitle).text = tariff.title
        requireView().findViewById<TextView>(MyMtsR.id.tvTariffDescription).text = tariff.desc

        requireView().findViewById<TextView>(MyMtsR.id.tvTariffTitle).typeface =
                ResourcesCompat.getFont(context!!, R.font.lato_bold)!!

        requireView().findViewById<TextView>(MyMtsR.id.tvTariffDescription).typeface =
                ResourcesCompat.getFont(context!!, R.font.lato_light)!!

        requireView().findViewById<TextView>(MyMtsR.id.tvTariffDetailsInfo).typeface =
                ResourcesCompat.getFont(context!!, R.font.lato_regular)!!

        requireView().findViewById<Button>(MyMtsR.id.btnChangeTariff).typeface =
                ResourcesCompat.getFont(context!!, R.font.lato_light)!!

        val priceStrong = ResourcesCompat.getFont(context!!, R.font.lato_bold)!!
        val priceLight = ResourcesCompat.getFont(context!!, R.font.lato_regular)!!
        // Sizes are converted from dp to pixels before being handed to the caption builder.
        val priceSize18 = Visual.dptopx(context!!.resources, 18)
        val priceSize15 = Visual.dptopx(context!!.resources, 15)

        requireView().findViewById<TextView>(MyMtsR.id.tvTariffPrices).text =
                PriceService.generateCaption(tariff.params, priceStrong, priceLight, priceSize15, priceSize18)
        // Replaced on every load, so the details click always opens the most recently loaded
        // tariff.
        requireView().findViewById<ConstraintLayout>(MyMtsR.id.clTariffDetailsInfo).setOnClickListener {
            presenter.showDetails(tariff)
        }
        // Placeholders are removed only after every field has been filled.
        showSkeleton(false)
    }

    override fun loadSpecialOfferPager(specialofferData: List<BannerTariffSpecialOffer>) {
        val container = requireView().findViewById<View?>(MyMtsR.id.llPagerBannersOffers)
        // The whole carousel block is hidden when there is nothing to show.
        container?.visibility = if (specialofferData.isEmpty()) View.GONE else View.VISIBLE
        pagerBannersOffersAdapter?.setData(specialofferData)

        if (specialofferData.isNotEmpty()) {
            // The previous task is cancelled before being replaced, so repeated loads never leave
            // two tasks sliding the same pager.
            bannersOfferTimerTask?.cancel()
            bannersOfferTimerTask = createSliderTask(pagerBannersOffers!!)
            mTimer = mTimer ?: Timer()
            mTimer?.let {
                // First slide 8000 ms after scheduling, then every 8000 ms.
                it.schedule(bannersOfferTimerTask!!, 8000, 8000)
            }
        } else {
            // With no data, sliding stops but the cancelled task reference is kept until
            // onDestroyView.
            bannersOfferTimerTask?.cancel()
        }
    }

    /**
     * Same flow as loadSpecialOfferPager, applied to the regular banner carousel and its own task.
     */
    override fun loadBannersPager(bannersData: List<BannerTariff>) {
        val container = requireView().findViewById<View?>(MyMtsR.id.llPagerBanners)
        container?.visibility = if (bannersData.isEmpty()) View.GONE else View.VISIBLE

        pagerBannersAdapter?.setData(bannersData)
        if (bannersData.isNotEmpty()) {
            bannersTimerTask?.cancel()
            bannersTimerTask = createSliderTask(pagerBanners!!)
            mTimer = mTimer ?: Timer()
            mTimer?.let {
                it.schedule(bannersTimerTask!!, 8000, 8000)
            }
        } else {
            bannersTimerTask?.cancel()
        }
    }

    /**
     * The title, description and price placeholders always switch together.
     */
    override fun showSkeleton(needShow: Boolean) {
        Log.d("SubscribedFragment", "showSkeleton: $needShow")
        if (needShow) {
            requireView().findViewById<SkeletonLayout>(MyMtsR.id.slTariffTitle).showSkeleton()
            requireView().findViewById<SkeletonLayout>(MyMtsR.id.slTariffDescription).showSkeleton()
            requireView().findViewById<SkeletonLayout>(MyMtsR.id.slTariffPrices).showSkeleton()
        } else {
            requireView().findViewById<SkeletonLayout>(MyMtsR.id.slTariffTitle).showOriginal()
            requireView().findViewById<SkeletonLayout>(MyMtsR.id.slTariffDescription).showOriginal()
            requireView().findViewById<SkeletonLayout>(MyMtsR.id.slTariffPrices).showOriginal()
        }
    }

    override fun createPresenter(): CurrentPresenter = CurrentPresenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not cancelable, so only the OK button, routed to onClick through this listener, closes
        // it.
        dialogError = AlertDialog.Builder(activity)
            .setCustomTitle(getAlertTitleView())
            .setView(getAlertMessageView())
            .setPositiveButton(R.string.ok_btn_text, this)
            .setCancelable(false)
            .create()
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        val view = layoutInflater.inflate(R.layout.fragment_tariffs_my, null, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showSkeleton(true)

        // The adapters are created before super.onViewCreated, so they exist during the base
        // class's setup.
        pagerBannersAdapter = CurrentBannerPagerAdapter(context!!)
        pagerBannersOffersAdapter = CurrentBannerOfferPagerAdapter(context!!)

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(MyMtsR.id.btnChangeTariff).setOnClickListener {
            presenter.changeTariff()
        }

        // Looked up in the activity rather than this fragment's view, so it can be null.
        pager = activity?.findViewById(R.id.viewPager)

        // Both carousels use the same inner ids, so each lookup is scoped to its own container.
        pagerBanners = requireView().findViewById<View>(MyMtsR.id.llPagerBanners).findViewById(R.id.viewpager)
        pagerBannersOffers = requireView().findViewById<View>(MyMtsR.id.llPagerBannersOffers).findViewById(R.id.viewpager)

        val tabLayout = requireView().findViewById<View>(MyMtsR.id.llPagerBanners).findViewById<View>(R.id.pager_tab_layout) as TabLayout
        val tabLayoutOffers = requireView().findViewById<View>(MyMtsR.id.llPagerBannersOffers).findViewById<View>(R.id.pager_tab_layout) as TabLayout
        initPager(pagerBanners!!, tabLayout, requireView().findViewById(MyMtsR.id.llPagerBanners))
        initPager(pagerBannersOffers!!, tabLayoutOffers, requireView().findViewById(MyMtsR.id.llPagerBannersOffers))

        pagerBanners?.adapter = pagerBannersAdapter
        pagerBannersOffers?.adapter = pagerBannersOffersAdapter

        // Builds one tab indicator per adapter page and keeps the tabs in sync with swipes.
        tabLayout.setupWithViewPager(pagerBanners)
        tabLayoutOffers.setupWithViewPager(pagerBannersOffers)

        this.requireView().findViewById<TextView>(MyMtsR.id.tvTariffDetailsInfo).text = context!!.getText(R.string.tariff_detail).toString()
        this.requireView().findViewById<Button>(MyMtsR.id.btnChangeTariff).text = context!!.getText(R.string.tariff_change).toString()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Reacts only to the OK button of the error dialog; hide keeps the dialog so it can be
        // shown again.
        if (dialog == dialogError && which == DialogInterface.BUTTON_POSITIVE) {
            dialogError?.hide()
        }
    }

    override fun error(throwable: Throwable) {
        // Timeouts get their own wording; every other failure uses the generic title and
        // description.
        if (throwable is TimeoutException) {
            getAlertTitleView().text = getText(R.string.alert_dialog_title_timeout)
            getAlertMessageView().text = getText(R.string.alert_dialog_description_timeout)

        } else {
            getAlertTitleView().text = getText(R.string.alert_dialog_title)
            getAlertMessageView().text = getText(R.string.alert_dialog_description)
        }
        // The title and message views are set again so the dialog shows the texts just assigned.
        dialogError?.setCustomTitle(getAlertTitleView())
        dialogError?.setView(getAlertMessageView())
        dialogError?.show()
        // Clears the placeholders so a failed load does not leave the screen looking like it is
        // still loading.
        showSkeleton(false)
    }

    /**
     * Fixes the pager height at 120 dp and the tab strip at 60 dp. New LinearLayout params are
     * created only when a view has none. The container is set to full width with wrap-content
     * height.
     */
    private fun initPager(pager: ViewPager, tabLayout: TabLayout, llPager: View) {
        var params: ViewGroup.LayoutParams? = pager.layoutParams
        if (params == null) {
            params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Visual.dptopx(context?.resources, 120))
        } else {
            params.height = Visual.dptopx(context?.resources, 120)
        }
        pager.layoutParams = params

        var tabParams: ViewGroup.LayoutParams? = tabLayout.layoutParams
        if (tabParams == null) {
            tabParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Visual.dptopx(context?.resources, 60))
        } else {
            tabParams.height = Visual.dptopx(context?.resources, 60)
        }
        tabLayout.layoutParams = tabParams

        val llParams: ViewGroup.LayoutParams = llPager.layoutParams
        llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        llParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        llPager.layoutParams = llParams

    }

    private fun createSliderTask(pager: ViewPager): TimerTask {
        // Moves to the next page, wrapping back to the first one after the last
        val mUpdate = Runnable {
            val currentItem = pager.currentItem
            val NUM_PAGES: Int = pager.adapter!!.count
            // Advances one page with animation and wraps after the last: with 3 pages, item 1 goes
            // to 2, and item 2 goes back to 0.
            pager.setCurrentItem(if (currentItem == NUM_PAGES - 1) 0 else currentItem + 1, true)
        }
        val run: TimerTask = object : TimerTask() {
            override fun run() {
                if (mWeakReference.get() != null) {
                    mHandler.post(mUpdate)
                } else {
                    // Cancelling the Timer stops both carousels at once, not only this task.
                    mTimer?.cancel()
                }
            }
        }

        return run
    }

    /**
     * The shared Timer lives until the fragment itself is destroyed, so a recreated view can
     * schedule on it again.
     */
    override fun onDestroy() {
        bannersOfferTimerTask?.cancel()
        bannersTimerTask?.cancel()
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dismissed with the view so the dialog window does not outlive it.
        dialogError?.dismiss()
        bannersOfferTimerTask?.cancel()
        bannersTimerTask?.cancel()
        bannersOfferTimerTask = null
        bannersTimerTask = null
        // Drops page changes already posted but not yet run, which would otherwise act on pagers
        // from the destroyed view.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
