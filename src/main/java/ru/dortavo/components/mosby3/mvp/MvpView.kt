package ru.dortavo.components.mosby3.mvp

import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

/**
 * MvpView plays role of V in MVP pattern.
 * You should provide all needed methods to control it just from Presenter.
 */
interface MvpView {
    /**
     * Отобразить диалог с сообщением об ошибке
     *
     * @param msgId         ресурс кода для выдачи сообщения
     * @param parameters    параметры для сообщения
     */
    fun showErrorDialog(msgId: Int, vararg parameters: String = emptyArray())

    /**
     * Отобразить диалог с сообщением об ошибке
     *
     * @param throwable     ошибка, выдающая сообщение
     */
    fun showErrorDialog(throwable: Throwable)

    /**
     * Отобразить однокнопочный диалог с сообщением
     *
     * @param messageStringId   сообщение диалога
     * @param btnRes            параметры для кнопки
     * @param extra             доп. параметры
     * @param callback          возможный колбэк по нажатию на кнопку
     *
     */
    fun showOneButtonDialog(messageStringId: IDialogMsg, btnRes: Array<String> = emptyArray(), extra: Array<String> = emptyArray(), callback: (() -> Unit)? = null)

    /**
     * Отобразить двухкнопочный диалог с сообщением
     *
     * @param messageStringId   сообщение диалога
     * @param description       параметры описания
     * @param extra             доп. параметры
     * @param callback          возможный колбэк по нажатию на кнопку
     *
     */
    fun showTwoButtonDialog(messageStringId: IDialogMsg, description: Array<String> = emptyArray(), extra: Array<String> = emptyArray(), callback: (() -> Unit)? = null)
}
