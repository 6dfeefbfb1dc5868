package ru.dortavo.components.fragment.dialogs

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.components.views.RoundedBottomSheetDialogFragment
import ru.dortavo.components.views.bottom_dialog.BottomDialog

/**
 * Abstract bottom dialog. Knows about binding and operates with hide()/show() methods according to the standard
 * DialogFragment.dismiss() and show() ones
 * @param themeResId custom theme Id
 * @param dialogTag custom fragment tag for dialog show
 */
abstract class BaseBottomDialog<VB : ViewBinding>(
    val themeResId: Int,
    val dialogTag: String? = null,
) : RoundedBottomSheetDialogFragment(),
    BottomDialog {

    /**
     * Receives the inflater already wrapped in themeResId, for example a generated binding's
     * inflate function.
     */
    abstract val viewBindingFun: (LayoutInflater) -> VB

    private var _viewBinding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    protected val binding: VB
        get() = _viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme wraps the context returned by LocaleHelper, so inflated views get both.
        val context = LocaleHelper.onAttach(requireContext())
        val themedInflater = LayoutInflater.from(ContextThemeWrapper(context, themeResId))
        _viewBinding = viewBindingFun(themedInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep destroyed views.
        _viewBinding = null
    }

    override fun hide() {
        dismiss()
    }

    override fun show(fragmentManager: FragmentManager) {
        // A null dialogTag shows the dialog without a tag.
        show(fragmentManager, dialogTag)
    }
}
