package ru.dortavo.di

import javax.inject.Scope

/**
 * Scope of bindings kept for the life of the component that holds them.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
