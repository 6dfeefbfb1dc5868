/*
 * Speed-test repository holding an API client; it defines no calls yet.
 */
package ru.dortavo.screen.speedtest

import ru.dortavo.network.ApiClient

class SpeedTestRepository(private val api: ApiClient): ISpeedTestRepository {}
