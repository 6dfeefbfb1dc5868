/*
 * Serializable holder of a phone with an optional name and photo.
 */
package ru.dortavo.core.models

import java.io.Serializable

class Contact(private val phone: String, private val name: String?, private val photo: String?) : Serializable
