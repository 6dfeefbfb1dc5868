/*
 * Unrelated Android helpers that share no state: running work on the main looper, tolerant array
 * reads, membership checks, rejecting Rx observers off the main thread, opening a URL as a view
 * intent, turning an object into an encoded query string through its Gson JSON, and showing or
 * hiding skeleton placeholders.
 */
package ru.dortavo.components.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import ru.dortavo.core.utils.ignoreException
import ru.dortavo.core.utils.toEncodedQuery

fun runOnUiThread(command: () -> Unit) {
	// A new Handler is made on each call, and the command always runs later on the main looper,
	// even when the caller is already on the main thread.
	Handler(Looper.getMainLooper()).post { command.invoke() }
}

fun <T> Array<T>.safeGet(i: Int): T? {
	// An index equal to size, or a negative one, gets past this check and returns null from the
	// catch below; for example, size 3 and i = 3 give null.
	if (i > size) return null
	return try {
		this[i]

	} catch (e: Exception) {
		null
	}
}

fun <T> isIn(o: T, vararg values: T): Boolean {
	values.forEach { if (it == o) return true }
	return false
}

fun checkMainThread(observer: Observer<*>): Boolean {
	return if (Looper.myLooper() != Looper.getMainLooper()) {
		// An observer must get onSubscribe before onError, so an empty disposable is passed first;
		// returning false tells the caller not to go on subscribing.
		observer.onSubscribe(Disposables.empty())
		observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
		false
	} else true
}

fun Context.openDeepLink(url: String) {

	val linkIntent = Intent(Intent.ACTION_VIEW)
	linkIntent.data = Uri.parse(url)
	// NEW_TASK lets the activity start from a non-Activity context; startActivity runs inside
	// ignoreException.
	linkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

	ignoreException { startActivity(linkIntent) }
}

fun<T> convertAnyToString(t: T): String {
	val json = Gson().toJson(t)
	return json.toEncodedQuery()
}


fun hideAllSkeletons(vararg skeletons: SkeletonLayout) {
	skeletons.forEach {
		(it as? View)?.visibility = View.GONE
		it.showOriginal()
		it.visibility = View.GONE
	}
}

fun showAllSkeletons(vararg skeletons: SkeletonLayout) {
	skeletons.forEach {
		(it as? View)?.visibility = View.VISIBLE
		it.showSkeleton()
		it.visibility = View.VISIBLE
	}
}
