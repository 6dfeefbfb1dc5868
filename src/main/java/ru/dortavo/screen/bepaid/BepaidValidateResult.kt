package ru.dortavo.screen.bepaid

/**
 * Класс, содержащий типы валидации
 */
enum class BepaidValidateResult {
    EMPTY, SUM_NOT_VALID, VALID
}
