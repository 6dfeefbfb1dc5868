package ru.dortavo.data.model.json

/**
 * One extra key/value pair of a transaction, such as "calledNumber", "bytes" or "duration".
 */
data class Values(
    val key: String,
    val value: String
)
