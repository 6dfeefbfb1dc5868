/*
 * Lets callers ask whether a screen is still being built.
 */
package ru.dortavo.fragment;

public interface IBuilding {

    boolean isBuilding();

}
