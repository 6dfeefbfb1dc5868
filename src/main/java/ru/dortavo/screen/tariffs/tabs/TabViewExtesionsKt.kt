/*
 * Fills a tariff card binding from a tariff. It sets the title and description, shows the "my
 * tariff" label only when mine is set, and attaches a click handler wrapped by clickThrottle. It
 * adds one service view per tariff parameter. The JvmName annotation fixes the Java-facing class
 * name of these top-level functions.
 */
@file:JvmName("TabViewExtesionsKt")

package ru.dortavo.screen.tariffs.tabs

import android.view.View
import androidx.core.content.ContextCompat
import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.data.model.Tariff
import ru.dortavo.mymts.databinding.ItemTariffNewBinding
import ru.dortavo.utils.getServiceView

fun ItemTariffNewBinding.fillTariffCard(tariff: Tariff, onClick: () -> Unit) {

        val context = root.context

        tvTitleDetail.text = tariff.title

        tvDescriptionDetail.text = tariff.desc

        tvMyTariff.visibility = if (tariff.mine) View.VISIBLE else View.GONE
        tvMyTariff.showIcon(false)

        root.clickThrottle{
            onClick()
        }

        fbServices.visibility = if (tariff.params.isNotEmpty()) View.VISIBLE else View.GONE
        // Old service views are removed first, so a card that is filled again does not keep the
        // previous tariff's services. An empty params list leaves the container hidden and empty.
        fbServices.removeAllViews()

        for (service in tariff.params) {
            val imgColor = ContextCompat.getDrawable(context, R.color.transparent)

            fbServices.addView(context.getServiceView(service.imageBmp, service.itemPrice, service.itemUnit, imgColor))
        }
}
