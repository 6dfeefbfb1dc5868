/*
 * A settings row with a title, an optional caption, an optional icon with a divider, and an arrow
 * image, inflated into this FrameLayout in a horizontal or vertical layout. Each public property
 * gives DelegateProperty a read lambda and a write lambda that look up the child view by id on
 * every access. The init block reads the XML attributes, picks the layout, then routes each value
 * through these properties so their visibility rules apply. The children exist only once that
 * inflation has run, and it runs only when an AttributeSet is supplied.
 */
package ru.dortavo.components.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.dortavo.components.R
import ru.dortavo.core.utils.DelegateProperty

class OptionView @JvmOverloads constructor(
	context: Context,
	set: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {

	var title: CharSequence by DelegateProperty(
		{ findViewById<AppCompatTextView>(R.id.tvTitle).text },
		{ findViewById<AppCompatTextView>(R.id.tvTitle).text = it }
	)

	var gravity: Int by DelegateProperty(
		{ findViewById<AppCompatTextView>(R.id.tvTitle).gravity },
		{ findViewById<AppCompatTextView>(R.id.tvTitle).gravity = it }
	)

	var titleColor: Int by DelegateProperty(
		{ Color.WHITE },
		{ findViewById<AppCompatTextView>(R.id.tvTitle).setTextColor(it) }
	)

	/**
	 * Size is read and written in pixels, which matches the pixel values getDimension returns in
	 * init, so the value is not scaled a second time.
	 */
	var titleTextSize: Float by DelegateProperty(
		{ findViewById<AppCompatTextView>(R.id.tvTitle).textSize },
		{ findViewById<AppCompatTextView>(R.id.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
	)

	var titleFont: Typeface by DelegateProperty(
		{ findViewById<AppCompatTextView>(R.id.tvTitle).typeface },
		{ findViewById<AppCompatTextView>(R.id.tvTitle).typeface = it }
	)

	var caption: CharSequence? by DelegateProperty(
		{ findViewById<AppCompatTextView>(R.id.tvCaption).text },
		{
			findViewById<AppCompatTextView>(R.id.tvCaption).text = it
			// A null or empty caption removes the caption view from the layout instead of leaving
			// blank space.
			findViewById<AppCompatTextView>(R.id.tvCaption).visibility =
				if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
		}
	)

	var captionColor: Int by DelegateProperty(
		{ Color.WHITE },
		{ findViewById<AppCompatTextView>(R.id.tvCaption).setTextColor(it) }
	)

	var captionTextSize: Float by DelegateProperty(
		{ findViewById<AppCompatTextView>(R.id.tvCaption).textSize },
		{ findViewById<AppCompatTextView>(R.id.tvCaption).setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
	)

	var captionFont: Typeface by DelegateProperty(
		{ findViewById<AppCompatTextView>(R.id.tvCaption).typeface },
		{ findViewById<AppCompatTextView>(R.id.tvCaption).typeface = it }
	)

	var icon: Int by DelegateProperty(
		{ -1 },
		{
			// -1 stands for no icon: the icon and its divider are both hidden and no image is set;
			// any other value is used as a drawable resource id.
			findViewById<AppCompatImageView>(R.id.ivIcon).visibility = if (it != -1) View.VISIBLE else View.GONE
			findViewById<View>(R.id.divider).visibility = if (it != -1) View.VISIBLE else View.GONE

			if (it != -1) findViewById<AppCompatImageView>(R.id.ivIcon).setImageResource(it)
		}
	)

	var arrow: Int by DelegateProperty(
		{ -1 },
		{ findViewById<AppCompatImageView>(R.id.ivArrow).setImageResource(it) }
	)

	init {
		set?.let {
			var containerSize: Float = 0f

			val typedArray = context.obtainStyledAttributes(set, R.styleable.OptionView, defStyleAttr, 0)
			val orientation = typedArray.getInt(R.styleable.OptionView_android_orientation, 0)

			// A value of 1 (vertical for android:orientation) picks the vertical layout; any other
			// value, including an absent attribute, picks the horizontal one.
			if (orientation == 1) {
				LayoutInflater.from(context).inflate(R.layout.option_view_vertical, this, true)
			} else {
				LayoutInflater.from(context).inflate(R.layout.option_view, this, true)
			}

			title = resources.getText(typedArray.getResourceId(R.styleable.OptionView_title, R.string.empty))
			caption = resources.getText(typedArray.getResourceId(R.styleable.OptionView_caption, R.string.empty))
			// From API 23 colors are resolved against the current theme; older versions use the
			// overload that takes no theme.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				titleColor = resources.getColor(typedArray.getResourceId(R.styleable.OptionView_titleColor, R.color.text_title), context.theme)
				captionColor = resources.getColor(typedArray.getResourceId(R.styleable.OptionView_captionColor, R.color.hint), context.theme)
			} else {
				titleColor = resources.getColor(typedArray.getResourceId(R.styleable.OptionView_titleColor, R.color.text_title))
				captionColor = resources.getColor(typedArray.getResourceId(R.styleable.OptionView_captionColor, R.color.hint))
			}
			titleTextSize = typedArray.getDimension(R.styleable.OptionView_titleTextSize, resources.getDimension(R.dimen.font_size_16))
			// 0 means the font attribute is absent; a font is applied only when it resolves to
			// non-null, otherwise the typeface from the layout stays.
			typedArray.getResourceId(R.styleable.OptionView_titleFont, 0).also {
				if (it > 0) ResourcesCompat.getFont(context, it)?.let { font -> titleFont = font }
			}
			captionTextSize = typedArray.getDimension(R.styleable.OptionView_captionTextSize, resources.getDimension(R.dimen.font_size_16))
			typedArray.getResourceId(R.styleable.OptionView_captionFont, 0).also {
				if (it > 0) ResourcesCompat.getFont(context, it)?.let { font -> captionFont = font }
			}
			icon = typedArray.getResourceId(R.styleable.OptionView_icon, -1)
			arrow = typedArray.getResourceId(R.styleable.OptionView_arrow, R.drawable.ic_arrow_right_gray)
			gravity = typedArray.getInt(R.styleable.OptionView_android_gravity, Gravity.START)
			// This check uses isNullOrBlank, which is stricter than the caption setter: a caption
			// of " " is made visible by the setter and then hidden here.
			findViewById<AppCompatTextView>(R.id.tvCaption).visibility = if (!caption.isNullOrBlank()) {
				View.VISIBLE
			} else {
				View.GONE
			}
			containerSize = typedArray.getDimension(R.styleable.OptionView_paddingExtra, 0f)

			val container = findViewById<ConstraintLayout>(R.id.container)
			// Both sides get the container's start padding plus the extra, so the layout's end
			// padding is replaced: start 16px and extra 8.6px give 24px on each side.
			val padding = container.paddingStart + containerSize.toInt()
			container.setPadding(padding, container.paddingTop, padding, container.paddingBottom)

			// The array is recycled only after every attribute has been read, and it must not be
			// used afterwards.
			typedArray.recycle()
		}
	}

	companion object
}
