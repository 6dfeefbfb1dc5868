/*
 * Makes the abstract binding adapter instantiable and open to subclassing, passing the factory and
 * bind callback through unchanged.
 */
package ru.dortavo.ui.view.spinner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

open class BindingSpinnerAdapter<VB : ViewBinding, T>(
    viewBindingFun: (LayoutInflater, ViewGroup) -> VB,
    bind: (VB, T, position: Int, selectedPosition: Int?) -> Unit
) : AbstractSpinnerAdapter<VB, T>(viewBindingFun, bind)
