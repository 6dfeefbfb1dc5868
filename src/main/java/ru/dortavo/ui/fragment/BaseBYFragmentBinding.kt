/*
 * Base MVP fragment for ViewBinding screens: subclasses supply an inflate function, and the base
 * holds the result from onCreateView until onDestroyView. Constructor flags and delegates pass
 * unchanged to BaseBYFragment, with null as its first argument.
 */
package ru.dortavo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import ru.dortavo.components.fragment.dialogs.AlertDialogDelegate
import ru.dortavo.components.fragment.dialogs.DialogDelegate
import ru.dortavo.components.fragment.dialogs.ErrorCodeDelegate
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.fragment.BaseBYFragment
import ru.dortavo.fragment.ByDialogSettings
import ru.dortavo.fragment.ByErrorCodeDelegate
import ru.dortavo.mymts.databinding.FragmentSmsCodeRestrictionBinding

abstract class BaseBYFragmentBinding<
	VB : ViewBinding,
	V : MvpView,
	P : MvpPresenter<V>
	>(
	isVisibleUnauthorized: Boolean = false,
	hasRestrictedAccess: Boolean = false,
	errorCodeDelegate: ErrorCodeDelegate = ByErrorCodeDelegate,
	dialogDelegate: DialogDelegate = AlertDialogDelegate(),
	dialogSettings: AlertDialogSettings = ByDialogSettings
) : BaseBYFragment<V, P>(
	null,
	isVisibleUnauthorized = isVisibleUnauthorized,
	hasRestrictedAccess = hasRestrictedAccess,
	errorCodeDelegate = errorCodeDelegate,
	dialogDelegate = dialogDelegate,
	dialogSettings = dialogSettings,
) {

	/**
	 * Called once per onCreateView with an inflater made from contextThemeWrapper, not the
	 * inflater passed in, so layouts inflate in that context's theme.
	 */
	abstract val viewBindingFun: (inflater: LayoutInflater) -> VB

	/**
	 * Возвращаем view биндинг для фрагмента.
	 * В случае если экран заблокирован для доступа
	 * перекрываем его заглушкой restriction
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// создание обертки для инфлейтера
		val inflaterWrapper = LayoutInflater.from(contextThemeWrapper)

		// Inflated even when the screen is restricted, so binding stays non-null for subclass code
		// while the restriction layout is shown.
		_viewBinding = viewBindingFun(inflaterWrapper)
		return if (isScreenRestricted) {
			FragmentSmsCodeRestrictionBinding.inflate(inflaterWrapper).also { vb ->
				vb.tb.setNavigationOnClickListener {
					accessRestrictionUseCase.back()
				}
			}.root
		} else {
			binding.root
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared after the parent's teardown so the fragment keeps no reference to the destroyed
		// views.
		_viewBinding = null
	}

	private var _viewBinding: VB? = null
	/**
	 * Throws NullPointerException if read before onCreateView or after onDestroyView.
	 */
	val binding get() = _viewBinding!!
}
