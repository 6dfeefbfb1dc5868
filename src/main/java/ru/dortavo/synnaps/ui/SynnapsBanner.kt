/*
 * Declares an empty interface with no members.
 */
package ru.dortavo.synnaps.ui

interface SynnapsBanner {
}
