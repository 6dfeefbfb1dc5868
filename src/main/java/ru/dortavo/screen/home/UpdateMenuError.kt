/*
 * Logs an updateMenu failure with its stack trace under the HomePresenter tag.
 */
package ru.dortavo.screen.home

import android.util.Log

object UpdateMenuError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("HomePresenter", "updateMenu", e)
    }
}
