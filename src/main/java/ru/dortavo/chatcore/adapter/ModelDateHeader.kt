package ru.dortavo.chatcore.adapter

import ru.dortavo.components.views.adapters.CompositeItem

/**
 * Date separator of the chat list, shown with view type 13. ts is the day's moment in seconds.
 */
class ModelDateHeader(val ts: Long) : CompositeItem.Data<Long>(ts, 13)
