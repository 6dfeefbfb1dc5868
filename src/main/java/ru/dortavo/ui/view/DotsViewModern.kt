/*
 * Draws a fixed row of PIN slots. Setting pin moves the active count through setActiveDot and
 * redraws. In secure mode the first activeDot slots show the active drawable and the rest the
 * inactive one. With isSecure off, entered characters are drawn as text and empty slots keep the
 * inactive drawable. onMeasure computes the slot size that drawDot uses, so drawing relies on a
 * prior measure pass.
 */
package ru.dortavo.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import by.mts.client.R
import kotlin.math.max
import ru.dortavo.mymts.R.styleable

class DotsViewModern @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var radius = 0f
    private var drawableActive: Drawable? = null
    private var drawableInactive: Drawable? = null
    var dotSpacing = 20f
        set(value) {
            field = value
            invalidate()
        }
    private var totalNoOfDots: Int
    private var activeDot: Int
    private var colorActive = 0
    private var colorInactive = 0
    /**
     * Filled in onMeasure with the widths of the ten digits followed by absentSymbol; only its
     * largest entry is used, as the text part of the slot width.
     */
    private val widths = FloatArray(11)
    private val rect = Rect()
    /**
     * Slot width and height in pixels, set only in onMeasure and read by drawDot, so they stay 0
     * until the first measure pass.
     */
    private var widthSym = 0f
    private var heightSym = 0f
    private var maxTextHeight = 0
    private var paint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textSize = 40
    private var strokeWidth = 2
    private var absentSymbol = "-"
    private var absentSymbolWidth = 0f
    private var charWidth = 0f

    init {
        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            context.getResources().getDisplayMetrics()
        )
        drawableActive = getResources().getDrawable(R.drawable.dots_view_active)
        drawableInactive = getResources().getDrawable(R.drawable.dots_view_inactive)
        // totalNoOfDots keeps this default when its attribute is absent; activeDot is overwritten
        // below with a default of -1.
        totalNoOfDots = 5
        activeDot = 2
        setStrokeWidth(strokeWidth)
        val typedArray = context.getTheme().obtainStyledAttributes(
            attrs,
            styleable.dots_view_attributes,
            0, 0
        )
        // Attributes are read by their index in the dots_view_attributes styleable
        try {
            // The 10dp radius computed above is always replaced here; without the attribute the
            // radius is 20 raw pixels.
            radius = typedArray.getDimension(4, 20f)
            colorActive = typedArray.getColor(1, -1)
            colorInactive = typedArray.getColor(2, -1)
            totalNoOfDots = typedArray.getInt(5, totalNoOfDots)
            // With the default of -1 no slot counts as active, since no index is below -1.
            activeDot = typedArray.getInt(0, -1)
            dotSpacing = typedArray.getDimension(3, 20f)
        } finally {
            typedArray.recycle()
        }
        paint?.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                textSize.toFloat(),
                context.getResources().getDisplayMetrics()
            )
        )
    }

    var pin: String = ""
        set(text) {
            field = text
            // The pin length becomes the active count; setActiveDot ignores lengths above
            // totalNoOfDots, so a sixth character on five dots leaves the count at 5.
            setActiveDot(text.length)
            invalidate()
        }

    var isSecure = true
        set(secure) {
            if (secure != field) {
                field = secure
                invalidate()
            }
        }

    fun getTextSize(): Int {
        return textSize
    }

    /**
     * Text size is in dp and converted to pixels for the paint, and the width of absentSymbol is
     * measured again at the new size.
     */
    fun setTextSize(textSize: Int) {
        val widthSym = FloatArray(1)
        this.textSize = textSize
        if (paint != null) {
            paint?.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    textSize.toFloat(),
                    context.getResources().getDisplayMetrics()
                )
            )
            paint?.getTextWidths(absentSymbol, widthSym)
        }
        absentSymbolWidth = widthSym[0]
        invalidate()
    }

    fun getStrokeWidth(): Int {
        return strokeWidth
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
        if (paint != null) {
            paint?.setStrokeWidth(strokeWidth.toFloat())
        }
        invalidate()
    }

    fun getAbsentSymbol(): String {
        return absentSymbol
    }

    fun setAbsentSymbol(symbol: String) {
        absentSymbol = symbol
        val widthSym = FloatArray(1)
        paint?.getTextWidths(symbol, widthSym)
        absentSymbolWidth = widthSym[0]
        invalidate()
    }

    var typeface: Typeface? = null
        set(typeface) {
            field = typeface
            paint?.setTypeface(typeface)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDot(canvas)
    }

    private fun drawDot(canvas: Canvas) {
        val widths = FloatArray(pin.length)
        val paint = this.paint ?: return
        paint.getTextWidths(pin, widths)
        var dx = 1f
        // dx is the left offset of slot i: it starts at 1 and grows by widthSym + dotSpacing, so
        // with widthSym 40 and spacing 20 the slots begin at 1, 61 and 121.
        for (i in 0 until totalNoOfDots) {
            if (isSecure) {
                val cx: Float = widthSym / 2
                val cy: Float = heightSym / 2
                val x1 = (cx + dx - radius).toInt()
                val y1 = (cy - radius).toInt()
                val x2 = (cx + dx + radius).toInt()
                val y2 = (cy + radius).toInt()
                val rect = Rect(x1, y1, x2, y2)
                // With activeDot 3 on five dots, slots 0 to 2 get the active drawable and slots 3
                // and 4 the inactive one.
                if (i < activeDot) {
                    drawableActive?.setBounds(rect)
                    drawableActive?.draw(canvas)
                } else {
                    drawableInactive?.setBounds(rect)
                    drawableInactive?.draw(canvas)
                }
            } else {
                paint.typeface = typeface
                paint.style = Paint.Style.FILL
                paint.color = colorActive
                if (pin.length > i) {
                    // Center the entered character inside its slot
                    val x: Int = (widthSym / 2 - widths[i] / 2).toInt()
                    // The text baseline is placed one pixel above the slot height.
                    canvas.drawText(
                        pin.substring(i, i + 1),
                        (x + dx),
                        heightSym - 1,
                        paint
                    )
                } else {
                    // Slots past the entered characters fall back to the inactive drawable,
                    // centered the same way as in secure mode.
                    val cx: Float = widthSym / 2
                    val cy: Float = heightSym / 2
                    val x1 = (cx + dx - radius).toInt()
                    val y1 = (cy - radius).toInt()
                    val x2 = (cx + dx + radius).toInt()
                    val y2 = (cy + radius).toInt()
                    drawableInactive?.setBounds(Rect(x1, y1, x2, y2))
                    drawableInactive?.draw(canvas)
                }
            }
            dx += widthSym + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (paint != null) {
            paint?.getTextWidths("0123456789" + absentSymbol, widths)
            paint?.getTextBounds("0123456789", 0, 9, rect)
        }
        charWidth = 0f
        for (w in widths) {
            charWidth = max(charWidth.toDouble(), w.toDouble()).toFloat()
        }
        maxTextHeight = rect.height()
        // A slot is as wide as the widest digit or the dot diameter, whichever is larger.
        widthSym = max(charWidth.toDouble(), (2 * radius).toDouble()).toFloat()
        // Spacing sits only between slots, hence one dotSpacing is subtracted, plus 2 pixels: 5
        // slots of 40 with spacing 20 give 5 * 60 + 2 - 20 = 282.
        val desiredWidth = (totalNoOfDots * (widthSym + dotSpacing) + 2 - dotSpacing).toInt()
        // Height is the larger of the diameter plus 2 and the digit text height, plus 1: radius 20
        // and text height 30 give 43.
        heightSym = (max((2 * radius + 2).toDouble(), maxTextHeight.toDouble()) + 1).toFloat()
        val desiredHeight: Int = heightSym.toInt()
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setActiveDot(active: Int) {
        // Values from 0 to totalNoOfDots inclusive are accepted; anything else returns without
        // changing the view.
        if (active < 0 || active > totalNoOfDots) {
            return
        }
        activeDot = active
        invalidate()
    }
}
