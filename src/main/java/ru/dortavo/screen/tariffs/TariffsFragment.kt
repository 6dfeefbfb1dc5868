/*
 * Shows the tariffs screen as two tabs in a ViewPager, one for current and one for all tariffs.
 * Its toolbar nav button either goes back through the presenter or opens the activity's drawer,
 * depending on what the presenter reports through loadBackMenuIcon. The refresh button and the
 * swipe-to-refresh gesture both call presenter.refresh. The tab adapter belongs to the fragment
 * rather than to its view, so it outlives view recreation.
 */
package ru.dortavo.screen.tariffs

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.core.view.GravityCompat
import androidx.viewpager.widget.ViewPager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.widget.AppCompatImageButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.dortavo.fragment.BaseFragment
import ru.dortavo.fragment.IBuilding
import ru.dortavo.mymts.R
import ru.dortavo.screen.tariffs.all.AllFragment
import ru.dortavo.screen.tariffs.current.CurrentFragment
import ru.dortavo.utils.setTabHeaderFont

class TariffsFragment : BaseFragment<TariffsView, TariffsPresenter>(), TariffsView, IBuilding {

    /**
     * Lazily created once per fragment instance, so a recreated view reuses the same adapter and
     * child fragments; setUpUI relies on this in its count check.
     */
    val adapter: TabAdapter by lazy {
        TabAdapter(childFragmentManager)
    }

    override fun createPresenter(): TariffsPresenter {
        return TariffsPresenter()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(by.mts.client.R.layout.fragment_tariffs, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs the fragment view to exist, since it uses view!!. When isBack is true, the icon
     * becomes a back arrow and a click calls presenter.back. When it is false, only the click
     * handler changes, to open the drawer, and the current icon stays.
     */
    override fun loadBackMenuIcon(isBack: Boolean) {
        if(isBack) {
            view!!.findViewById<AppCompatImageButton>(R.id.buttonNav)
                    .setImageDrawable(resources.getDrawable(by.mts.client.R.drawable.ic_arrow_back_black_24dp))
            view!!.findViewById<AppCompatImageButton>(R.id.buttonNav)
                    .setOnClickListener {
                presenter.back()
            }

        }
        else {
            view!!.findViewById<AppCompatImageButton>(R.id.buttonNav)
                    .setOnClickListener {
                        activity?.let {
                            // Safe calls mean a click does nothing if there is no activity or no
                            // drawer_layout in it.
                            it.findViewById<DrawerLayout>(by.mts.client.R.id.drawer_layout)?.openDrawer(GravityCompat.START)
                        }
                    }

        }
    }

    override fun isBuilding(): Boolean {
        return false
    }

    private fun setUpUI() {
        val fCurrent = CurrentFragment()
        val fAll = AllFragment()

        view!!.findViewById<AppCompatImageButton>(R.id.ibRefresh).setOnClickListener {
            presenter.refresh()
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.srService).setOnRefreshListener {
            // The spinner is cleared at once, so it does not track how long the refresh takes.
            view!!.findViewById<SwipeRefreshLayout>(R.id.srService).isRefreshing = false
            presenter.refresh()
        }

        // Prevents duplicate tabs when setUpUI runs again for a new view on the same adapter; in
        // that case the fCurrent and fAll created above are not used.
        if (adapter.count == 0) {
            adapter.addFragment(fCurrent, context!!.getText(by.mts.client.R.string.tariffs_current).toString())
            adapter.addFragment(fAll, context!!.getText(by.mts.client.R.string.tariffs_all).toString())
        }

        view!!.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Builds the tab headers from the pager's adapter, so the adapter must be set first.
        view!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewPager))

        view!!.findViewById<TabLayout>(R.id.tabLayout).setTabHeaderFont(context!!, by.mts.client.R.font.lato_regular)
    }

}
