package ru.dortavo.screens.speedtest.measurements

/**
 * A state of a running speed measurement, as NetSpeedManager publishes it to its subscribers.
 */
sealed class SpeedTestState
