package ru.dortavo.synnaps.network.cache

/**
 * interface to handle fatal exception
 */
interface SynnapsFatalErrorHandler {
}
