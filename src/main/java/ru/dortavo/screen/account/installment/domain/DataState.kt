package ru.dortavo.screen.account.installment.domain

/**
 * Класс для уведомления о состоянии: загрузка, контент, кэш.
 */
enum class DataState {
    /**
     * InstallmentRepository emits only LOADING and CONTENT, never CACHE.
     */
    LOADING, CONTENT, CACHE
}
