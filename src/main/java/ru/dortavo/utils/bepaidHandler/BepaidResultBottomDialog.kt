/*
 * Shows a bottom sheet with the outcome of a payment, built from a BepaidResult passed in the
 * fragment arguments. createAndShow hides whatever dialog the file-level instance points to,
 * stores the new dialog there and shows it. dismiss clears that reference. When the view is
 * created, the result is read back with getSerializable. If it is missing or not a BepaidResult,
 * the sheet hides itself; otherwise the text fields and the icon are filled from it.
 */
package ru.dortavo.utils.bepaidHandler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import by.mts.client.R
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.mymts.databinding.FragmentConfirmDialogBinding
import ru.dortavo.ui.dialogs.BaseBottomDialogBY

/**
 * Holds the dialog shown most recently, so the next createAndShow can close it first. It is
 * cleared when that dialog is dismissed.
 */
private var instance: BepaidResultBottomDialog? = null

class BepaidResultBottomDialog() : BaseBottomDialogBY<FragmentConfirmDialogBinding>(
    TAG
) {
    override val viewBindingFun: (LayoutInflater) -> FragmentConfirmDialogBinding
        get() = { inflater ->
            FragmentConfirmDialogBinding.inflate(inflater)
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val content = arguments?.getSerializable(ARG_CONTENT) as? BepaidResult
        if (content != null) {
            fillContent(content)
        } else {
            hide()
        }
    }

    override fun dismiss() {
        super.dismiss()
        instance = null
    }

    private fun fillContent(content: BepaidResult) {
        // Strings and the icon drawable are resolved through the context that
        // LocaleHelper.onAttach returns for the fragment's context.
        with(LocaleHelper.onAttach(requireContext())) {
            binding.run {
                tvMessage.text = getString(content.titleRes)
                // For Success, every dot in the amount becomes a comma, so "12.50" shows as
                // "12,50". For Error, a generic message is used when errorMessage is null.
                tvResult.text = when (content) {
                    is BepaidResult.Success -> getString(
                        R.string.bepaid_payment_amount,
                        content.amount.replace(".", ",")
                    )
                    is BepaidResult.Error ->
                        content.errorMessage ?: getString(R.string.msg_error_1108)
                }
                tvAccount.text = content.account
                ivIcon.background = ContextCompat.getDrawable(this@with, content.icon)
            }
        }
    }

    companion object {
        private const val TAG = "PaymentResultBottomDialog"
        private const val ARG_CONTENT = "content"

        fun createAndShow(
            fm: FragmentManager,
            content: BepaidResult
        ): BepaidResultBottomDialog {
            instance?.hide()
            instance = BepaidResultBottomDialog().apply {
                arguments = bundleOf(
                    ARG_CONTENT to content
                )
                show(fm)
            }

            return instance!!
        }
    }
}
