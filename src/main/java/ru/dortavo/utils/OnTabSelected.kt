/*
 * Adapts TabLayout's three-method listener into one abstract callback that receives the selected
 * position.
 */
package ru.dortavo.utils

import com.google.android.material.tabs.TabLayout

abstract class OnTabSelected: TabLayout.OnTabSelectedListener {
    abstract fun onTabSelected(position: Int)

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is reported as position 0.
        onTabSelected(tab?.position ?: 0)
    }

    /**
     * Reselection and unselection are intentionally no-ops.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
