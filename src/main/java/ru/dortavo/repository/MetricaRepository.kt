/*
 * Keeps app usage counters and rating-prompt state in a private "metrica" preferences store, with
 * each property backed by PreferencesDelegate over that store and the default shown. launchApp
 * runs on each start: it counts the launch, fixes the install time once, moves an ignored rating
 * banner to the cancelled state and counts visits after cancelling. It also resets the rating
 * state when the stored version is below 350.
 */
package ru.dortavo.repository

import android.content.Context
import java.util.Date
import ru.dortavo.repository.delegate.PreferencesDelegate

class MetricaRepository(context: Context) : IMetricaRepository, IRatingModel {

    private val sharedPreferences = context.getSharedPreferences("metrica", Context.MODE_PRIVATE)

    override var countLaunch: Int by PreferencesDelegate(sharedPreferences, 0)
    var exitApp: Int by PreferencesDelegate(sharedPreferences, 0)
    var openScreen: Int by PreferencesDelegate(sharedPreferences, 0)
    var lastExitTimestamp: Long by PreferencesDelegate(sharedPreferences, 0L)
    var lastLaunchTimestamp: Long by PreferencesDelegate(sharedPreferences, 0L)
    override var ratingBannerViewed: String by PreferencesDelegate(sharedPreferences, "")
    override var evaluateRating: String by PreferencesDelegate(sharedPreferences, "none")
    override var appInstallTimestamp: Long by PreferencesDelegate(sharedPreferences, 0L)
    override var cancelEvaluationTimestamp: Long by PreferencesDelegate(sharedPreferences, 0L)
    override var visitAfterCancelEvaluation: Int by PreferencesDelegate(sharedPreferences, 0)
    /**
     * A fresh store reads the default 350, so the reset block in launchApp runs only when a value
     * below 350 was stored earlier.
     */
    var currentVersion: Int by PreferencesDelegate(sharedPreferences, 350)
    var countUniqueVisitScreen: Int by PreferencesDelegate(sharedPreferences, 0)

    //Учёт очередного запуска приложения.
    override fun launchApp() {
        countLaunch++
        lastLaunchTimestamp = Date().time
        // The install time is set only while it still holds the default 0, and it reuses the
        // launch timestamp so the two match.
        if (appInstallTimestamp == 0L) {
            appInstallTimestamp = lastLaunchTimestamp
        }
        // If the banner was seen ("yes") but no rating was given ("none") by the next launch, this
        // counts as a cancelled evaluation. Setting the banner flag to "no" keeps this from firing
        // again.
        if (ratingBannerViewed == "yes" && evaluateRating == "none") {
            evaluateRating = "cancel"
            ratingBannerViewed = "no"
        }
        // This runs after the block above, so the launch that turns "none" into "cancel" also
        // counts as the first visit after cancelling.
        if (evaluateRating == "cancel") {
            visitAfterCancelEvaluation++
        }
        // This runs last and overwrites values set above. For example, with a stored version of
        // 340, a countLaunch just raised to 5 becomes 0 and the install time becomes now.
        // lastLaunchTimestamp is kept.
        if (currentVersion < 350) {
            currentVersion = 350
            appInstallTimestamp = Date().time
            countLaunch = 0
            countUniqueVisitScreen = 0
            visitAfterCancelEvaluation = 0
            cancelEvaluationTimestamp = 0L
            evaluateRating = "none"
            ratingBannerViewed = "no"
        }
    }
}
