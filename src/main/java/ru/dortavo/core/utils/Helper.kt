/*
 * Runs the block and discards any Exception it throws.
 */
package ru.dortavo.core.utils

fun ignoreException(runnable: () -> Unit) {
    try { runnable() } catch (e: Exception) { }
}
