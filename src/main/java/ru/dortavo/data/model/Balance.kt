/*
 * Immutable balance record holding value, unit and date strings plus a promise flag.
 */
package ru.dortavo.data.model

data class Balance(val value: String, val unit: String, val date: String, val isPromise: Boolean)
