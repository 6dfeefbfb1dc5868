/*
 * Raw text inputs; localPhone is the user's own number for comparison.
 */
package ru.dortavo.screen.shareBalance.domain

class SharedBalanceInputs(val phone: String, val sum: String, var localPhone: String = "")
