/*
 * Contract for locking and unlocking a screen; neither call takes arguments.
 */
package ru.dortavo.screen.services

interface ILockScreen {
    fun lock()
    fun unlock()
}
