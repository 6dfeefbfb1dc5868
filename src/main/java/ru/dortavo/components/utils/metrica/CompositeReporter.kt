/*
 * A Reporter that can be set to one default delegate and later released.
 */
package ru.dortavo.components.utils.metrica

import ru.dortavo.components.utils.metrica.yandex.YandexMetricaReporter

interface CompositeReporter : Reporter {
    fun initDefault(reporter: Reporter = YandexMetricaReporter)
    fun release()
}
