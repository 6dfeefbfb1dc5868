/*
 * Empty interface that ConditionManager implements; it declares no methods.
 */
package ru.dortavo.managers;

public interface IConditionManager {
}
