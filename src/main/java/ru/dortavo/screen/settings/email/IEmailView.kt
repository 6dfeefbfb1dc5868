package ru.dortavo.screen.settings.email

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView

interface IEmailView : MvpView {
    /**
     * отображает результат валидации
     *
     * @param validateResult состояние валидации
     */
    fun showValidateResult(validateResult: EmailState)

    /**
     * Emits the trimmed field text on each throttled save click.
     */
    fun btnClicks(): Observable<String>
    fun setEmail(email: String)

    /**
     * нажатие на кнопку назад
     */
    fun backClicks(): Observable<Unit>
    /**
     * Toggles the loading state of the save button.
     */
    fun showLoader(loading: Boolean)
}
