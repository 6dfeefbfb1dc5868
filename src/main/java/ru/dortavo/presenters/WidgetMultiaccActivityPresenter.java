/*
 * Drives the setup screen of a multi-account widget. It loads the widget's saved settings or a
 * fresh model, fetches the account list from the server, and saves the chosen accounts and update
 * interval. loadAccounts queues a dataset 102 request through QueueManager. On success, each row's
 * first field becomes a Checked entry marked from the model, and the list goes to the view.
 * updateAccounts rebuilds the model's accounts from the checked entries and enables saving only
 * when one is chosen. onClick stores the interval or saves, which writes the model to
 * WidgetStorage and asks the view to exit.
 */
package ru.dortavo.presenters;

import android.content.Context;
import android.util.Log;
import android.view.View;

import by.mts.client.R;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.DatasetResponse;
import ru.dortavo.configuration.proto.DatasetRow;
import ru.dortavo.configuration.proto.ErrorResponse;
import ru.dortavo.logix.LocalStorage;
import ru.dortavo.mymts.WidgetStorage;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.net.queuemanager.QueueManager;
import ru.dortavo.net.queuemanager.QueueRequest;
import ru.dortavo.net.sis.Packet;
import ru.dortavo.net.sis.PacketBuilder;
import ru.dortavo.widget.ModelWidgetConfigMultiAccount;
import ru.dortavo.widget.ScreenWidget;

public class WidgetMultiaccActivityPresenter implements View.OnClickListener {

    /**
     * True when settings for this widget id already existed in storage at construction.
     */
    private boolean mEditing = false;
    private ModelWidgetConfigMultiAccount model;
    private WidgetView view;
    WidgetStorage mStorage;
    /**
     * Reused across loads: each dataset response clears and refills it before it is handed to the
     * view.
     */
    List<Checked> list = new ArrayList<>();

    /**
     * One account row. str is the account text and checked says whether it is chosen for the
     * widget; the adapter changes checked in place.
     */
    public static class Checked {
        public Checked(String str, boolean checked) {
            this.checked = checked;
            this.str = str;
        }

        public boolean checked;
        public String str;
    }

    //region Constructors

    /*
    * param view WidgetActivity
    * param context is needed to access the widget storage
    * */
    public WidgetMultiaccActivityPresenter(WidgetView view, Context context, int id) {
        mStorage = new WidgetStorage(context);

        // Settings stored under the id are cast to the multi-account model; if none are stored, a
        // new empty model is used.
        model = (ModelWidgetConfigMultiAccount) mStorage.getWidgetSettings(id);
        if (model == null) {
            model = new ModelWidgetConfigMultiAccount();
        }

        // The id is set after loading so that a fresh model carries it too.
        model.widgetId = (long) id;
        this.view = view;
        mEditing = mStorage.existSettings((int) model.widgetId);
    }

    public void viewCreated() {
        // A null interval is shown as 0.
        view.showPeriod(model.updateInterval != null ? model.updateInterval : 0);
        // With existing settings, both the update button and saving are enabled at once, before
        // any account is ticked.
        if (mStorage.existSettings((int) model.widgetId)) {
            view.btnUpdate(true);
            view.enableSave(true);
        }
    }

    //endregion

    //region Logic
    /**
    * load accounts from server*/

