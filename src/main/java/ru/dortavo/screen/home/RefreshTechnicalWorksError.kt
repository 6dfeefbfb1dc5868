/*
 * Logs an isTechnicalWorks failure with its stack trace under the HomePresenter tag.
 */
package ru.dortavo.screen.home

import android.util.Log

object RefreshTechnicalWorksError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("HomePresenter", "isTechnicalWorks", e)
    }
}
