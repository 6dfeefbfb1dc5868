/*
 * Two login modes, each holding string resources for its main button and mode-switch button.
 */
package ru.dortavo.screen.authorize.phone

import androidx.annotation.StringRes
import by.mts.client.R

enum class AuthorizeScreenState(@StringRes val buttonTextRes: Int, @StringRes val stateButtonTextRes: Int) {
    PASSWORD(R.string.enter, R.string.enter_by_sms),
    SMS(R.string.get_sms_code, R.string.auth_back)
}
