/*
 * Inline Rx extensions: one reports a metrics event for every item the Observable emits, and the
 * other two convert an Observable into a Single or a Completable.
 */
package ru.dortavo.components.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.components.utils.metrica.MetricaCompositeReporter

inline fun <T> Observable<T>.reportEventOnNext(event: Event): Observable<T> =
		doOnNext { MetricaCompositeReporter.reportEvent(event) }

/**
 * The Single takes the only item and fails if the source emits none or more than one.
 */
inline fun <T> Observable<T>.toSingle(): Single<T> =
		Single.fromObservable(this)

inline fun <T> Observable<T>.toCompletable(): Completable =
		Completable.fromObservable(this)
