/*
 * Supplies the layout, themes and binding callback a delegate uses to inflate, style and fill its
 * content view with title and description.
 */
package ru.dortavo.components.fragment.dialogs.data

import android.view.View
import androidx.annotation.StyleRes

interface AlertDialogSettings {
    val layout: Int
    @get:StyleRes val appTheme: Int
    @get:StyleRes val dialogStyleRes: Int
    val defaultNegativeButtonTextRes: Int
    val defaultTextData: IDialogMsg
    val bindView: (view: View, title: CharSequence, description: CharSequence) -> Unit
}
