/*
 * Maps offer details to a button state from isButtonAvailable, isActive and type. Only the type
 * values "S" and "T" with an available button get a real state; for example, an available,
 * inactive "S" offer yields PLUG_AVAILABLE. An unavailable button or any other type falls through
 * to NONE.
 */
package ru.dortavo.screen.foryouDetails

import ru.dortavo.data.model.DataSpecialOfferDetails

fun DataSpecialOfferDetails.getButtonState(): ButtonOfferState {
    return when {
        isButtonAvailable && !isActive && type == "S" -> ButtonOfferState.PLUG_AVAILABLE
        isButtonAvailable && isActive && type == "T" -> ButtonOfferState.YOUR_TARIFF
        isButtonAvailable && isActive && type == "S" -> ButtonOfferState.PLUGGED
        isButtonAvailable && !isActive && type == "T" -> ButtonOfferState.CHANGE_TARIFF_AVAILABLE
        else -> ButtonOfferState.NONE
    }
}
