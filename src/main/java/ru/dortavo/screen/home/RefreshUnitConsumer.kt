package ru.dortavo.screen.home

// Ignores the emitted value
object RefreshUnitConsumer : (Unit) -> Unit {
    /**
     * Returns Unit directly, so subscribing with it runs only the stream's side effects.
     */
    override fun invoke(unit: Unit) = Unit
}
