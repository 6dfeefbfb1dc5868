/*
 * Carries a named user's current typing state, whether typing or not.
 */
package ru.dortavo.chatcore.data

class UserTypingStatus(val name: String, val isTyping: Boolean)
