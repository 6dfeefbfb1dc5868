/*
 * Renders each expandable group as a container row whose nested list shows that group's command
 * strings, and passes a tap on a command to the group's onSelect callback.
 */
package ru.dortavo.screen.promisedpayment.expanable

import by.mts.client.R
import ru.dortavo.components.utils.clickThrottle
import ru.dortavo.components.views.adapters.setDivider
import ru.dortavo.core.views.BindingAdapter
import ru.dortavo.mymts.databinding.ItemRvContainerPromisedCommandBinding
import ru.dortavo.mymts.databinding.PromisedPaymentCommandItemBinding
import ru.dortavo.ui.view.expandable.ExpandableListAdapterBinding

class CommandExpandableAdapter : ExpandableListAdapterBinding<ItemRvContainerPromisedCommandBinding, CommandExpanderViewModel>(null, { inflater, parent ->
    ItemRvContainerPromisedCommandBinding.inflate(inflater, parent)
}, { binding, model, _ ->

    binding.rvDetails.apply {
        setDivider(R.drawable.divider_gray_1dp)
        // A new nested adapter is built each time the outer row is bound, so the inner list always
        // shows the commands of the model just bound.
        val commandsAdapter = BindingAdapter<PromisedPaymentCommandItemBinding, String>(
                { inflater, parent -> PromisedPaymentCommandItemBinding.inflate(inflater, parent, false) },
                { commandItemBinding, item, _ ->
                    commandItemBinding.tvCommand.setText(item)
                    // Taps go through clickThrottle on the row root and pass the command text
                    // itself to the group's callback.
                    commandItemBinding.commandRoot.clickThrottle {
                        model.onSelect(item)
                    }
                }
        )
        commandsAdapter.setNewData(model.commands)
        adapter = commandsAdapter
    }
})
