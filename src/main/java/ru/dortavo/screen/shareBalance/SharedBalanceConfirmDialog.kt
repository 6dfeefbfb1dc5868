/*
 * Bottom-sheet dialog that lists confirmation rows read from a parcelable list in its arguments
 * and forwards the confirm button to an IDialogListener. The listener comes from the constructor
 * or setListener and is dropped with the adapter in onDestroyView, so no callbacks fire after the
 * view is gone. Rows are pushed into the adapter on every onResume. onStart forces the sheet to
 * full height and the expanded state.
 */
package ru.dortavo.screen.shareBalance

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import by.mts.client.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.dortavo.components.utils.LocaleHelper
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.core.utils.removeUnderline
import ru.dortavo.core.utils.toPhoneFormat
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.mymts.databinding.FragmentShareBalanceConfirmBinding
import ru.dortavo.mymts.databinding.ItemShareBalanceOptionBinding
import ru.dortavo.screen.shareBalance.model.ConfirmParam
import ru.dortavo.screen.shareBalance.model.ConfirmParamType
import ru.dortavo.ui.dialogs.BaseBottomDialogBY
import ru.dortavo.utils.AwesomeLinkMovementMethod

class SharedBalanceConfirmDialog(listener: IDialogListener) :
    BaseBottomDialogBY<FragmentShareBalanceConfirmBinding>(TAG) {

    override val viewBindingFun: (LayoutInflater) -> FragmentShareBalanceConfirmBinding get() =
        FragmentShareBalanceConfirmBinding::inflate

    private var listener: IDialogListener? = listener
    /**
     * While this initializer runs, adapter is still null, so getAdapter builds a new one;
     * onViewCreated then gets that same instance back.
     */
    private var adapter: BindingAdapter<ItemShareBalanceOptionBinding, ConfirmParam>? = getAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tbSharedBalanceConfirm.setNavigationOnClickListener {
                hide()
            }

            adapter = getAdapter()
            rvMain.adapter = adapter

            // The listener is null-safe, so a click after onDestroyView does nothing.
            btnConfirm.clickThrottle {
                listener?.confirmOperation()
            }

            // Links in the agreement text are shown without underline and opened through openUrl
            // instead of the default link handling.
            tvAgreement.text = tvAgreement.text?.removeUnderline()
            tvAgreement.movementMethod = AwesomeLinkMovementMethod {
                this@SharedBalanceConfirmDialog.openUrl(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // If the arguments lack CONFIRM_DATA_EXTRA, the adapter is left as it was.
        arguments?.getParcelableArrayList<ConfirmParam>(CONFIRM_DATA_EXTRA)?.let {
            adapter?.setNewData(it)
        }
    }

    override fun onStart() {
        super.onStart()

        // Stretch the bottom sheet to the full screen height and open it expanded
        dialog?.let {
            val bottomSheetDialog = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetDialog?.let { view ->
                view.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                BottomSheetBehavior.from(view).apply {
                    // The peek height is the full display height, so even the collapsed state
                    // shows the whole sheet.
                    peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    fun setListener(listener: IDialogListener) {
        this.listener = listener
    }

    fun setLoading(isLoading: Boolean) {
        binding.btnConfirm.setLoading(isLoading)
    }

    /**
     * The adapter and listener are dropped, and the RecyclerView detached from the adapter, before
     * super runs; the next onViewCreated builds a fresh adapter.
     */
    override fun onDestroyView() {
        adapter = null
        binding.rvMain.adapter = null
        listener = null

        super.onDestroyView()
    }

    @Suppress("MagicNumber")
    private fun getAdapter(): BindingAdapter<ItemShareBalanceOptionBinding, ConfirmParam> {
        // Reuses the existing adapter and only builds a new one when the field is null.
        return adapter ?: BindingAdapter(
            viewBindingFun = { inflater, parent -> ItemShareBalanceOptionBinding.inflate(inflater, parent, false) },
            bind = { vb, item, _ -> with(vb) {
                // Titles go through getStringTranslated, while the amount unit below uses plain
                // getString.
                tvTitle.text = getStringTranslated(item.confirmType.idRes)

                when (item.confirmType) {
                    // Both phone types are formatted with the same mask; any other type besides
                    // SUM sets no description.
                    ConfirmParamType.PHONE_FROM,
                    ConfirmParamType.PHONE_TO,
                    -> tvDescription.text = item.description.toPhoneFormat("+375 (__) ___-__-__")

                    ConfirmParamType.SUM -> {
                        // For example, a description of "5" becomes "5" followed by a space and
                        // the unit string.
                        tvDescription.text =
                            "${item.description} ${getString(R.string.bepaid_unit_amount)}"
                    }

                    else -> Unit
                }
            } },
        )
    }

    private fun getStringTranslated(@StringRes resId: Int): String =
        LocaleHelper.onAttach(requireContext()).getString(resId)

    companion object {
        // TAG is passed to the base dialog's constructor; CONFIRM_DATA_EXTRA is the argument key
        // read in onResume.
        const val TAG = "SharedBalanceConfirmDialog"
        const val CONFIRM_DATA_EXTRA = "confirm_data"
    }
}
