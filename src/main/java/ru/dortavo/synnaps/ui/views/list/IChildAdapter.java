/*
 * Binds a row's data object into a view and returns the view to show.
 */
package ru.dortavo.synnaps.ui.views.list;

import android.view.View;

public interface IChildAdapter {
    View fillConvertView(Object data, View convertView);
}
