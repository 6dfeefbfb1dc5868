/*
 * Fragment implementing MoreView: loadData fills the account header from an AccountViewModel, and
 * each menu row or header element is exposed as a click Observable, mostly throttled via
 * clicksThrottle. showErrorData and showSkeleton toggle the error block and loading placeholders
 * independently of loadData.
 */
package ru.dortavo.screen.more

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import by.mts.client.R
import com.jakewharton.rxbinding2.view.clicks
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.FragmentMoreBinding
import ru.dortavo.screen.accounts.AccountViewModel
import ru.dortavo.ui.fragment.BaseBYFragmentBinding

class MoreFragment :
    BaseBYFragmentBinding<FragmentMoreBinding, MoreView, IMorePresenter>(), MoreView {

    override val viewBindingFun: (LayoutInflater) -> FragmentMoreBinding
        get() = { FragmentMoreBinding.inflate(it) }

    init {
        // Runs during construction, so the component has injected this fragment before any
        // lifecycle callback reaches the base class.
        MtsApplication.getAppComponent().inject(this)
    }

    override var tabItem: Int? = R.id.menu_other

    override fun loadData(info: AccountViewModel) {
        // tvTop is always shown; with a null or empty name it holds the formatted phone and
        // tvBottom is hidden, otherwise the name is on top and the phone below.
        binding.header.tvTop.isVisible = true

        //если нет имени, то выводим только телефон
        if (info.name.isNullOrEmpty()) {
            binding.header.tvTop.text = info.phone.toPhoneFormat("+375 (__) ___-__-__")
        } else {
            binding.header.tvTop.text = info.name
            binding.header.tvBottom.text = info.phone.toPhoneFormat("+375 (__) ___-__-__")
        }

        binding.header.tvBottom.visibility =
            if (info.name.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.header.ivMainAccount.visibility =
            if (info.isLocalAccount) View.VISIBLE else View.GONE

        // Without a bitmap the default profile drawable is set explicitly, so a previously shown
        // avatar is replaced.
        info.iconBitmap?.let { bitmap ->
            binding.header.ivAccount.setImageBitmap(bitmap)
        } ?: run {
            binding.header.ivAccount.setImageDrawable(
                getDrawable(R.drawable.ic_profile_photo)
            )
        }
    }

    override fun clickRoaming() = binding.ovRoaming.clicksThrottle()

    override fun clickManageNumber() = binding.ovManageNumber.clicksThrottle()

    override fun clickNews() = binding.ovNews.clicksThrottle()

    override fun clickMap() = binding.ovServiceCenter.clicksThrottle()

    override fun clickOtherApps() = binding.ovOtherApps.clicksThrottle()

    override fun clickSupport() = binding.ovSupport.clicksThrottle()

    override fun clickSettings() = binding.ovSettings.clicksThrottle()

    override fun clickLogout() = binding.ovLogout.clicksThrottle()

    override fun clickEdit() = binding.header.ivEdit.clicksThrottle()

    override fun clickMultiaccount() = binding.header.clMain.clicksThrottle()

    /**
     * Reload and speedtest emit every tap via plain clicks, without the throttling applied to the
     * other items.
     */
    override fun clickReload() = binding.ivError.clicks()

    override fun clickSpeedtest() = binding.ovSpeedtest.clicks()

    override fun showErrorData(show: Boolean) {
        binding.clError.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * sktLayout is visible only while show is true; false both restores the original content and
     * hides the layout.
     */
    override fun showSkeleton(show: Boolean) = binding.run {
        sktLayout.isVisible = show
        if (show) sktLayout.showSkeleton() else sktLayout.showOriginal()
    }
}
