package ru.dortavo.widget;

import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViewsService;

public class ListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // обязательно метод реализовать, нужно вернуть RemoteViewsFactory
        // в который мы будем передавать интент. Он как раз поможет
        // нам получить appWidgetID
        Log.d("ListWidgetService", "onGetViewFactory: ");
        // The intent carries EXTRA_APPWIDGET_ID, which the factory uses to load this widget's
        // settings and rows.
        return new ListRemoteViewsFactory(getApplicationContext(), intent);
    }
}
