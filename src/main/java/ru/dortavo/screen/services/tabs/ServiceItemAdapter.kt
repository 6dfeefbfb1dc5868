/*
 * Binds one service row with a title and description, either a state switch or a round button with
 * a loader, and a row of price views built from the service params. Clicks on the row or the arrow
 * report the service through onClick, while the switch and the button request an on or off state
 * through onChange.
 */
package ru.dortavo.screen.services.tabs

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.mts.client.R
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.mymts.databinding.ItemServiceBinding
import ru.dortavo.screen.services.ServiceStatus
import ru.dortavo.screen.services.models.Service
import ru.dortavo.utils.getServiceView

class ServiceItemAdapter(
    private val onClick: (Service) -> Unit,
    private val onChange: (Service, Boolean) -> Unit
) : BindingAdapter<ItemServiceBinding, Service>({ layoutInflater, parent ->
    ItemServiceBinding.inflate(layoutInflater, parent, false)
}, { vb, item, _ ->
    vb.tvTitle.text = item.title
    vb.tvDesc.text = item.desc
    // Round-button services hide the switch; the loader shows only in state PLUG and the button
    // only in state OFF, so at most one of them is visible.
    vb.swService.isVisible = !item.hasRoundButtonType
    vb.loaderTurbo.isVisible = item.hasRoundButtonType && item.state == ServiceStatus.PLUG
    vb.btnTurbo.isVisible = item.hasRoundButtonType && item.state == ServiceStatus.OFF
    vb.swService.setImageResource(item.state.drawableRes)
    vb.swService.setOnClickListener(null)
    vb.btnTurbo.setOnClickListener(null)
    with(vb.root.context) {
        val drawable = ContextCompat.getDrawable(
            this, R.color.transparent
        )
        // The views are cleared first because a recycled row still holds the price views of the
        // item it showed before.
        vb.fbServices.removeAllViews()
        item.params.forEach {
            vb.fbServices.addView(
                getServiceView(
                    it.imageBmp,
                    it.itemPrice,
                    it.itemUnit,
                    drawable
                )
            )
        }
    }
    vb.swService.setOnClickListener {
        // Any state other than OFF or ON leaves the click without effect.
        when (item.state) {
            ServiceStatus.OFF -> onChange(item, true)
            ServiceStatus.ON -> onChange(item, false)
            else -> {
            }
        }
    }
    vb.btnTurbo.setOnClickListener {
        onChange(item, true)
    }
    vb.root.setOnClickListener {
        onClick(item)
    }
    vb.ivArrow.setOnClickListener {
        onClick(item)
    }
})
