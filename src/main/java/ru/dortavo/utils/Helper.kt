/*
 * Groups independent UI and RxJava helpers that share no state. It covers Play Core flexible
 * update checks, turning a PostResponse result code into Completable success or a
 * BackendException, and skeleton placeholders and dividers for lists. It also picks the
 * PendingIntent flags for widgets and turns a calendar picker's nullable range into two Dates.
 */
package ru.dortavo.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.mts.client.R
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import ru.dortavo.components.utils.calendar.getSingleDayPeriod
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.views.lists.HorizontalItemDecorator
import ru.dortavo.configuration.proto.ErrorResponse
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.exception.BackendException

@SuppressLint("TooLongLine")
object Helper {

    /**
     * On API 23 and above, an existing PendingIntent keeps its identity, gets its extras updated
     * and is marked immutable. FLAG_IMMUTABLE does not exist before API 23, so older versions
     * cancel the existing intent instead.
     */
    val WIDGET_INTENT_FLAG = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_CANCEL_CURRENT
    }

    /**
     * Проверка обновлений через Google Play.
     */
    fun Activity.checkForUpdates() {
        // appUpdateInfo is resolved asynchronously and only a success listener is attached, so a
        // failed lookup does nothing.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            val listener = object : InstallStateUpdatedListener {
                override fun onStateUpdate(installState: InstallState) {
                    when (installState.installStatus()) {
                        InstallStatus.DOWNLOADED -> {
                            // Unregister first, because completeUpdate installs the downloaded
                            // update and restarts the app.
                            appUpdateManager.unregisterListener(this)
                            appUpdateManager.completeUpdate()
                        }
                        // Other statuses, such as pending or downloading, are ignored and leave
                        // the listener registered.
                        InstallStatus.FAILED, InstallStatus.CANCELED ->
                            appUpdateManager.unregisterListener(this)
                    }
                }
            }
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // The listener is registered only when a flexible update is both available and
                // allowed. Request code 1000 is what the activity receives in its result callback.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.FLEXIBLE, this, 1000
                )
                appUpdateManager.registerListener(listener)
            }
        }
    }

    /**
     * A result of 0 means success. Any other code, for example 5, becomes an error
     * BackendException carrying an empty default ErrorResponse and that code.
     */
    private fun toCompletable(result: PostResponse): Completable {
        return if (result.result == 0)
            Completable.complete()
        else
            Completable.error(
                BackendException(
                    ErrorResponse.getDefaultInstance(),
                    result.result
                )
            )
    }

    /**
     * For a Single, the one emitted response decides between completion and error.
     */
    fun Single<PostResponse>.toCompletableByResult(): Completable =
        flatMapCompletable { toCompletable(it) }

    /**
     * For an Observable, every response is checked. The Completable finishes only after the source
     * completes with all codes 0, and the first non-zero code errors it.
     */
    fun Observable<PostResponse>.toCompletableByResult(): Completable =
        flatMapCompletable { toCompletable(it) }

    /**
     * JvmName gives Java callers distinct names for the two wrapper overloads.
     */
    @JvmName("toCompletableByResultOfSingle")
    fun toCompletableByResult(source: Single<PostResponse>): Completable = source.toCompletableByResult()

    @JvmName("toCompletableByResultOfObservable")
    fun toCompletableByResult(source: Observable<PostResponse>): Completable = source.toCompletableByResult()

    /**
     * layoutId is the placeholder item layout, size is the number of placeholder items, and radius
     * is in dp. The returned Skeleton is what the caller keeps to switch back to the real content.
     */
    fun RecyclerView.applySkeletonStyle(layoutId: Int, size: Int, radius: Int): Skeleton {

        val skeletonConfig = SkeletonConfig.default(context).apply {
            maskColor = ContextCompat.getColor(context, R.color.bkg_light_primary)
            maskCornerRadius = dpToPx(radius, context).toFloat()
            shimmerColor = ContextCompat.getColor(context, R.color.common_white)
        }

        // The skeleton's visibility is forced on before showSkeleton so the mask can be seen.
        val skeleton = applySkeleton(layoutId, size, skeletonConfig)
        (skeleton as? View)?.isVisible = true

        skeleton.showSkeleton()
        return skeleton
    }

    /**
     * height is in dp and is converted to pixels. color is a color resource id, not a resolved
     * color int.
     */
    fun Context.getGrayLineDecorator(height: Int = 1, color: Int = R.color.additional): HorizontalItemDecorator {
        return HorizontalItemDecorator(
            ContextCompat.getColor(this, color),
            dpToPx(height, this),
            0,
            0
        )
    }

    /**
     * With both ends null, this gives the Pair from getSingleDayPeriod for now. With only the
     * start set, it gives start to the current moment. Equal ends give that day's single-day
     * period, and otherwise it gives start to end. A lone end with a null start is ignored.
     */
    fun formatCalendarResultToPeriod(result: Pair<Long?, Long?>): Pair<Date, Date> {
        return result.first?.let { first ->
            result.second?.let { second ->
                if (second == first)
                    Date(first).getSingleDayPeriod()
                else
                    Date(first) to Date(second)
            } ?: (Date(first) to Date())
        } ?: Date().getSingleDayPeriod()
    }
}
