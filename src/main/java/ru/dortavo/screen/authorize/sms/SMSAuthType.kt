package ru.dortavo.screen.authorize.sms

/**
 * Тип авторизации пользователя
 *
 * Обычная авторизация
 * Добавление аккаунта
 */
enum class SMSAuthType {
    AUTH,
    ADD_ACCOUNT
}
