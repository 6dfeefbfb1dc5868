/*
 * Turns taps on chat text into URL callbacks. onTouchEvent maps the touch point to a text offset,
 * takes the first clickable span there and reports a URLSpan's address on finger-up. Selection is
 * cleared on every tap, on initialize and on focus. A zero-width marker span records whether focus
 * arrived moving backwards.
 */
package ru.dortavo.chatcore.adapter

import android.text.NoCopySpan
import android.text.Selection
import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

internal class ChatLinkMovementMethod internal constructor(
    private val onUrlClick: (String) -> Unit
) : ScrollingMovementMethod() {

    companion object {
        private val FROM_BELOW = NoCopySpan.Concrete()
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll; for example, x=50 with 16px left padding and scrollX 0 gives 34.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val links = buffer.getSpans(off, off, ClickableSpan::class.java)

                // Only the first span at the offset counts, and non-URL clickable spans are
                // ignored; returning true for ACTION_DOWN as well keeps the gesture so the
                // matching ACTION_UP arrives here.
                val sp = links.firstOrNull()
                if (sp is URLSpan && event.action == MotionEvent.ACTION_UP) {
                    val url = sp.url
                    onUrlClick(url)
                }

                Selection.removeSelection(buffer)
                return true
            }

            else -> return super.onTouchEvent(widget, buffer, event)
        }
    }

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
        text.removeSpan(FROM_BELOW)
    }

    override fun onTakeFocus(view: TextView, text: Spannable, direction: Int) {
        Selection.removeSelection(text)

        // FOCUS_BACKWARD is tested as a bit flag; the marker is set for backward focus and removed
        // otherwise.
        if (direction and View.FOCUS_BACKWARD != 0) {
            text.setSpan(FROM_BELOW, 0, 0, Spannable.SPAN_POINT_POINT)
        } else {
            text.removeSpan(FROM_BELOW)
        }
    }

    override fun canSelectArbitrarily(): Boolean = true
}
