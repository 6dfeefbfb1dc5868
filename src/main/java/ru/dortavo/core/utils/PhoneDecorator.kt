/*
 * Fits the phone's digits into the '_' slots of a mask and copies the mask's other characters as
 * they are.
 */
package ru.dortavo.core.utils

fun String.formatPhoneMask(mask: String): String {
    if (isBlank()) return this
    val result = StringBuilder()
    var i = 0
    // Any digits in the mask count as a prefix to skip. With mask "+7 (___) ___-__-__" the prefix
    // is "7".
    val filter = mask.removeUnusedSymbols().getDigits()
    // Only '+', spaces and '-' are stripped. For example, "+7 999 123-45-67" becomes "9991234567"
    // and formats to "+7 (999) 123-45-67", while a partial "+7 99" gives "+7 (99".
    val phone = this.removeUnusedSymbols().let {
        it.substring(if (filter.isNotEmpty() && it.startsWith(filter)) filter.length else 0, it.length)
    }.replace("-", "")
    for (m in mask.indices) {
        if (mask[m] != '_') {
            result.append(mask[m])
            continue
        }
        if (i >= phone.length) break
        result.append(phone[i])
        i++
        // stop right after the last digit, dropping the rest of the mask
        if (i >= phone.length) break
    }
    return result.toString()
}

private fun String.removeUnusedSymbols() = replace("+", "").replace(" ", "")
