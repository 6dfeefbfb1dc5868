/*
 * Holds one nullable value of any type inside a non-null wrapper.
 */
package ru.dortavo.screen.tariffs.models

class Container<T>(val data: T?)
