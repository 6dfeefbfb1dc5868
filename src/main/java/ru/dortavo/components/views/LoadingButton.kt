/*
 * A button built on FrameLayout that inflates a layout with a text view and a progress indicator,
 * and exposes text, font, size, accent, background, caps and padding as properties whose getter
 * and setter lambdas read or write those inner views. Styling comes either from XML attributes at
 * construction or from a style resource passed to setStyle; both paths run the same TypedArray
 * routine, which applies fallbacks and then recycles the array. setLoading swaps the text for the
 * progress indicator, and the click wrapper reads the same flag to drop clicks while loading.
 */
package ru.dortavo.components.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.dortavo.components.R
import ru.dortavo.components.databinding.LoadingButtonBinding
import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.setMargins
import ru.dortavo.core.utils.DelegateProperty
import ru.dortavo.core.utils.ignoreException

class LoadingButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LoadingButtonBinding.inflate(LayoutInflater.from(context), this)

    var text by DelegateProperty(
        getter = { binding.textHolder.text.toString() },
        setter = { binding.textHolder.text = it },
    )
    var textColor: ColorStateList by DelegateProperty(
        getter = { binding.textHolder.textColors },
        setter = { binding.textHolder.setTextColor(it) },
    )
    var fontFamily: Typeface? by DelegateProperty(
        getter = { binding.textHolder.typeface },
        setter = { binding.textHolder.setTypeface(it) },
    )
    var textSize by DelegateProperty(
        getter = { binding.textHolder.textSize },
        setter = { binding.textHolder.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) },
    )
    /**
     * The setter tints the indeterminate drawable with MULTIPLY, so the drawable's pixel colors
     * are scaled by the accent and its transparent areas stay transparent.
     */
    var colorAccent by DelegateProperty(
        getter = { 0 },
        setter = {
            binding.progressHolder.indeterminateDrawable.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.MULTIPLY)
        },
    )
    var buttonBackground: Drawable? by DelegateProperty(
        getter = { background },
        setter = { background = it },
    )
    var isAllCaps: Boolean by DelegateProperty(
        getter = { false },
        setter = { binding.textHolder.isAllCaps = it },
    )
    /**
     * The view's own padding is set to zero dp and the value becomes margins on the text view
     * instead; the pixel value is truncated, so 14.7f gives 14 px on each side.
     */
    var customPadding: Float by DelegateProperty(
        getter = { 0f },
        setter = {
            setPadding(0.dpToPx(context), 0.dpToPx(context), 0.dpToPx(context), 0.dpToPx(context))
            binding.textHolder.setMargins(it.toInt(), it.toInt(), it.toInt(), it.toInt())
        },
    )
    /**
     * Read by the click wrapper below; only setLoading changes it.
     */
    private var isLoading: Boolean = false

    init {
        // Without attributes, as in code-only construction, no defaults are applied until setStyle
        // is called.
        attrs?.let { setStyleFromAttrs(it) }
    }

    fun setLoading(isLoading: Boolean) {
        // isInvisible keeps the text's layout space, so showing the progress does not shrink the
        // button.
        binding.textHolder.isInvisible = isLoading
        binding.progressHolder.isVisible = isLoading
        this.isLoading = isLoading
    }

    private fun setStyleFromAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.LoadingButton).useAndDisposeTypedArray()
    }

    fun setStyle(@StyleRes resId: Int) {
        context.obtainStyledAttributes(resId, R.styleable.LoadingButton).useAndDisposeTypedArray()
    }

    /**
     * Every attribute except text is always written, falling back to a default when absent. The
     * array is recycled at the end and must not be touched afterwards.
     */
    private fun TypedArray.useAndDisposeTypedArray() {
        getString(R.styleable.LoadingButton_android_text)?.let { text = it }
        textColor = getColorStateList(R.styleable.LoadingButton_android_textColor) ?: ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_white))
        // -1 is returned when the attribute is absent, which getFont cannot resolve; the lookup
        // runs inside ignoreException.
        val fontId = getResourceId(R.styleable.LoadingButton_android_fontFamily, -1)
        ignoreException {
            fontFamily = ResourcesCompat.getFont(
                context,
                fontId,
            )
        }
        // The attribute is read as a resource id, not a raw dimension, so it has to reference a
        // dimen resource. getDimension returns pixels, matching the pixel unit used by the setter.
        textSize = resources.getDimension(getResourceId(R.styleable.LoadingButton_android_textSize, R.dimen.font_size_14))
        buttonBackground = ResourcesCompat.getDrawable(
            resources,
            getResourceId(R.styleable.LoadingButton_android_background, R.drawable.main_button_red_bkg),
            context.theme,
        )
        colorAccent = ResourcesCompat.getColor(
            resources,
            getResourceId(R.styleable.LoadingButton_android_colorAccent, R.color.common_white),
            context.theme,
        )
        elevation = getDimension(R.styleable.LoadingButton_android_elevation, 0.dpToPx(context).toFloat())
        // The fallback is the current state, so an absent attribute leaves it unchanged; the call
        // goes through the override that also updates the text view.
        isEnabled = getBoolean(R.styleable.LoadingButton_android_enabled, isEnabled)
        isAllCaps = getBoolean(R.styleable.LoadingButton_android_textAllCaps, true)
        // Falls back to 14 dp when no padding is given.
        customPadding = getDimension(R.styleable.LoadingButton_android_padding, 14.dpToPx(context).toFloat())
        recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Passes the state to the text view so its color state list can show the disabled color.
        binding.textHolder.isEnabled = enabled
    }

    // Clicks are ignored while the progress is shown
    override fun setOnClickListener(listener: OnClickListener?) {
        // Even a null listener installs this wrapper, and the wrapper passes the button itself,
        // not the inner text view, to the listener.
        super.setOnClickListener {
            if (!isLoading) listener?.onClick(this)
        }
    }

    companion object
}
