package ru.dortavo.core.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Адаптер, каждая строка которого создается из одного layout
 * @param T Класс модельки
 */
abstract class AbstractSimpleAdapter<T>(
    @LayoutRes private val layoutId: Int,
) : AbstractViewAdapter<T>() {

    /**
     * Inflates layoutId without attaching it, so the row takes the list's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }
}
