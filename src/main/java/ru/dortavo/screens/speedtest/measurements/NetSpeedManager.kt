/*
 * Holds an Android Context and a private PublishSubject of SpeedTestState values, and has an empty
 * companion object.
 */
package ru.dortavo.screens.speedtest.measurements

import android.content.Context
import io.reactivex.subjects.PublishSubject

class NetSpeedManager(private val context: Context) : INetSpeedManager {

    private val publisher = PublishSubject.create<SpeedTestState>()

    companion object
}
