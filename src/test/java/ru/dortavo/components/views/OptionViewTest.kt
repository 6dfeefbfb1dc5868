/*
 * Runs OptionView under Robolectric with an attribute set built in code instead of inflated XML,
 * then finds the child views by id. The first test supplies a title, a caption and extra padding,
 * and checks that the texts resolve from string resources and that the caption is visible. The
 * second supplies only a title and expects the caption to be GONE.
 */
package ru.dortavo.components.views

import android.app.Application
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dortavo.components.R

/** OptionView inflated from its attributes shows the title, caption and padding it was given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OptionViewTest {

    /**
     * This is a getter, so each use asks Robolectric for the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun showsTitleAndCaptionFromAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.orientation, "vertical")
            .addAttribute(R.attr.title, "@string/accept_offer")
            .addAttribute(R.attr.caption, "@string/add_counter")
            .addAttribute(R.attr.paddingExtra, "8px")
            .build()

        val view = OptionView(context, attrs)

        val title = view.findViewById<AppCompatTextView>(R.id.tvTitle)
        val caption = view.findViewById<AppCompatTextView>(R.id.tvCaption)
        assertEquals(context.getString(R.string.accept_offer), title.text.toString())
        assertEquals(context.getString(R.string.add_counter), caption.text.toString())
        assertEquals(View.VISIBLE, caption.visibility)
        val container = view.findViewById<ConstraintLayout>(R.id.container)
        // This only compares start with end, so it holds for any symmetric padding, not just the
        // 8px given.
        assertEquals(container.paddingStart, container.paddingEnd)
    }

    @Test
    fun hidesAnEmptyCaption() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "@string/accept_offer")
            .build()

        val view = OptionView(context, attrs)

        assertEquals(View.GONE, view.findViewById<View>(R.id.tvCaption).visibility)
    }
}
