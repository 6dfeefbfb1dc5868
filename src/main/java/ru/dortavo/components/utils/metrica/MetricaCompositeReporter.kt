/*
 * Singleton that forwards each event to every reporter in its set. initDefault replaces the set
 * with one reporter, and release empties it, so nothing is reported afterwards.
 */
package ru.dortavo.components.utils.metrica

object MetricaCompositeReporter : CompositeReporter {

    private var reporters: MutableSet<Reporter> = HashSet()

    override fun initDefault(defaultReporter: Reporter) {
        reporters.clear()
        reporters.add(defaultReporter)
    }

    override fun release() {
        reporters.clear()
    }

    override fun reportEvent(event: Event) {
        reporters.iterator().forEach { it.reportEvent(event) }
    }
}
