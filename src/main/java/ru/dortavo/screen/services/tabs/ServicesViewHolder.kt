package ru.dortavo.screen.services.tabs

import androidx.viewbinding.ViewBinding
import ru.dortavo.components.views.pager.simple_adapter.AbstractPagerBindingViewHolder
import ru.dortavo.screen.services.models.Service

/**
 * Subclasses must bind the given Service to their own views in updateItem.
 */
abstract class ServicesViewHolder<VB : ViewBinding> : AbstractPagerBindingViewHolder<VB>() {
    /**
     * Method to update the service data to the displayed view
     *
     * @param service is an object that contains service data
     */
    abstract fun updateItem(service: Service)
}
