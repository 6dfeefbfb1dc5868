/*
 * Exposes an integer id for chat items; ModelFile returns its message's id.
 */
package ru.dortavo.chatcore.adapter

internal interface IdMessage {
    val id: Int
}
