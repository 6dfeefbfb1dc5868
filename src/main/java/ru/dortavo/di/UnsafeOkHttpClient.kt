package ru.dortavo.di

import javax.inject.Qualifier

/**
 * Marks the plain OkHttpClient (NetworkModule.okHttpClientUnsafe) used for images by URL, apart
 * from the one that carries the backend's packets.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UnsafeOkHttpClient
