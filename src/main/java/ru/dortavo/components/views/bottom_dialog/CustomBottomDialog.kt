/*
 * Bottom sheet that lists options under an optional title, built through the nested Builder, which
 * turns string resources into BottomDialogItem values. When the view is created, each item is
 * bound into a RecyclerView row. Tapping an enabled row runs its action and then dismisses the
 * sheet. show dismisses this instance first if it is visible, then shows it again under its own
 * tag.
 */
package ru.dortavo.components.views.bottom_dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ru.dortavo.components.R
import ru.dortavo.components.utils.setTextColorRes
import ru.dortavo.components.views.RoundedBottomSheetDialogFragment
import ru.dortavo.core.views.AbstractAdapter
import ru.dortavo.core.views.SimpleAdapter

class CustomBottomDialog(
    private val title: String,
    private val items: List<BottomDialogItem>
) : RoundedBottomSheetDialogFragment(), BottomDialog {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.layout_modal_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs per row: the icon view is touched only when the item has an icon, and the text
        // colour only when a colour resource is given; otherwise those views are left as they are.
        val adapter: AbstractAdapter<BottomDialogItem, *> = SimpleAdapter<BottomDialogItem>(R.layout.item_modal_bottom_sheet)
        { itemView, item, position ->
            val isEnabled = item.isEnabled

            item.icon?.let { icon ->
                itemView.findViewById<AppCompatImageView>(R.id.ivItemIcon).isVisible = true
                itemView.findViewById<AppCompatImageView>(R.id.ivItemIcon).setImageResource(icon)
            }

            item.textColorRes?.let {
                itemView.findViewById<AppCompatTextView>(R.id.tvModalItem).setTextColorRes(it)
            }

            itemView.findViewById<AppCompatTextView>(R.id.tvModalItem).text = item.name

            // Disabled rows lose their enabled, clickable and focusable state, and the early
            // return in the listener is a second guard so a disabled item's action never runs.
            itemView.findViewById<LinearLayout>(R.id.llModalItem).isEnabled = isEnabled
            itemView.findViewById<LinearLayout>(R.id.llModalItem).isClickable = isEnabled
            itemView.findViewById<LinearLayout>(R.id.llModalItem).isFocusable = isEnabled
            itemView.findViewById<LinearLayout>(R.id.llModalItem).setOnClickListener {
                if (!isEnabled) return@setOnClickListener

                // The action runs before hide(), while the sheet is still shown.
                item.action()

                hide()
            }
        }

        adapter.setNewData(items)
        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter

        // The title view is hidden when the title is empty, which is what the Builder produces
        // when no title or a null title was set.
        requireView().findViewById<AppCompatTextView>(R.id.tvDialogTitle).isVisible =
            title.isNotEmpty()
        requireView().findViewById<AppCompatTextView>(R.id.tvDialogTitle).text = title
    }

    /**
     * hide() dismisses this instance first if it is visible; tag is the fragment's own current
     * tag.
     */
    override fun show(fragmentManager: FragmentManager) {
        hide()
        show(fragmentManager, tag)
    }

    /**
     * Dismisses only while the fragment is visible, so calling hide() on a sheet that is not
     * showing does nothing.
     */
    override fun hide() {
        if (isVisible)
            dismiss()
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private val items = mutableListOf<BottomDialogItem>()

        fun setTitle(title: String?) {
            this.title = title
        }

        fun addOption(
            @StringRes itemName: Int,
            @DrawableRes icon: Int? = null,
            @ColorRes textColorRes: Int? = null,
            isEnabled: Boolean = true,
            action: () -> Unit
        ) {
            // The label is resolved from the string resource when the option is added, using the
            // builder's context; options keep insertion order.
            this.items.add(
                BottomDialogItem(
                    name = context.getString(itemName),
                    icon = icon,
                    textColorRes = textColorRes,
                    isEnabled = isEnabled,
                    action = action
                )
            )
        }

        /**
         * A null title becomes an empty string, which hides the title view. The builder's own list
         * object is passed to the dialog.
         */
        fun build() = CustomBottomDialog(
            title = title.orEmpty(),
            items = items
        )
    }
}
