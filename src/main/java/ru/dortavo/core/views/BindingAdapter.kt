package ru.dortavo.core.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Простой адаптер для инициализации через viewBinding
 * @param VB Класс вьюбиндинга
 * @param T Класс модельки
 */
open class BindingAdapter<VB : ViewBinding, T>(
    override val viewBindingFun: (inflater: LayoutInflater, parent: ViewGroup) -> VB,
    private val bind: (binding: VB, item: T, position: Int) -> Unit,
) : AbstractBindingAdapter<VB, T>() {
    /**
     * Binding comes from a constructor lambda, so a list needs no subclass. The lambda receives
     * the holder's binding.
     */
    override fun onBind(
        holder: ViewHolderWithBinding<VB>,
        item: T,
        position: Int,
    ) {
        bind(holder.binding, item, position)
    }

}
