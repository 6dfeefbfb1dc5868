/*
 * Small variant of the counters widget. After the parent draws its date views, it adds the
 * last-update time for the given time-zone type and a fixed logo image, and it names its own auth
 * layout and update action.
 */
package ru.dortavo.widget;

import android.widget.RemoteViews;

import by.mts.client.R;

import ru.dortavo.utils.UtilDate;

public class ScreenWidgetSmall extends ScreenWidgetCounters {

    @Override
    protected void showDate(RemoteViews remoteViews, String timeZoneType) {
        super.showDate(remoteViews, timeZoneType);
        remoteViews.setTextViewText(R.id.w_last_update, UtilDate.getTimeForWidget(timeZoneType));
        remoteViews.setImageViewResource(R.id.w_avatar, R.drawable.ic_mts_logo_egg_white_15);
    }

    @Override
    public int getAuthLayout() {
        return R.layout.one_section_auth;
    }

    @Override
    public String getWidgetUpdateAction() {
        return "UPDATE_SMALL_WIDGET";
    }

}
