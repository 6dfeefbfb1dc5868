/*
 * An EditText that accepts several focus-change listeners. One internal listener, registered with
 * the superclass, forwards each event to the list in registration order. Setting a listener
 * appends it, skipping null and duplicates, and the getter returns the earliest one.
 */
package ru.dortavo.components.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

@SuppressLint("AppCompatCustomView")
class MultiFocusEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : EditText(context, attrs, defStyleAttr) {

    private val focusListeners = mutableListOf<OnFocusChangeListener>()

    // Forwards focus changes to every registered listener
    private val listener = OnFocusChangeListener { view, hasFocus ->
        focusListeners.forEach { it.onFocusChange(view, hasFocus) }
    }

    init {
        // Calls the superclass directly, since the override would only add the forwarder to its
        // own list.
        super.setOnFocusChangeListener(listener)
    }

    override fun getOnFocusChangeListener() = focusListeners.firstOrNull()

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        listener ?: return
        if (listener !in focusListeners) focusListeners.add(listener)
    }
}
