/*
 * Builds the fragment for a numbered screen and copies key/value pairs into a Bundle with typed
 * put calls. The screen key is KEY_PREFIX followed by screenId, so screenId 7 gives
 * "SynnapsScreen-7", and SupportAppNavigatorCustom strips the prefix to get 7 back. Subclasses
 * supply getScreenById; createFragment calls it once and caches the result.
 */
package ru.dortavo.components.screen

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.io.Serializable
import java.math.BigDecimal

/**
 * flag, list, menuStateOrdinal and params are only stored here and are not read by this class.
 */
abstract class BaseIdentifiableScreen(
    val screenId: Int,
    protected var flag: Int = 0,
    protected var list: ArrayList<String>? = null,
    protected var menuStateOrdinal: SynnapsMenuState = SynnapsMenuState.NONE,
    protected val params: Array<out Pair<String, Any?>>? = null
) : FragmentScreen {

    companion object {
        private const val TAG = "BaseIdentifiableScreen"
        const val KEY_PREFIX = "SynnapsScreen-"
        const val KEY_QUERY_PARAMS = "query_params"
        /**
         * ADD_TO_TASK is zero and the other flags are single bits, so they can be combined with a
         * bitwise or.
         */
        const val FLAG_ADD_TO_TASK = 0x00000000
        const val FLAG_CLEAR_TASK = 0x00000001
        const val FLAG_SHOW_MODAL = 0x00000002
    }

    override val screenKey: String = "$KEY_PREFIX${screenId}"

    private var tmpFragment: Fragment? = null

    override val clearContainer: Boolean
        get() = super.clearContainer

    /**
     * Returns the same Fragment instance on every call for this screen object, and the factory
     * argument is never used.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        var fragment = tmpFragment
        if (fragment == null) {
            fragment = getScreenById(screenId)
            tmpFragment = fragment
        }
        return fragment
    }

    /**
     * Each value goes in with the put call for its runtime type, and a null value or a type not
     * listed adds nothing. BigDecimal is matched before the general Serializable case, and
     * Serializable before Parcelable, so a value that is both goes in as Serializable.
     */
    protected fun Bundle.appendPair(pair: Pair<String, Any?>) {
        try {
            when (pair.second) {
                is String -> putString(pair.first, pair.second as String)
                is BigDecimal -> putSerializable(pair.first, pair.second as BigDecimal)
                is Boolean -> putBoolean(pair.first, pair.second as Boolean)

                is Double -> putDouble(pair.first, pair.second as Double)
                is Float -> putFloat(pair.first, pair.second as Float)
                is Int -> putInt(pair.first, pair.second as Int)
                is Short -> putShort(pair.first, pair.second as Short)
                is Long -> putLong(pair.first, pair.second as Long)

                is Serializable -> putSerializable(pair.first, pair.second as Serializable)
                is Parcelable -> putParcelable(pair.first, pair.second as Parcelable)
            }
        } catch (exception: ClassCastException) {
            Log.e(TAG, "Cannot define type of parametr = ${pair.second} with key = ${pair.first}")
        }
    }

    abstract fun getScreenById(screenId: Int): Fragment
}
