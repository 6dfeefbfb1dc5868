/*
 * A composite input field built from an inflated layout that holds an EditText, two icon buttons,
 * a hint shown either in the middle of an empty field or above it, helper and error lines, an
 * underline and a placeholder. Construction reads the styled attributes and then installs a focus
 * listener and a text watcher on the EditText. On focus changes the field animates the hint. On
 * each edit the watcher recomputes button, hint, placeholder and underline state, may clear the
 * error and can rewrite dots to commas. Public setters change the same views and flags the watcher
 * reads, so its next run can overwrite what they set.
 */
package ru.dortavo.components.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

import ru.dortavo.components.R
import ru.dortavo.core.utils.DelegateProperty
import ru.dortavo.core.utils.ignoreException

class InputTextTwoButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each child-view property calls findViewById on every read rather than caching, so none of
     * them may be read before the layout is inflated in init.
     */
    private val et: EditText
        get() = findViewById(R.id.et)
    private val firstButton: AppCompatImageView
        get() = findViewById(R.id.ivEtButton)
    private val secondButton: AppCompatImageView
        get() = findViewById(R.id.ivRightButton)

    private val topHint: AppCompatTextView
        get() = findViewById(R.id.tvTopHint)
    private val tvHelper: AppCompatTextView
        get() = findViewById(R.id.tvHelper)
    private val middleHint: AppCompatTextView
        get() = findViewById(R.id.tvMiddleHint)
    private val tvError: AppCompatTextView
        get() = findViewById(R.id.tvError)

    private val underline: AppCompatImageView
        get() = findViewById(R.id.ivUnderline)

    private val tvPlaceholder: AppCompatTextView
        get() = findViewById(R.id.tvPlaceholder)

    /**
     * Colour resource for the hint, placeholder and helper text outside the error state; setError
     * restores the top hint to it once the error is cleared.
     */
    private var textAccentColor = R.color.input_middle_hint

    /**
     * Reading returns the EditText content with commas turned into dots when needReplaceCommas is
     * set, so a field showing "3,5" reads as "3.5". Writing goes through setText, with null
     * becoming "".
     */
    private val textDelegate = DelegateProperty<CharSequence?>(
        getter = {
            if (needReplaceCommas) et.text?.toString()?.replace(",", ".") else et.text
        },
        setter = { text ->
            this.setText(text?.toString() ?: "")
        }
    )
    var text: CharSequence? by textDelegate
    /**
     * Writes go to both hint views so whichever one is visible shows the same label; reads come
     * from the top hint only.
     */
    private val hintDelegate = DelegateProperty<CharSequence?>(
        getter = { topHint.text },
        setter = { text ->
            topHint.text = text
            middleHint.text = text
        }
    )
    var hint: CharSequence? by hintDelegate
    /**
     * Writes go through setError, so null or "" leaves the error state.
     */
    private val errorDelegate = DelegateProperty<CharSequence?>(
        getter = { tvError.text },
        setter = { text -> this.setError(text?.toString()) }
    )
    var error: CharSequence? by errorDelegate
    private val helperTextDelegate = DelegateProperty<CharSequence?>(
        getter = { tvHelper.text },
        setter = { text ->
            tvHelper.apply {
                // GONE rather than INVISIBLE, so an empty helper takes no space; setError also
                // hides it while an error is shown.
                visibility = if (!text.isNullOrEmpty()) VISIBLE else GONE
                this.text = text
            }
        }
    )
    var helperText: CharSequence? by helperTextDelegate
    private var needReplaceCommas: Boolean = false
    /**
     * When false, the text watcher clears any shown error on every edit.
     */
    private var keepErrorOnTextChange: Boolean = false
    /**
     * Mirrors whether setError last received non-empty text; the text watcher reads it.
     */
    private var isError = false
    /**
     * Text exactly equal to this string is treated like empty text for the first button, e.g. with
     * "+7" the button stays hidden while only "+7" is typed.
     */
    private var activePrefix: String? = null
    private var isFirstButtonAlwaysVisible = false
    /**
     * Keeps the first button hidden and the underline in its empty colour while the watcher runs.
     */
    private var isReadOnly = false
    /**
     * Assigned at the end of init and started from animateHint on focus changes.
     */
    private lateinit var expandHintAnimation: Animation
    private lateinit var collapseHintAnimation: Animation

    /**
     * Shown in tvPlaceholder only while the field is empty and focused, so that the middle hint is
     * hidden.
     */
    private var placeholderText: String? = null

    init {
        // Must come first, because every child accessor looks up views from this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_input_two_buttons, this, true)
        // Without attrs none of the attribute-driven setup runs, and buttons and hints keep the
        // visibility they have in the layout.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.InputTextTwoButtons)
            handleAttributes(typedArray)
            typedArray.recycle()
            // android:maxLength is read through a separate single-entry array, so index 0 is that
            // attribute; -1 means it was not set.
            val androidSafeAttrs = context.obtainStyledAttributes(attrs, STYLE_ATTRIBUTES)
            val maxLength = androidSafeAttrs.getInt(0, -1)
            // addFilter replaces the whole filter array, so any later addFilter call drops this
            // length limit.
            if (maxLength > -1) addFilter(InputFilter.LengthFilter(maxLength))
            androidSafeAttrs.recycle()
        }
        assignFocusChangeListener(et)
        setOnTextChangedListenerAndReplaceCommas(et)

        underline.setBackgroundResource(R.color.input_underline_empty)

        // Moves the middle hint from its collapsed to its expanded margin and size. Once it
        // finishes, it swaps to the top hint and may fade in the placeholder. Example: with
        // margins of 8px and 24px, a frame at 0.5 gives a bottom margin of 8 + 16 × 0.5 = 16.
        expandHintAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Сдвиг нижнего отступа для анимации
                val layoutParams = middleHint.layoutParams as MarginLayoutParams
                layoutParams.bottomMargin = getCurrentAnimationPosition(
                    R.dimen.middle_hint_bottom_margin_collapsed,
                    R.dimen.middle_hint_bottom_margin_expanded,
                    interpolatedTime
                ).toInt()
                middleHint.layoutParams = layoutParams
                // Размер текста для анимации
                val textSizePx = getCurrentAnimationPosition(
                    R.dimen.middle_hint_size_collapsed, R.dimen.middle_hint_size_expanded, interpolatedTime
                )
                // The pixel size is divided by density, and the textSize setter takes the result
                // as sp, e.g. 32px at density 2 becomes 16.
                middleHint.textSize = textSizePx.convertSpToPixels(this@InputTextTwoButtons.context)
                // Завершили анимацию
                if (interpolatedTime >= 1f) {
                    topHint.visibility = View.VISIBLE
                    middleHint.visibility = View.GONE
                    // The placeholder fades in only if it is not already visible, has text and the
                    // field is still empty when the animation ends.
                    if (tvPlaceholder.visibility != View.VISIBLE && !placeholderText.isNullOrEmpty()
                        && et.text.isNullOrEmpty()
                    ) {
                        tvPlaceholder.visibility = if (!placeholderText.isNullOrEmpty()) View.VISIBLE else View.GONE
                        inPlaceHolderAnimation()
                    }
                }
            }
        }

        collapseHintAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // This guard skips frames while the middle hint is shown and the top hint is not
                // INVISIBLE. The first frame that passes sets the top hint INVISIBLE, so every
                // later frame continues.
                if (middleHint.visibility == View.VISIBLE && topHint.visibility != View.INVISIBLE) return
                tvPlaceholder.visibility = View.GONE
                middleHint.visibility = View.VISIBLE
                topHint.visibility = View.INVISIBLE
                // Сдвиг нижнего отступа для анимации
                val layoutParams = middleHint.layoutParams as MarginLayoutParams
                layoutParams.bottomMargin = getCurrentAnimationPosition(
                    R.dimen.middle_hint_bottom_margin_expanded,
                    R.dimen.middle_hint_bottom_margin_collapsed,
                    interpolatedTime
                ).toInt()
                middleHint.layoutParams = layoutParams
                // Размер текста для анимации
                val textSizePx = getCurrentAnimationPosition(
                    R.dimen.middle_hint_size_expanded, R.dimen.middle_hint_size_collapsed, interpolatedTime
                )
                middleHint.textSize = textSizePx.convertSpToPixels(this@InputTextTwoButtons.context)
            }
        }
    }

    fun setAfterTextChangedListener(block: (String) -> Unit) {
        // Each call adds one more watcher that repeats all the visibility and comma logic and then
        // passes the text on. Watchers are never removed.
        setOnTextChangedListenerAndReplaceCommas(et, block)
    }

    /**
     * Set click listener on this view
     */
    fun setOnClickListener(listener: () -> Unit) =
        findViewById<View>(R.id.viewClickInterceptor).run {
            // The interceptor is hidden until a listener is set; once made visible, it takes the
            // clicks.
            visibility = VISIBLE
            setOnClickListener { listener.invoke() }
        }

    fun setOnFirstButtonClickListener(
        @DrawableRes res: Int? = null,
        isFirstButtonAlwaysVisible: Boolean = false,
        listener: (() -> Unit)? = null
    ) {
        this.isFirstButtonAlwaysVisible = isFirstButtonAlwaysVisible
        // Passing false does not hide the button here; the watcher decides its visibility on the
        // next edit.
        if (isFirstButtonAlwaysVisible) firstButton.visibility = View.VISIBLE

        firstButton.setOnClickListener { listener?.invoke() }
        res?.let { firstButton.setBackgroundResource(it) }
    }

    fun setOnSecondButtonClickListener(listener: (() -> Unit)?) {
        secondButton.setOnClickListener { listener?.invoke() }
    }

    fun setText(newText: String) {
        // et.setText fires the watcher synchronously, and the watcher then recomputes both hints
        // from text and focus, so these values last only where it agrees. For example, empty text
        // becomes an INVISIBLE top hint rather than GONE.
        middleHint.visibility = if (newText.isEmpty()) VISIBLE else GONE
        topHint.visibility = if (newText.isEmpty()) GONE else VISIBLE
        et.setText(newText)
        et.setSelection(et.length())
    }

    /**
     * Устанавливает маску для поля (о формате см. в [MaskedTextChangedListener])
     */
    fun setTextMask(mask: String) {
        // The mask serves as both the primary format and the only affine format, with PREFIX
        // affinity and no value listener. This adds another text watcher to the EditText.
        MaskedTextChangedListener.installOn(
            et,
            mask,
            arrayListOf(mask),
            AffinityCalculationStrategy.PREFIX,
            null
        )
    }

    /**
     * Set action on the keyboard action button
     * @param imeOption IME action of the keyboard button to handle
     * @param onAction action to run when that button is pressed
     */
    fun onActionButtonClick(
        imeOption: Int = EditorInfo.IME_ACTION_NEXT,
        onAction: () -> Unit
    ) {
        et.imeOptions = imeOption
        et.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == imeOption) {
                onAction()
                true
            } else {
                false
            }
        }
    }

    /**
     * Change state to error if str not null/empty
     */
    fun setError(str: String?) {
        isError = str.isNullOrEmpty().not()
        tvError.visibility = if (isError) VISIBLE else INVISIBLE
        tvError.text = str ?: ""
        // The helper reappears only when the error is cleared and helper text exists.
        tvHelper.visibility = if (isError.not() && !helperText.isNullOrEmpty()) VISIBLE else GONE
        // Priority is error colour first, then the active colour for focused non-empty text, then
        // the empty colour.
        underline.setBackgroundResource(
            if (isError) R.color.input_error
            else if (et.text.isNotEmpty() && et.hasFocus()) R.color.input_underline
            else R.color.input_underline_empty
        )
        // Only the top hint changes colour; the middle hint keeps the accent colour.
        setTextColorResource(topHint, if (isError) R.color.input_error else textAccentColor)
    }

    fun clear() {
        // Focus is requested before clearing, so the watcher fired by setText("") sees focus. It
        // then hides the middle hint, shows the top hint and shows the placeholder if one is set.
        et.requestFocus()
        et.setText("")
        setError(null)
    }

    fun addFilter(vararg filters: InputFilter) {
        // This replaces every filter, including the maxLength filter added in init.
        et.filters = filters
    }

    fun setTransformationMethod(method: TransformationMethod?) {
        et.transformationMethod = method
        // move text cursor from start to end
        et.text?.let { et.setSelection(it.length) }
    }

    /**
     * [middleHint] move to top hint with animation
     */
    private fun animateHint(isCollapsed: Boolean) {
        // Animations run only on an empty field; with text, the watcher alone sets the hint state.
        // isCollapsed is the focus flag, so true means focus was gained and the hint expands
        // upward.
        if (et.text.toString() != "") return
        if (isCollapsed) {
            // The top hint is already shown and the middle one hidden, so there is nothing to
            // animate.
            if (topHint.visibility == VISIBLE && middleHint.visibility != VISIBLE) return
            expandHintAnimation.apply {
                duration = 80
                startAnimation(this)
            }
        } else {
            // The middle hint already sits alone in the field, so there is nothing to animate.
            if (middleHint.visibility == VISIBLE && topHint.visibility != VISIBLE) return
            collapseHintAnimation.apply {
                duration = 80
                startAnimation(this)
            }
        }
    }

    /**
     * При осстутствии текста добавлен хинт-placehlder отображение растворяется
     */
    private fun inPlaceHolderAnimation() {
        // Fades the placeholder from transparent to opaque over 200 ms.
        val fadeInAnimation = AlphaAnimation(0f, 1f)
        fadeInAnimation.duration = 200
        tvPlaceholder.startAnimation(fadeInAnimation)
    }

    /**
     * Linear interpolation between two dimensions in pixels. Example: from 10 to 20 at a step of
     * 0.25 gives 10 + 10 × 0.25 = 12.5.
     */
    private fun getCurrentAnimationPosition(
        @DimenRes fromPos: Int,
        @DimenRes toPos: Int,
        stepPosition: Float
    ): Float {
        val startPosDp = resources.getDimension(fromPos)
        val endPosDp = resources.getDimension(toPos)
        return startPosDp + ((endPosDp - startPosDp) * stepPosition)
    }

    private fun Float.convertSpToPixels(context: Context): Float {
        // Divides a pixel value by screen density, e.g. 24 at density 3 gives 8.
        return this / context.resources.displayMetrics.density
    }

    private fun setTextColorResource(tv: AppCompatTextView, @ColorRes res: Int) {
        tv.setTextColor(ContextCompat.getColor(tv.context, res))
    }

    @SuppressLint("TooLongMethod")
    private fun handleAttributes(typedArray: TypedArray) {
        isFirstButtonAlwaysVisible =
            typedArray.getBoolean(R.styleable.InputTextTwoButtons_firstButtonAlwaysVisible, false)
        typedArray.getResourceId(R.styleable.InputTextTwoButtons_firstIconDrawable, -1)
            .also { res ->
                val isVisible = res != -1 && isFirstButtonAlwaysVisible
                firstButton.visibility = if (isVisible) VISIBLE else GONE
                if (res != -1) firstButton.setBackgroundResource(res)
            }
        typedArray.getResourceId(R.styleable.InputTextTwoButtons_secondIconDrawable, -1)
            .also { res ->
                secondButton.visibility = if (res != -1) VISIBLE else GONE
                if (res != -1) secondButton.setBackgroundResource(res)
            }
        hint = typedArray.getString(R.styleable.InputTextTwoButtons_android_hint)
        activePrefix = typedArray.getString(R.styleable.InputTextTwoButtons_activePrefix)
        // When editable is false, the EditText cannot take focus, so taps never run the focus
        // listener or the hint animations. The default is true.
        typedArray.getBoolean(R.styleable.InputTextTwoButtons_editable, true)
            .also { res ->
                et.isClickable = res
                et.isCursorVisible = res
                et.isFocusable = res
                et.isFocusableInTouchMode = res
            }
        needReplaceCommas = typedArray.getBoolean(R.styleable.InputTextTwoButtons_replaceCommas, false)
        keepErrorOnTextChange =
            typedArray.getBoolean(R.styleable.InputTextTwoButtons_keepErrorOnTextChange, false)

        // inputType is set before digits because setting an input type also sets a key listener;
        // the DigitsKeyListener assigned afterwards overrides it.
        et.inputType = typedArray.getInt(
            R.styleable.InputTextTwoButtons_android_inputType,
            InputType.TYPE_CLASS_TEXT
        )
        typedArray.getString(R.styleable.InputTextTwoButtons_android_digits)
            ?.takeIf { it.isNotBlank() }
            ?.let { et.keyListener = DigitsKeyListener.getInstance(it) }
        typedArray.getString(R.styleable.InputTextTwoButtons_text_mask)
            ?.takeIf { it.isNotBlank() }
            ?.let(::setTextMask)
        placeholderText = typedArray.getString(R.styleable.InputTextTwoButtons_placeholderText).also {
            if (it != null) tvPlaceholder.text = it
        }
        // Helper and error get the same line settings, so swapping one for the other keeps the
        // field height.
        typedArray.getInt(R.styleable.InputTextTwoButtons_helper_max_lines, 1)
            .also {
                tvHelper.maxLines = it
                tvError.maxLines = it
            }
        typedArray.getInt(R.styleable.InputTextTwoButtons_helper_lines, 1)
            .also {
                tvHelper.setLines(it)
                tvError.setLines(it)
            }
        // The accent colour is applied to four views; the error line keeps its layout colour.
        textAccentColor =
            typedArray.getResourceId(R.styleable.InputTextTwoButtons_textAccentColor, R.color.input_middle_hint)
        val accentColor = ResourcesCompat.getColor(resources, textAccentColor, context.theme)
        middleHint.setTextColor(accentColor)
        topHint.setTextColor(accentColor)
        tvPlaceholder.setTextColor(accentColor)
        tvHelper.setTextColor(accentColor)
    }

    fun setOnEditTextFocusChangeListener(validateAction: (str: String) -> Unit) {
        // Assigning onFocusChangeListener replaces the listener from assignFocusChangeListener, so
        // afterwards focus no longer animates the hint or recolours the underline. Gaining focus
        // clears the error, and losing it passes non-blank text to validateAction.
        et.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            (view as? EditText)?.apply {
                if (hasFocus) {
                    this@InputTextTwoButtons.error = null
                } else {
                    val str = text.toString()
                    if (str.isBlank()) return@apply
                    validateAction.invoke(str)
                }
            }
        }
    }

    fun setReadOnly(isReadOnly: Boolean) {
        this.isReadOnly = isReadOnly
        et.isEnabled = isReadOnly.not()
        // Leaving read-only shows the first button at once, even with empty text, until the next
        // edit recomputes it.
        firstButton.visibility = if (this.isReadOnly.not()) VISIBLE else GONE
        val colorId = if (isReadOnly) R.color.input_underline_empty
        else if (text.isNullOrEmpty()) R.color.input_underline_empty else R.color.input_underline
        // Uses the empty colour when read-only or empty, and the active colour otherwise; focus is
        // not considered here, unlike in the watcher.
        underline.setBackgroundColor(ContextCompat.getColor(context, colorId))
    }

    fun setOnTextChangedListener(block: ((Editable?) -> Unit)) {
        // Forwards the edited text to the block after every change
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                block(s)
            }
        }
        // Adds a watcher without removing earlier ones, so every call stacks another callback.
        et.addTextChangedListener(watcher)
    }

    private fun setOnTextChangedListenerAndReplaceCommas(et: EditText, listener: ((String) -> Unit)? = null) {
        // Captured per call. The et.setText below re-enters this same watcher synchronously, and
        // the flag makes that nested run skip the rewrite instead of recursing.
        var isReplacingText = false
        setOnTextChangedListener { _ ->
            val isTextEmpty = et.text.isNullOrEmpty()
            val str = et.text?.toString()
            // The first button is shown for editable, non-empty text that differs from
            // activePrefix, or always when the flag is set.
            val isActivatePrefix = !isReadOnly && !isTextEmpty && str != activePrefix
            firstButton.visibility = if (isActivatePrefix || isFirstButtonAlwaysVisible) VISIBLE else GONE
            if (isTextEmpty) {
                // Resets the middle hint to the collapsed size whenever the text becomes empty,
                // matching the size the collapse animation ends at.
                val startTextSize = et.context.resources.getDimension(R.dimen.middle_hint_size_collapsed)
                middleHint.textSize = startTextSize.convertSpToPixels(et.context)
            }
            // Empty and unfocused shows the middle hint and makes the top hint INVISIBLE, keeping
            // its space; every other case shows the top hint.
            middleHint.visibility = if (isTextEmpty && !et.hasFocus()) VISIBLE else GONE
            topHint.visibility = if (isTextEmpty && et.hasFocus().not()) INVISIBLE else VISIBLE
            tvPlaceholder.visibility = if (placeholderText.isNullOrEmpty()
                || !isTextEmpty || middleHint.visibility == VISIBLE
            ) GONE else VISIBLE

            if (isError && keepErrorOnTextChange.not()) setError(null)
            underline.setBackgroundColor(
                ContextCompat.getColor(
                    et.context,
                    if (!isReadOnly && !isTextEmpty && et.hasFocus()) R.color.input_underline else R.color.input_underline_empty
                )
            )
            // The rewrite turns dots into commas, keeps at most two characters after the first
            // comma, then drops a trailing duplicate comma. Example: "12.345" becomes "12,345" and
            // then "12,34". The text is set again even when unchanged, so the nested watcher run
            // still updates the views.
            if (needReplaceCommas && !isReplacingText) {
                isReplacingText = true
                ignoreException {
                    val text = et.text
                        .replace(regex = Regex("[.]"), replacement = ",")
                        .toTwoSignAfterComa()
                        .removeCommaDuplicates()
                    et.setText(text)
                    et.setSelection(et.length())
                }
                isReplacingText = false
            }
            // The listener receives the text as it reads after any rewrite.
            listener?.invoke(et.text.toString())
        }
    }

    private fun String.removeCommaDuplicates(): String {
        var countCommas = 0
        this.forEach {
            if (it == ',') countCommas++
        }
        // With more than one comma, only the final character is removed, e.g. "1,5," becomes
        // "1,5".
        return if (countCommas > 1) this.subSequence(0, this.length - 1).toString()
        else this
    }

    private fun String.toTwoSignAfterComa(): String {
        val splitString = this.split(",")
        // Split parts beyond the second are dropped when truncating, e.g. "1,234,5" becomes
        // "1,23". If the part after the first comma has two characters or fewer, the input is
        // returned whole.
        return when (splitString.size) {
            1, 0 -> this
            else -> {
                if (splitString[1].length > 2) "${splitString[0]},${splitString[1].substring(0, 2)}"
                else this
            }
        }
    }

    private fun assignFocusChangeListener(et: EditText) {
        et.setOnFocusChangeListener { v, hasFocus ->
            if (v == et) {
                // The active underline colour applies only to focused non-empty text; then the
                // hint animates according to the focus direction.
                val backgroundResId = if (hasFocus && et.text.isNotEmpty()) R.color.input_underline
                else R.color.input_underline_empty
                underline.setBackgroundResource(backgroundResId)
                animateHint(hasFocus)
            } else {
                underline.setBackgroundResource(R.color.input_underline_empty)
            }
        }
    }

    companion object {
        /**
         * The array index used in init depends on this order, so android:maxLength must stay
         * first.
         */
        private val STYLE_ATTRIBUTES = intArrayOf(
            android.R.attr.maxLength
        )
    }
}
