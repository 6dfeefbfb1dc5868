package ru.dortavo.screen.home.di

import javax.inject.Scope

/**
 * Scope of the home screen bindings: one presenter, interactor and repository per holder of the
 * scope.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HomePerFeature
