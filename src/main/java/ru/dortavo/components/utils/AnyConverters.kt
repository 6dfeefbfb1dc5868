package ru.dortavo.components.utils

import com.google.gson.Gson
import ru.dortavo.core.utils.toEncodedQuery

/**
 * The object as JSON, made safe to pass as a screen argument; the receiving screen reads it back
 * with toDecodedQuery() and Gson.
 */
fun Any.convertAnyToString(): String = Gson().toJson(this).toEncodedQuery()
