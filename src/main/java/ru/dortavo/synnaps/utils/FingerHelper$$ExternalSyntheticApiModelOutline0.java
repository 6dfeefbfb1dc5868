/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package ru.dortavo.synnaps.utils;

public final class FingerHelper$$ExternalSyntheticApiModelOutline0 {
}
