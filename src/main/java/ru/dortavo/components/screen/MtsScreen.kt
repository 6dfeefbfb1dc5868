/*
 * Pairs a fragment with the animation it is shown with, and adds a helper that fills a fragment's
 * arguments in place.
 */
package ru.dortavo.components.screen

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dortavo.components.screen.animations.AnimationType

interface MtsScreen {

    val fragment: Fragment

    val animationType: AnimationType

    companion object {
        /**
         * Reuses the existing arguments or a new Bundle, lets block fill it, assigns it back and
         * returns the same fragment for chaining.
         */
        fun Fragment.addBundle(block: (Bundle) -> Unit): Fragment {
            val bundle = arguments ?: Bundle()
            block(bundle)
            arguments = bundle
            return this
        }
    }
}
