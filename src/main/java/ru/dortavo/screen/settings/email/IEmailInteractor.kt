package ru.dortavo.screen.settings.email

import io.reactivex.Single

interface IEmailInteractor {
    /**
     * The last e-mail kept in local storage, used to prefill the field.
     */
    val email: String

    /**
     * делает запрос на сервер и сохраняет результат если все прошло успешно
     *
     * @param email - e-mail для сохранения
     */
    fun saveEmail(email: String): Single<EmailState>

    /**
     * валидирует email на корректность
     *
     * @param email e-mail для проверки
     */
    fun validate(email: String): EmailState
}
