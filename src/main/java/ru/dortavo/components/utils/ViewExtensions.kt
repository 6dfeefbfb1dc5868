/*
 * View helpers for throttled clicks, text colour from a resource, margins and refresh events.
 * Click throttling comes in two forms: an Rx stream built on throttleFirst, and a plain listener
 * that keeps the time of its last accepted click in a captured variable.
 */
package ru.dortavo.components.utils

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

inline fun View.clicksThrottle(time: Long = 1000L): Observable<Unit> =
		RxView.clicks(this).map(VoidToUnit).throttleFirst(time, TimeUnit.MILLISECONDS)

fun View.clickThrottle(time: Long = 1000L, action: ((View) -> Unit)?) {
	if (action == null) return this.setOnClickListener(null)
	// The delay never drops below one second: 300 becomes 1000, while 1500 stays 1500.
	val mDelay = if (time > 1000L) time else 1000L
	// Each call to clickThrottle captures its own timestamp, so setting a new listener resets the
	// throttle.
	var mLastAction = 0L
	this.setOnClickListener {
		val now = SystemClock.elapsedRealtime()
		// The check is strictly greater, so a click exactly mDelay after the last accepted one is
		// ignored.
		if (now - mLastAction > mDelay) {
			action(this)
			mLastAction = now
		}
	}
}

fun TextView.setTextColorRes(@ColorRes res: Int) =
		setTextColor(ContextCompat.getColor(context, res))

fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
	// The view's layout params must be MarginLayoutParams or the cast throws; assigning them back
	// makes the view lay out again.
	val lp = layoutParams as ViewGroup.MarginLayoutParams
	lp.setMargins(left, top, right, bottom)
	layoutParams = lp
}

inline fun SwipeRefreshLayout.refreshes(): Observable<Unit> =
		SwipeRefreshLayoutRefreshObservable(this)
