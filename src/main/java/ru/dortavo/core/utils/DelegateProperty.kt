/*
 * Property delegate that forwards reads to getter and writes to setter, ignoring thisRef and
 * property.
 */
package ru.dortavo.core.utils

import kotlin.reflect.KProperty

class DelegateProperty<T> (
    private val getter: () -> T,
    private val setter: (T) -> Unit
){
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = getter()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setter(value)
}