    public void loadAccounts() {
        QueueManager.getWidgetInstance().addRequest(getDataset(102, new ScreenWidget.UpdateRunnable() {
            @Override
            public void run(Dataset dataset) {
                // A row whose first field cannot be read is skipped with a stack trace instead of
                // ending the whole list.
                list.clear();
                for (DatasetRow row : dataset.getRowsList()) {
                    try {
                        String account = row.getFields(0);
                        // An account starts checked when the model already holds it.
                        list.add(new Checked(account, model.isExist(account)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                view.showAccounts(list);
            }

            @Override
            public void fail(ErrorResponse errorResponse, int code) {
            }
        }));

    }

    /**
     * @return false if user is not authorized
     */
    public boolean isLogin() {
        // Both values must be stored as the string "1", and a missing value counts as false. For
        // example, user_authorized "1" with local_auto_login missing returns false.
        String isAuthSuccess = LocalStorage.getInstance(MtsApplication.getInstance()).getStringValue("user_authorized");
        String autologin = LocalStorage.getInstance(MtsApplication.getInstance()).getStringValue("local_auto_login");
        boolean nonTmp = isAuthSuccess != null && isAuthSuccess.equals("1");
        boolean authLogin = autologin != null && autologin.equals("1");
        return nonTmp && authLogin;
    }

    public boolean isEditing() {
        return mEditing;
    }

    /**
     * Runs when a dataset request fails
     */
    private Runnable failureUpdate = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Simple request for a dataset from server
     *
     * @param pDatasetId dataset id
     *                   to receive unique dataset related to any service
     * @param pRunnable  to implement after successfully received response*/
    protected QueueRequest getDataset(final int pDatasetId, final ScreenWidget.UpdateRunnable pRunnable) {
        PacketBuilder builder = new PacketBuilder();
        builder.setPacketType(PacketBuilder.PacketType.dataset);
        // The dataset id travels in the packet's optional A field.
        builder.setOptionalA(pDatasetId);

        return new QueueRequest(builder.build()) {

            @Override
            public void onSuccess(Packet answer) {
                DatasetResponse.Builder datasetResponse = DatasetResponse.newBuilder();
                // Status 0 means the payload is parsed as a DatasetResponse. Any other status
                // parses it as an ErrorResponse and only logs the message.
                if (answer.getCommand_status() == 0) {
                    try {
                        datasetResponse.mergeFrom(answer.getPayload());

                        DatasetResponse response = datasetResponse.build();
                        Dataset dataset = response.getDataset();
                        Log.d("WidgetMultiaccActivityP", "dataset success datasetId: " + dataset.getDatasetId() + " , count: " + dataset.getRowsCount());
                        for (DatasetRow row : dataset.getRowsList()) {
                            Log.d("WidgetMultiaccActivityP", row.toString());
                        }
                        pRunnable.run(dataset);

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                } else {
                    ErrorResponse.Builder builder = ErrorResponse.newBuilder();
                    try {
                        builder.mergeFrom(answer.getPayload()).build();
                        String message = builder.getMessage();
                        Log.d("WidgetMultiaccActivityP", "dataset fail datasetId: " + pDatasetId);
                        Log.d("WidgetMultiaccActivityP", "onSuccess: status " + answer.getCommand_status());
                        Log.d("WidgetMultiaccActivityP", "onSuccess: request id " + answer.getRequest_id());
                        Log.e("WidgetMultiaccActivityP", message);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                Log.d("WidgetMultiaccActivityP", "onFailure: getDataset");
                failureUpdate.run();
            }
        };
    }

    /**
     * Saves widget settings*/

    private void save() {
        String accounts = model.getAccounts();
        // Saving does nothing when no account is selected.
        if (accounts == null || accounts.equals("")) return;
        model.lastUpdate = 0L;

        mStorage.saveWidgetSetting(model);
        view.saveAndExit();
    }
    //endregion

    //region View Interface

    public interface WidgetView {

        void showAccounts(List<Checked> list);

        void showPeriod(int period);

        void btnUpdate(boolean update);

        void enableSave(boolean enable);

        void saveAndExit();
    }
    //endregion

    //region onClickListener
    @Override
    public void onClick(View view) {
        // The radio buttons only set the interval in memory, to 0, 1, 6 or 12 to match the button
        // names. It reaches storage only when the save button is pressed.
        switch (view.getId()) {
            case R.id.btSaveConfig:
                save();
                break;
            case R.id.rbNull:
                model.updateInterval = 0;
                break;
            case R.id.rb1Hour:
                model.updateInterval = 1;
                break;
            case R.id.rb6Hours:
                model.updateInterval = 6;
                break;
            case R.id.rb12Hours:
                model.updateInterval = 12;
                break;

        }
    }

// endregion

    public void updateAccounts(List<Checked> list) {
        // The account set is cleared and rebuilt from the checked entries, so unchecked ones drop
        // out. For example, entries A checked and B unchecked leave only A and enable saving.
        model.setAccounts("");
        for (Checked ans : list) {
            if (ans.checked) {
                model.addAcoount(ans.str);
            }
        }
        view.enableSave(!model.getAccounts().equals(""));
    }
}
