/*
 * Renders counters: an empty list switches the view to its empty state, otherwise the content
 * state is shown and the counters are drawn.
 */
package ru.dortavo.screen.home

object GetCountersRender : (HomeView, List<CounterViewModel>) -> Unit {

    override fun invoke(view: HomeView, counters: List<CounterViewModel>) {
        if (counters.isEmpty()) {
            view.showCountersView(isEmptyVisible = true)
        } else {
            view.showCountersView(isContentVisible = true)
            view.renderCounters(counters)
        }

    }
}
