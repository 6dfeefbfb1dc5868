/*
 * Maps numeric error codes to dialog messages, each made of an optional title string resource and
 * an optional description resource. The public method picks a pair in a when expression and passes
 * it to one of two private builders. Both builders wrap the pair in a DialogMsg. Codes that are
 * not listed fall back to the generic alert title and description pair. The object keeps no state
 * between calls.
 */
package ru.dortavo.fragment

import androidx.annotation.StringRes
import by.mts.client.R

import ru.dortavo.components.fragment.dialogs.ErrorCodeDelegate
import ru.dortavo.components.fragment.dialogs.data.DialogMsg
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

object ByErrorCodeDelegate : ErrorCodeDelegate {

    /**
     * Builds a new DialogMsg on each call, and the same code always yields the same resource pair.
     * For example, 1739 gives error_title_1300 with promised_payment_plug_in_error_1739, while an
     * unlisted code such as 42 reaches the else branch and gives alert_dialog_title with
     * alert_dialog_description.
     */
    override fun errorCodeToDialogMessage(code: Int): IDialogMsg {
        return when (code) {
            5 -> getMessage(R.string.error_title_5, R.string.error_description_5)
            // Codes 1000 and 1002, and 1739 through 1746 except 1744, reuse the title resource
            // named for 1300 instead of a title of their own.
            1000 -> getMessage(R.string.error_title_1300, R.string.authorized_common_error)
            1002 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1002)
            1108 -> getMessage(R.string.alert_dialog_title, R.string.alert_dialog_description)
            1109 -> getMessage(R.string.alert_dialog_title, R.string.msg_error_1109)
            1110 -> getMessage(R.string.alert_dialog_title, R.string.msg_error_1110)
            // Only description is named, so title stays null. The message for 1202, 1203, 1204 and
            // 12041 therefore carries no title resource.
            1202 -> getMessage(description = R.string.error_description_1202)
            1203 -> getMessage(description = R.string.error_description_1203)
            1204 -> getMessage(description = R.string.error_description_1204)
            1300 -> getMessage(R.string.error_title_1300, R.string.error_description_1300)
            1350 -> getMessage(R.string.error_title_1350, R.string.error_description_1350)
            1400 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1400)
            1403 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1403)
            1406 -> getMessage(R.string.error_title_1406, R.string.error_description_1406)
            1410 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1410)
            1450 -> getMessage(R.string.error_title_1450, R.string.error_description_1450)
            1476 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1476)
            1506 -> getMessage(R.string.alert_dialog_title, R.string.error_1506_description)
            1700 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1700)
            1739 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1739)
            1740 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1740)
            1741 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1741)
            1742 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1742)
            1743 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1743)
            1745 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1745)
            1746 -> getMessage(R.string.error_title_1300, R.string.promised_payment_plug_in_error_1746)
            1825 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1825)
            1891 -> getMessage(R.string.error_title_1891, R.string.error_description_1891)
            1898 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1898)
            1899 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1899)
            1900 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1900)
            1901 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1901)
            1902 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1902)
            1903 -> getMessage(R.string.alert_dialog_title, R.string.error_description_1903)
            2200 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2200)
            2201 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2201)
            2203 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2203)
            2204 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2204)
            2205 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2205)
            2206 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2206)
            2207 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2207)
            2208 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2208)
            2209 -> getMessage(R.string.alert_dialog_title, R.string.error_description_2209)
            // Codes in the 7000 range go through getMessageDefaultTitle, which fixes the title to
            // alert_dialog_title. The suffixes of the description resources do not follow code
            // order: 7000 maps to wrong_payment_error_4 and 7006 to wrong_payment_error_2.
            7000 -> getMessageDefaultTitle(R.string.wrong_payment_error_4)
            7001 -> getMessageDefaultTitle(R.string.wrong_payment_error_5)
            7002 -> getMessageDefaultTitle(R.string.wrong_payment_error_7)
            7003 -> getMessageDefaultTitle(R.string.wrong_payment_error_15)
            7004 -> getMessageDefaultTitle(R.string.wrong_payment_error_16)
            7005 -> getMessageDefaultTitle(R.string.wrong_payment_error_6)
            7006 -> getMessageDefaultTitle(R.string.wrong_payment_error_2)
            // Both codes share one description, so they show identical text.
            7008, 7009 -> getMessageDefaultTitle(R.string.wrong_payment_error_10)
            7010 -> getMessageDefaultTitle(R.string.wrong_payment_error_12)
            7011 -> getMessageDefaultTitle(R.string.wrong_payment_error_8)
            7012 -> getMessageDefaultTitle(R.string.wrong_payment_error_3)
            7013 -> getMessageDefaultTitle(R.string.wrong_payment_error_13)
            7100 -> {
                getMessage(
                    R.string.agreements_error_title,
                    R.string.agreements_error_desc
                )
            }
            // 12041 uses msg_error_1204, which is a different resource from error_description_1204
            // used by code 1204.
            12041 -> getMessage(description = R.string.msg_error_1204)
            -1 -> {
                // Negative codes are matched like any other value, and -1 gets its own title and
                // description pair.
                getMessage(
                    R.string.alert_dialog_title_timeout,
                    R.string.alert_dialog_description_timeout
                )
            }
            -2 -> {
                // -2 produces the same pair as 1108 and the else branch.
                getMessage(
                    R.string.alert_dialog_title,
                    R.string.alert_dialog_description
                )
            }
            else -> getMessage(R.string.alert_dialog_title, R.string.alert_dialog_description)
        }
    }

    /**
     * Used by entries that differ only in description. A null description is passed straight
     * through to DialogMsg.
     */
    private fun getMessageDefaultTitle(@StringRes description: Int?): IDialogMsg {
        return DialogMsg(R.string.alert_dialog_title, description)
    }

    /**
     * Both parameters default to null, so callers can name only description. Nothing checks that
     * at least one of them is non-null.
     */
    private fun getMessage(@StringRes title: Int? = null, @StringRes description: Int? = null): IDialogMsg {
        return DialogMsg(title, description)
    }
}
