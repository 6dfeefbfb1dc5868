/*
 * Widget collection service that builds a new ListRemoteViewsFactory for each request, using the
 * application context and the request intent.
 */
package ru.dortavo.widget.view;

import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViewsService;

public class ListWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Log.d("ListWidgetService", "onGetViewFactory: ");
        return new ListRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
