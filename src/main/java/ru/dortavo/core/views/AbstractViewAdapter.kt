package ru.dortavo.core.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Адаптер для привязки данных напрямую к itemView
 * @param T Класс модельки
 */
abstract class AbstractViewAdapter<T> :
    AbstractAdapter<T, RecyclerView.ViewHolder>() {

    protected abstract fun onBind(view: View, item: T, position: Int)

    /**
     * Hands subclasses the holder's itemView instead of the holder itself.
     */
    override fun onBind(holder: RecyclerView.ViewHolder, item: T, position: Int) {
        onBind(holder.itemView, item, position)
    }
}
