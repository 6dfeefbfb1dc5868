/*
 * Adapter configured by a layout resource and a lambda, with onBind forwarding the view, item and
 * position straight to that lambda.
 */
package ru.dortavo.core.views

import android.view.View
import androidx.annotation.LayoutRes

open class SimpleAdapter<T>(
    @LayoutRes layoutId: Int,
    private val bind: (view: View, item: T, position: Int) -> Unit,
) : AbstractSimpleAdapter<T>(layoutId) {
    override fun onBind(view: View, item: T, position: Int) {
        bind(view, item, position)
    }
}
