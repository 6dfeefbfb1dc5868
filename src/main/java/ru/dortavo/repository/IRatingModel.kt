/*
 * Holds rating prompt state. countLaunch and appInstallTimestamp are read-only, while the other
 * members can be written.
 */
package ru.dortavo.repository

interface IRatingModel {
    var evaluateRating: String
    var cancelEvaluationTimestamp: Long
    var visitAfterCancelEvaluation: Int

    val countLaunch: Int
    val appInstallTimestamp: Long

    var ratingBannerViewed: String
}
