/*
 * Contract exposing a restriction flag and a back action.
 */
package ru.dortavo.fragment

interface IAccessRestrictionUseCase {

    val hasRestriction: Boolean

    fun back()
}
