/*
 * Builds a row of one-digit edit cells for entering a code, with an error line under it, and
 * reports the joined code once every cell is filled. The cell count comes from the symbols
 * attribute in init; getTextFields creates the cells, stores them in inputs and wires the text,
 * focus and touch listeners that keep focus on the next cell to write. Delete keys are handled
 * centrally in dispatchKeyEvent, and taps go through a gesture detector that opens the soft
 * keyboard. setError and removeError switch the red styling and the error line, and isError
 * records which state is shown.
 */
package ru.dortavo.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import by.mts.client.R

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Date

import ru.dortavo.components.utils.dpToPx
import ru.dortavo.components.utils.setTextColorRes
import ru.dortavo.mymts.R.styleable

import timber.log.Timber

class SMSCodeInputView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // Number of cells, read once in init; it is 0 when the attribute is absent, and then no cells
    // are built.
    private var symbols = 0

    // The shown cells in left-to-right order; code, setCode, the error styling and the key
    // handling all index into this list.
    private val inputs = ArrayList<AppCompatEditText>()

    // Assigned in init after the cells exist; their touch listeners read it only when a touch
    // arrives, and by then it is set.
    private lateinit var gd: GestureDetector

    // Invoked only from the last cell's text watcher, and only when no cell is empty.
    private var doAfterCodeEntered: ((String) -> Unit)? = null
    fun setDoAfterCodeEntered(block: (String) -> Unit) {
        doAfterCodeEntered = block
    }

    init {

        orientation = VERTICAL

        context.theme.obtainStyledAttributes(attrs, styleable.SMSCodeInput, 0, 0).apply {
            symbols = getInteger(styleable.SMSCodeInput_symbols, 0)
            recycle()
        }

        // Added as the first child, so the error text sits below the cells.
        LinearLayout(context).apply {
            orientation = HORIZONTAL
            getTextFields(symbols)
                .forEach { et ->
                    addView(et)
                }
            this@SMSCodeInputView.addView(this)
        }
        // Kept INVISIBLE rather than GONE, so its space is reserved and showing an error does not
        // shift the layout; setError and removeError find it by this id.
        AppCompatTextView(context).apply {
            setText(R.string.sms_code_error)
            setTextColorRes(R.color.negative)
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_12))
            visibility = View.INVISIBLE
            id = R.id.error
            addView(this)
        }

        // GestureDetector requires this base listener, but it reacts to nothing; taps are handled
        // by the double-tap listener below.
        gd = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent?) {
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {
            }
        })

        // A confirmed single tap or a double tap on any cell asks for the soft keyboard.
        gd.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                showKeyboard(context)
                return false
            }

            override fun onDoubleTap(e: MotionEvent?): Boolean {
                showKeyboard(context)
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                return false
            }

        })

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun getTextFields(symbols: Int): List<AppCompatEditText> {
        val fields = ArrayList<AppCompatEditText>()
        for (i in 0 until symbols) {
            AppCompatEditText(context).apply {

                // For 4 symbols the row spans -4 + 4 × 32 + 3 × 12 = 160 dp, because the first
                // cell has a -4 dp margin and each later one has 12 dp.
                val vWidth = dpToPx(ET_WIDTH, context)

                val lp = LayoutParams(vWidth, LayoutParams.WRAP_CONTENT)
                val margin = if (i > 0) LEFT_MARGIN_DEFAULT else LEFT_MARGIN_FIRST
                lp.setMargins(
                    dpToPx(margin, context),
                    0,
                    0,
                    0
                )
                layoutParams = lp
                inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                gravity = Gravity.CENTER_HORIZONTAL
                keyListener = DigitsKeyListener.getInstance("0123456789")
                isLongClickable = false
                setTextIsSelectable(true)
                setTextIsSelectable(false)
                isFocusableInTouchMode = true
                isFocusable = true
                isClickable = true

                fields.add(this)
            }
        }
        // Replaces any earlier cells, so inputs matches the returned list.
        inputs.clear()
        inputs.addAll(fields)

        fields.forEachIndexed { index, et ->
            val nextEt = fields.getOrNull(index + 1)
            val lastEt = fields.getOrNull(index - 1)
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    //убираем ошибку при изменении кода
                    if (isError) {
                        removeError()
                    }

                    // before == 1 with one character means a filled cell's text was replaced, for
                    // example when the focus listener re-sets it. Focus then moves on, and the
                    // completion check is skipped.
                    if (before == 1 && s?.length == 1) {
                        nextEt?.requestFocus()
                    } else if (s.isNullOrEmpty()) {
                        lastEt?.requestFocus()
                    } else {
                        if (nextEt != null) {
                            nextEt.requestFocus()
                        } else {
                            //если есть пустые ячейки - окончательно не заполнен

                            if (inputs.none { it.length() == 0 }) {
                                val muthaAnus = code
                                doAfterCodeEntered?.invoke(muthaAnus)

                            }

                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

            // Focusing an empty cell redirects to the first empty one, so digits go in left to
            // right with no gaps.
            et.setOnFocusChangeListener { v, hasFocus ->
                if (v == et && hasFocus) {

                    //если ячейка в фокусе пуста, переводим фокус на первую пустую
                    if (et.length() == 0) {

                        val firstToWrite = inputs.firstOrNull { it.length() == 0 }
                            ?: return@setOnFocusChangeListener

                        //если объект не первый в списке для записи возвращаемся
                        if (firstToWrite != v) {
                            et.clearFocus()
                            firstToWrite.requestFocus()
                        }

                        return@setOnFocusChangeListener
                    }

                    //если это последнее, ничего не делаем
                    if (inputs.indexOf(et) == symbols - 1) {
                        return@setOnFocusChangeListener
                    }

                    //если это не последнее, заново выставляем текст ячейки
                    val text = et.text?.toString() ?: ""
                    // Re-setting the same text fires onTextChanged with before == 1 and a length
                    // of 1, so focusing a filled cell passes focus on to the next cell.
                    et.setText(text)
                }
            }

            // Returning false leaves the touch to the cell itself; the detector only watches for
            // taps.
            et.setOnTouchListener { v, event ->
                gd.onTouchEvent(event)
                false
            }
        }

        return fields

    }

    val code: String
        get() {
            // Null text maps to a space. Empty cells add nothing, so a partly filled code is
            // shorter than symbols.
            return inputs.map { it.text?.toString() ?: " " }.joinToString(prefix = "", separator = "", postfix = "")
        }

    fun setCode(code: String) {
        // A length mismatch is logged and nothing changes. A valid code is written cell by cell,
        // and the callback fires only if the last cell was empty before its write.
        if (code.length != symbols || inputs.size != symbols) {
            Timber.e("invalid symbols qty in code (${code.length})")
            return
        }

        repeat(symbols) { i ->
            inputs[i].setText(code[i].toString())
        }

    }

    fun setError(message: String) {

        // Tints each cell's text and background with the negative color; removeError clears the
        // filter and resets the text to common_black.
        inputs.forEach { et ->
            et.setTextColorRes(R.color.negative)
            val colorMask = ContextCompat.getColor(
                context, R.color.negative)
            et.background?.setColorFilter(colorMask, PorterDuff.Mode.SRC_ATOP)
        }

        // Every cell's text watcher checks this flag, so the next edit clears the error.
        isError = true
        findViewById<AppCompatTextView>(R.id.error)?.apply {
            this.text = message
            visibility = View.VISIBLE
        }

    }

    private fun removeError() {

        isError = false

        findViewById<AppCompatTextView>(R.id.error)?.apply {
            visibility = View.INVISIBLE
        }

        inputs.forEach { et ->
            et.setTextColorRes(R.color.common_black)
            et.background?.setColorFilter(null)
        }

    }

    // Time in milliseconds of the last accepted delete press.
    private var lastDel = 0L

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {

        // When no cell has focus, every key event is consumed here and none reaches the children.
        val focused = inputs.firstOrNull { it.hasFocus() } ?: return true

        val focusIndex = inputs.indexOf(focused)

        //если фокус не пойман, ничего не делаем
        if (focusIndex == -1) {
            return true
        }

        // Delete is handled here rather than in the cell, so an empty cell can still step back;
        // delete events are consumed whether down or up.
        if (event?.keyCode == KeyEvent.KEYCODE_DEL) {

            if (event?.action != KeyEvent.ACTION_DOWN) {
                return true
            }

            //убиваем дабл делит
            val delay = Date().time - lastDel
            // Presses at 1000 and 1030 ms give a delay of 30, which is under 50, so the second
            // press is dropped and lastDel stays 1000.
            if (delay < FAKE_TAP_DELTA) {
                return true
            }
            lastDel = Date().time

            if (focusIndex == 0) {
                return true
            }

            val previous = inputs.getOrNull(focusIndex - 1) ?: return true

            //если в объекте лежит символ, удаляем его, если пуст - возвращаем фокус.
            if (focused.length() > 0) {
                focused.setText("")
            } else {
                previous.setText("")
                previous.requestFocus()
            }

            return true
        }

        // Other keys, such as digits, go through normal dispatch to the focused cell.
        return super.dispatchKeyEvent(event)
    }

    private var isError = false

    private fun showKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Skips the toggle when the keyboard is already shown, since toggling would hide it.
        if (isKeyboardOpened(imm)) return
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    private fun isKeyboardOpened(inputMethodManager: InputMethodManager): Boolean {
        return try {
            // The height comes from a method looked up by name at runtime. Any failure counts as
            // open, and then showKeyboard does nothing.
            val method: Method = InputMethodManager::class.java.getMethod("getInputMethodWindowVisibleHeight")
            val height = method.invoke(inputMethodManager) as Int
            height > 0
        } catch (e: Exception) {
            true
        }
    }

    companion object {
        private const val FAKE_TAP_DELTA = 50
        private const val ET_WIDTH = 32
        private const val LEFT_MARGIN_DEFAULT = 12
        private const val LEFT_MARGIN_FIRST = -4
    }

}
