package ru.dortavo.mymts

/**
 * The check returns nothing, so any outcome is handled inside the implementation.
 */
interface IAuthUserStateUseCase {
    /**
     * Checks that user have access to App data.
     */
    fun checkUserHaveAccessToData()
}
