/*
 * Shows promotions as an expandable list. Each group inflates a container that holds its own
 * nested list of promotion rows. Expanding the group whose title is ExpanderTitle.FOR_YOU calls
 * onExpanded. Tapping a row calls onClick or onClick4You, depending on whether that promotion has
 * a URL.
 */
package ru.dortavo.screen.promotions

import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.utils.setTextColorRes
import ru.dortavo.components.views.adapters.setDivider
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.data.model.json.PromoItem
import ru.dortavo.mymts.databinding.ItemPromoDetailsBinding
import ru.dortavo.mymts.databinding.ItemPromoExapanderContainerBinding
import ru.dortavo.screen.promotions.dto.ExpanderTitle
import ru.dortavo.screen.promotions.dto.PromoViewModel
import ru.dortavo.ui.view.expandable.ExpandableListAdapterBinding

class PromoExpandableAdapter(
    private val onExpanded: () -> Unit,
    private val onClick: (String, String) -> Unit,
    private val onClick4You: (PromoItem) -> Unit,
) : ExpandableListAdapterBinding<ItemPromoExapanderContainerBinding, PromoViewModel>(
    secureFunction = { _, item, _, expand ->
        if (item.title == ExpanderTitle.FOR_YOU.titleRes && expand) {
            // Only expanding the FOR_YOU group reaches here; collapsing it, or expanding any other
            // group, calls nothing.
            onExpanded()
        }
    },
    childBinding = { inflater, parent ->
        ItemPromoExapanderContainerBinding.inflate(inflater, parent)
    },
    bind = { binding, item, _ ->
        with(binding.rvPromoDetails) {
            // A fresh nested adapter is built on each bind of a group, so its rows always come
            // from that group's items.
            val imagesAdapter = BindingAdapter(
                { inflater, parent -> ItemPromoDetailsBinding.inflate(inflater, parent, false) },
                { itemBinding: ItemPromoDetailsBinding, promotion: PromoItem, _: Int ->
                    itemBinding.ccDetailsContainer.clickThrottle {
                        // A null or blank URL sends the title (an empty string when null) and the
                        // id to onClick; any other URL passes the whole item to onClick4You.
                        if (promotion.url.isNullOrBlank()) {
                            onClick(promotion.title.orEmpty(), promotion.id)
                        } else {
                            onClick4You(promotion)
                        }
                    }

                    itemBinding.tvTitleDetail.text = promotion.title
                    itemBinding.tvDescriptionDetail.text = promotion.description

                    // Colours are set only when isAvailable is non-null. Available items get a
                    // secondary title and unavailable ones the brand colour. When it is null, the
                    // colours already on the row are left unchanged.
                    promotion.isAvailable?.also { isAvailable ->
                        val titleColorRes = if (isAvailable) R.color.secondary else R.color.main_brand

                        itemBinding.tvTitleDetail.setTextColorRes(titleColorRes)
                        itemBinding.tvDescriptionDetail.setTextColorRes(R.color.secondary)
                    }
                }
            )

            setDivider(R.drawable.divider_gray_1dp)
            imagesAdapter.setNewData(item.items)

            // The adapter is attached after setNewData, replacing whatever adapter the list held
            // before this bind.
            adapter = imagesAdapter
        }
    }
)
