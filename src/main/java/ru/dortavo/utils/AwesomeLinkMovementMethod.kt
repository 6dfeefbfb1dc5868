/*
 * Lets a TextView scroll while turning taps on URLSpan links into calls to a callback with the
 * link's URL. The TextView does not follow the link itself. Touch down and up are consumed here to
 * find the span and clear any selection. Other touch actions go to the scrolling behaviour. The
 * focus hooks keep a marker span that records whether focus arrived from below.
 */
package ru.dortavo.utils

import android.text.Selection
import android.text.NoCopySpan
import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class AwesomeLinkMovementMethod(private val onUrlClick: (String) -> Unit) : ScrollingMovementMethod() {
    companion object {
        /**
         * Empty marker span placed at offset 0 when focus arrives backward and removed otherwise;
         * NoCopySpan keeps it out of copied text.
         */
        private val FROM_BELOW: Any = NoCopySpan.Concrete()
    }

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
        text.removeSpan(FROM_BELOW)
    }

    override fun onTakeFocus(view: TextView, text: Spannable, dir: Int) {
        Selection.removeSelection(text)
        if (dir and View.FOCUS_BACKWARD != 0) text.setSpan(FROM_BELOW, 0, 0, Spannable.SPAN_POINT_POINT)
        else text.removeSpan(FROM_BELOW)
    }

    override fun canSelectArbitrarily(): Boolean = true

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Converts view coordinates to layout coordinates, e.g. x 50 with left padding 10 and
            // scrollX 20 gives 60.
            val tempX = x - widget.totalPaddingLeft + widget.scrollX
            val tempY = y - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(tempY)
            val off = layout.getOffsetForHorizontal(line, tempX.toFloat())

            // Only the first ClickableSpan at the offset is checked; if it is not a URLSpan,
            // nothing is reported.
            val link = buffer.getSpans(off, off, ClickableSpan::class.java).firstOrNull() as? URLSpan
            // Firing only on up means a press reports the URL once; down is just consumed.
            if (action == MotionEvent.ACTION_UP) link?.run { onUrlClick.invoke(this.url) }

            Selection.removeSelection(buffer)
            return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
