/*
 * Exception whose message carries the raw json string of a SynnapsJson that could not be
 * deserialized.
 */
package ru.dortavo.components.model

class JsonException(json: SynnapsJson) : Exception("json deserialization failed: ${json.json}")
