/*
 * Declares one synchronous read of the phone as a String.
 */
package ru.dortavo.repository

interface IUserRepository {

    fun phone(): String
}
