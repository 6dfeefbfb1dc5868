/*
 * Contract for the speed-test repository; it declares no members yet.
 */
package ru.dortavo.screen.speedtest

interface ISpeedTestRepository {
}
