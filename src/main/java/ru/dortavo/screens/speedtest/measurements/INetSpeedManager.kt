/*
 * Declares an empty interface that NetSpeedManager implements.
 */
package ru.dortavo.screens.speedtest.measurements

interface INetSpeedManager {
}
