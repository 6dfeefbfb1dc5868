/*
 * Emits an item, then drops later ones for time milliseconds, 500 by default, before accepting
 * another.
 */
@file:JvmName("BaseBYFragmentBindingKt")

package ru.dortavo.ui.fragment

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

fun <T : Any> Observable<T>.withThrottle(time: Long = 500L): Observable<T> =
	throttleFirst(
		time,
		TimeUnit.MILLISECONDS,
	)
