/*
 * Fixes the six section headers of the promotions screen. Each constant wraps a string resource in
 * ExpandableTitle.Res, and the interactor reads it through titleRes.
 */
package ru.dortavo.screen.promotions.dto

import by.mts.client.R
import ru.dortavo.viewslibrary.views.expandable.ExpandableTitle

enum class ExpanderTitle(val titleRes: ExpandableTitle.Res) {
    FOR_YOU(ExpandableTitle.Res(R.string.promo_expander_title_1)),
    SPECIAL(ExpandableTitle.Res(R.string.promo_expander_title_2)),
    EQUIPMENT(ExpandableTitle.Res(R.string.promo_expander_title_3)),
    CELL(ExpandableTitle.Res(R.string.promo_expander_title_4)),
    INTERNET(ExpandableTitle.Res(R.string.promo_expander_title_5)),
    HOME_INTERNET(ExpandableTitle.Res(R.string.promo_expander_title_6))
}
