/*
 * Holds one list row: the layout resource to inflate, the data to show, and the IChildAdapter that
 * binds that data into the inflated view. The list adapter also uses the resource id as the row's
 * view type.
 */
package ru.dortavo.synnaps.ui.views.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Child {
    private int resourceId;
    IChildAdapter adapter;
    Object data;

    public int getResourceId() {
        return resourceId;
    }

    public Object getChildData() {
        return data;
    }

    public IChildAdapter getAdapter() {
        return adapter;
    }

    public Child(int resourceId, Object data, IChildAdapter adapter) {
        this.resourceId = resourceId;
        this.data = data;
        this.adapter = adapter;
    }

    /**
     * Uses the parent for layout params but does not attach, so the list can add the returned view
     * itself.
     */
    public View getChildInflatedView(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(resourceId, parent, false);
    }
}
