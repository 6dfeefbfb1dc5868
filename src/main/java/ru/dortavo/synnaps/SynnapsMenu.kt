/*
 * Declares a menu whose visibility can be read and changed.
 */
package ru.dortavo.synnaps

interface SynnapsMenu {
    var visible: Boolean
}
