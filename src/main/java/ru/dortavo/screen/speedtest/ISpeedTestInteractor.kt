/*
 * Contract for the speed-test interactor; it declares no members yet.
 */
package ru.dortavo.screen.speedtest

interface ISpeedTestInteractor {
}
