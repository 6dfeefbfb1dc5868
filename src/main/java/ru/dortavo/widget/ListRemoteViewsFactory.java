/*
 * Supplies the rows of a collection widget, each row showing a phone account's name or number, its
 * balance and an avatar. onDataSetChanged rereads the widget's settings and stored table from
 * WidgetStorage and builds WidgetItem objects. Missing avatars are fetched through the widget
 * QueueManager, blocking until each fetch ends or times out. getViewAt then renders mWidgetItems
 * by position. Fetched avatars are cached in images by icon id for the factory's lifetime, and
 * each step is reported through ReportUtil under the "widget" tag.
 */
package ru.dortavo.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import by.mts.client.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.dortavo.mymts.WidgetStorage;
import ru.dortavo.net.queuemanager.QueueManager;
import ru.dortavo.net.queuemanager.QueueRequest;
import ru.dortavo.net.sis.Packet;
import ru.dortavo.net.sis.PacketBuilder;
import ru.dortavo.services.ForegroundService;
import ru.dortavo.utils.ReportUtil;

public class ListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context mContext;
    private List<WidgetItem> mWidgetItems;
    private ModelWidgetConfigMultiAccount model;
    private int mAppWidgetId;
    SparseArray<Bitmap> images = new SparseArray<>();
    private final Bitmap defaultAvatar;

    /**
     * The widget id comes from the intent extras. A null model here makes getViewAt return null
     * rows until onDataSetChanged finds settings. defaultAvatar is decoded once and reused for
     * icon id 0 and for failed fetches.
     */
    public ListRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        model = (ModelWidgetConfigMultiAccount) new WidgetStorage(mContext).getWidgetSettings(mAppWidgetId);
        sendReportLog("constructor: widgetid = " + mAppWidgetId);
        if (model != null) {
            sendReportLog("model is " + model.toString());
        } else {
            sendReportLog("model is null");
        }
        defaultAvatar = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_default_avatar_android);
    }

    @Override
    public void onCreate() {
        Log.d("ListRemoteViewsFactory", "onCreate");

        mWidgetItems = new ArrayList<WidgetItem>();
        sendReportLog("onCreate");
    }

    @Override
    public void onDestroy() {
        Log.d("ListRemoteViewsFactory", "onDestroy");
        sendReportLog("static updateWidget, add to queue");
    }

    @Override
    public int getCount() {
        // в данном методе нам необходимо вернуть размер списка
        sendReportLog("count elements: " + mWidgetItems.size());
        return mWidgetItems.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // With no model, no view is built and null is returned for the row.
        RemoteViews rv = null;
        if (model != null) {
            sendReportLog("getViewAt: position " + position);
            sendReportLog("getViewAt: model is " + model.toString());
            // подготовим наш View
            rv = new RemoteViews(mContext.getPackageName(), R.layout.item_widget_list);

            // устанавливаем данные после получения их в onDataSetChanged
            String phoneName = mWidgetItems.get(position).getName();
            sendReportLog("getViewAt: name " + phoneName);
            // The name is shown only when it is non-empty and not the literal "None"; the phone
            // below uses the inverse test, so exactly one of the two is visible.
            rv.setViewVisibility(R.id.text_view_name, !TextUtils.isEmpty(phoneName) && !"None".equals(phoneName) ? View.VISIBLE : View.GONE);
            rv.setTextViewText(R.id.text_view_name, phoneName);
            rv.setTextColor(R.id.text_view_name, mContext.getResources().getColor(R.color.white));

            String phoneNumber = mWidgetItems.get(position).getPhone();
            sendReportLog("getViewAt: phone " + phoneNumber);
            rv.setViewVisibility(R.id.text_view_phone, !TextUtils.isEmpty(phoneName) && !"None".equals(phoneName) ?  View.GONE : View.VISIBLE);
            rv.setTextViewText(R.id.text_view_phone, phoneNumber);
            rv.setTextColor(R.id.text_view_phone, mContext.getResources().getColor(R.color.white));

            String phoneBalance = mWidgetItems.get(position).getBalanceText() + " Р.";
            sendReportLog("getViewAt: balance " + phoneBalance);
            rv.setTextViewText(R.id.text_view_balance, phoneBalance);
            rv.setTextColor(R.id.text_view_balance, mContext.getResources().getColor(R.color.white));

            // An item whose image callback never arrived keeps a null bitmap, and its icon view is
            // hidden.
            if (mWidgetItems.get(position).getBitmap() == null) {
                rv.setViewVisibility(R.id.image_view_icon, View.GONE);
            } else {
                rv.setViewVisibility(R.id.image_view_icon, View.VISIBLE);
                rv.setBitmap(R.id.image_view_icon, "setImageBitmap", mWidgetItems.get(position).getBitmap());
            }
        }
        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // в данном методе мы можем вернуть null
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // мы всегда возвращаем 1 View
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onDataSetChanged() {
        sendReportLog("onDataSetChanged: start ");
        // Cleared first, so that a missing model leaves the widget empty rather than showing the
        // previous rows.
        mWidgetItems.clear();

        model = (ModelWidgetConfigMultiAccount) new WidgetStorage(mContext).getWidgetSettings(mAppWidgetId);
        if (model != null) {
            sendReportLog("onDataSetChanged: model is " + model.toString());
            loadTable();
        }

        // Stops ForegroundService after each reload, whether or not a model was found.
        mContext.stopService(new Intent(mContext, ForegroundService.class));

        sendReportLog("onDataSetChanged: finish");
    }

    /**
     * Each stored row is read as phone, name, icon id, balance value and balance unit at indexes 0
     * to 4. Icon id 0 gets the default avatar, and a cached id gets the cached bitmap. Any other
     * id queues an image request and blocks this thread in the polling loop until the callback
     * clears running or 20 s pass.
     */
    private void loadTable() {
        sendReportLog("loadTable: start ");
        WidgetStorage storage = new WidgetStorage(mContext);
        ArrayList<ArrayList<String>> matrix = storage.getDataset(mAppWidgetId);
        if (matrix != null) {
            final QueueManager queueManager = QueueManager.getWidgetInstance();
            mWidgetItems.clear();
            for (List<String> row : matrix) {
                final WidgetItem item = new WidgetItem();

                final WeakReference<WidgetItem> itemRef = new WeakReference<>(item);

                String phone = row.get(0);
                String name = row.get(1);
                String icon = row.get(2);
                String balanceValue = row.get(3);
                String balanceUnit = row.get(4);

                ImageRunnable getImageRunnable = new ImageRunnable() {
                    @Override
                    public void run(Bitmap image) {
                        if (itemRef.get() != null) {
                            itemRef.get().setBitmap(image);
                        }
                    }
                };
                // A non-numeric icon makes parseInt throw; the empty catch then skips the avatar,
                // and the row is still added with no bitmap.
                try {
                    int iconId = Integer.parseInt(icon);
                    if (iconId == 0) {
                        item.setBitmap(defaultAvatar);
                    } else if (images.get(iconId) != null) {
                        item.setBitmap(images.get(iconId));
                    } else {
                        queueManager.addRequest(getImage(iconId, getImageRunnable), 15000);
                        // wait until the image request has finished, at most 20 s (the request's own
                        // timeout is 15 s)
                        long waitUntil = System.currentTimeMillis() + 20000;
                        while (getImageRunnable.running && System.currentTimeMillis() < waitUntil) {
                            try {
                                // Polls every 100 ms. The loop ends when onSuccess or onFailure
                                // clears running, or when no callback came in time.
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                }

                item.setPhone(phone);
                item.setName(name);
                item.setBalanceValue(balanceValue);
                item.setBalanceUnit(balanceUnit);

                mWidgetItems.add(item);
            }
        }
        sendReportLog("loadTable: finish ");
    }

    /**
     * Builds an image packet carrying the icon id through setOptionalA. On success the payload is
     * decoded, cached under the id and passed to the callback before running is cleared, so the
     * polling loop in loadTable sees the bitmap already set. On failure the default avatar is
     * passed instead and nothing is cached.
     */
    private QueueRequest getImage(int icon, ImageRunnable imageRunnable) {
        sendReportLog("getImage: icon = " + icon);
        PacketBuilder builder = new PacketBuilder();
        builder.setPacketType(PacketBuilder.PacketType.image);
        builder.setOptionalA(icon);
        return new QueueRequest(builder.build()) {
            @Override
            public void onSuccess(Packet packet) {
                sendReportLog("getImage: success load icon = " + icon);
                // An undecodable payload yields null; the null is stored, so later rows with the
                // same id miss the cache and fetch again, and this row's icon stays hidden.
                Bitmap responseBitmap = BitmapFactory.decodeByteArray(packet.getPayload(), 0, packet.getPayload().length);
                images.append(icon, responseBitmap);
                imageRunnable.run(responseBitmap);
                imageRunnable.running = false;
            }

            @Override
            public void onFailure() {
                sendReportLog("getImage: failure load icon = " + icon);
                imageRunnable.run(defaultAvatar);
                imageRunnable.running = false;
            }
        };
    }

    private static void sendReportLog(String message) {
        ReportUtil.sendReport("widget", "ListRemoteViewsFactory", message);
    }

    /**
     * running starts true and is volatile, so the write made when a request finishes is seen by
     * the loop polling it in loadTable.
     */
    abstract class ImageRunnable {
        volatile boolean running = true;

        abstract void run(Bitmap bitmap);
    }

}
