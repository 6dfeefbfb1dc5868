/*
 * Implements ScreenActionHandler over a FragmentActivity held between initialize and release, and
 * over a ScreenHistoryHolder. Each operation reads the activity's support fragment manager. With
 * no activity bound, it returns null or an empty list, or does nothing. The progress view with id
 * rlProgressViewServise is shown inside the main_fragment fragment and hidden in every fragment.
 * Updates are delegated to a ScreenUpdateAction together with the history stack.
 */
package ru.dortavo.synnaps.ui.managers.screen

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.mts.client.R
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.components.utils.runOnUiThread
import ru.dortavo.synnaps.ui.BlankFragment
import templates.ExtElement

class ScreenActionHandlerImpl(private val sh: ScreenHistoryHolder) : ScreenActionHandler {

    /**
     * Set by initialize and cleared by release; while it is null, the operations below do nothing.
     */
    private var activity: FragmentActivity? = null

    override fun initialize(activity: FragmentActivity) {
        this.activity = activity
    }

    override fun release() {
        activity = null
    }

    override val currentScreen: Fragment?
        get() {
        var fragment: Fragment? = null
        // Any exception from the lookup is logged, and the getter then returns null.
        try {
            if (activity?.supportFragmentManager != null) {
                fragment = activity?.supportFragmentManager?.findFragmentById(R.id.main_fragment)
            }
        } catch (e: Exception) {
            Log.e(TAG, "getCurrentScreen", e)
        }
        return fragment
    }

    override fun showProgress() {
        runOnUiThread {
                // The activity is checked again inside the UI-thread block because release may run
                // before the block executes.
                if (activity == null) return@runOnUiThread
                val frm = activity?.supportFragmentManager!!.findFragmentById(R.id.main_fragment)
                if (frm != null && frm.view != null) {
                    val preloader = frm.view!!.findViewById<View>(R.id.rlProgressViewServise)
                    if (preloader != null) {
                        preloader.visibility = View.VISIBLE
                        // Moves the preloader above its siblings so it draws over the screen
                        // content.
                        preloader.parent.bringChildToFront(preloader)
                        preloader.invalidate()
                    }
                }
            }
    }

    override fun hideProgress() {
        runOnUiThread {
                if (activity == null) return@runOnUiThread
                // Hides the preloader in every attached fragment, not only the one in
                // main_fragment.
                for (i in activity?.supportFragmentManager!!.fragments) {
                    if (i != null && i.view != null) {
                        val preloader = i.view!!.findViewById<View>(R.id.rlProgressViewServise)
                        if (preloader != null) preloader.visibility = View.GONE
                    }
                }
            }
    }

    override fun screenUpdate(screenUpdateAction: ScreenUpdateAction) {
        Log.d(TAG, "screenUpdate type=$screenUpdateAction")
        if (activity == null) return
        // The history stack is passed so that PREVIOUS actions can find the screen below the top.
        if (activity?.supportFragmentManager != null) screenUpdateAction.update(activity?.supportFragmentManager!!, sh.screenStack)
    }

    override fun <T> findExtElement(clazz: Class<T>): ArrayList<T> {
        val list = ArrayList<T>()
        if (activity?.supportFragmentManager != null) {
            for (frm in activity?.supportFragmentManager!!.fragments) {
                if (frm is BlankFragment && frm.screen != null)
                    findChildExtElement(clazz, frm.screen, list)
            }
        }

        return list
    }


    /**
     * Searches depth first and appends matches to list. A child of exactly class c is collected
     * without descending into it, while other children with non-empty children are searched
     * recursively. For example, children [A, B(children [A])] searched for A yield two items.
     */
    private fun <T> findChildExtElement(c: Class<T>, el: ExtElement?, list: ArrayList<T>) {
        if (el == null) return
        for (element in el.children) {
            if (element == null) continue
            // The comparison uses the exact runtime class, so subclasses of c are not collected.
            if (element.javaClass == c) list.add(element as T)
            else if (element.children != null && element.children.isNotEmpty())
                findChildExtElement(c, element as ExtElement, list)
        }
    }


    companion object {
        private val TAG = "ScreenActionManager"
    }
}
