/*
 * Shows one counter row. setCounter fills the title, amount, unit and progress bar from a
 * CounterViewModel, while setErrorMode swaps the amount, unit and bar for a warning icon and
 * records the mode that isError reports.
 */
package ru.dortavo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.dortavo.mymts.databinding.CounterViewBinding
import ru.dortavo.screen.home.CounterViewModel

/**
 * Отображает счетчик в списке счетчиков
 */
class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val PERCENT_100 = 100
    }

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = CounterViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var isErrorMode = false

    /**
     * Состояние счетчика
     */
    fun setCounter(counter: CounterViewModel) {
        binding.tvTitle.text = counter.title
        binding.tvAmount.text = counter.value
        if (counter.unlimited) {
            binding.pb.progress = PERCENT_100
            binding.tvUnit.text = ""
        } else {
            binding.tvAmount.text = counter.value
            // A percent of -1 leaves the bar at the progress it already showed.
            if (counter.percent != -1) binding.pb.progress = counter.percent
            binding.tvUnit.text = counter.unit
        }
    }

    fun isError() = isErrorMode

    /**
     * Включает режим отображения основной информации / отображение ошибки получения данных по счетчику
     */
    fun setErrorMode(isErrorMode: Boolean) {
        this.isErrorMode = isErrorMode
        // Only visibility changes here, so the texts and progress set by setCounter stay in place
        // and reappear when error mode is turned off.
        binding.tvAmount.visibility = if (isErrorMode) GONE else VISIBLE
        binding.tvUnit.visibility = if (isErrorMode) GONE else VISIBLE
        binding.pb.visibility = if (isErrorMode) GONE else VISIBLE
        binding.ivAttention.visibility = if (isErrorMode) VISIBLE else GONE
    }
}
