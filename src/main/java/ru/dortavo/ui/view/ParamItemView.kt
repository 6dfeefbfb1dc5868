/*
 * Shows one parameter row from an inflated layout: a title, a unit label and an optional icon,
 * with an optional background on the inner container. Text comes from XML attributes read once in
 * init, or later from the title and unit properties, which read and write the bound text views
 * directly.
 */
package ru.dortavo.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import ru.dortavo.core.utils.DelegateProperty
import ru.dortavo.mymts.R
import ru.dortavo.mymts.databinding.LayoutParamItemBinding

class ParamItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame and are
     * reached through the binding.
     */
    private val binding = LayoutParamItemBinding.inflate(LayoutInflater.from(context), this, true)

    var title by DelegateProperty(
        getter = { binding.tvTitle.text },
        setter = { value -> binding.tvTitle.text = value },
    )

    var unit by DelegateProperty(
        getter = { binding.tvUnit.text },
        setter = { value -> binding.tvUnit.text = value },
    )

    /**
     * A null bitmap is ignored and the current image stays; call showIcon(false) to hide the icon.
     */
    fun setIconBitmap(bitmap: Bitmap?) {
        bitmap?.let {
            binding.ivIcon.setImageBitmap(it)
        }
    }

    fun setIconDrawable(drawable: Drawable?) {
        drawable?.let {
            binding.ivIcon.setImageDrawable(it)
        }
    }

    fun showIcon(show: Boolean) {
        binding.ivIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBackgroundFrame(drawable: Drawable?) {
        drawable?.let {
            binding.conatainer.background = it
        }
    }

    /**
     * Runs after binding is created because it is declared later. The title and unit attributes
     * must be resource references; otherwise getResourceId returns the fallback id.
     */
    init {
        attrs?.also {
            with(context.obtainStyledAttributes(it, R.styleable.ParamItemView, defStyleAttr, 0)) {
                title =
                    resources.getText(getResourceId(R.styleable.ParamItemView_title, by.mts.client.R.string.empty))
                unit =
                    resources.getText(getResourceId(R.styleable.ParamItemView_unit, by.mts.client.R.string.empty))
                recycle()
            }
        }
    }
}
