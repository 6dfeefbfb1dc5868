/*
 * Configures a home-screen app widget after it is placed. onCreate reads the widget id from the
 * launching intent, closes when it is missing, and derives a size label and counter limit from the
 * provider class name. A multi-account widget with a logged-in user gets its own layout, driven by
 * WidgetMultiaccActivityPresenter through the callbacks showAccounts, showPeriod, btnUpdate,
 * enableSave and saveAndExit. Every other widget gets its parameters written to local storage,
 * loading text on the home screen and a build through ScreenManagerWidget, which registers this
 * activity as the widget's settings listener so that saveWidgetSettings runs on save. Both save
 * paths broadcast to the matching provider and finish with RESULT_OK, while any pause finishes the
 * activity.
 */
package ru.dortavo.mymts;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RemoteViews;
import android.widget.TextView;

import by.mts.client.R;

import java.util.List;

import ru.dortavo.logix.LocalStorage;
import ru.dortavo.logix.Logix;
import ru.dortavo.managers.ScreenManagerWidget;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.presenters.AccountsAdapter;
import ru.dortavo.presenters.WidgetMultiaccActivityPresenter;
import ru.dortavo.utils.FontBuilder;
import ru.dortavo.utils.ReportUtil;
import ru.dortavo.widget.ModelWidgetConfigCounters;
import ru.dortavo.widget.ScreenWidget;
import ru.dortavo.widget.ScreenWidgetLarge;
import ru.dortavo.widget.ScreenWidgetMedium;
import ru.dortavo.widget.ScreenWidgetMultiAccount;
import ru.dortavo.widget.ScreenWidgetSmall;

import templates.ExtElement;
import templates.WidgetElement;

/**
 * Класс для конфигурации внутренних настроек виджета
 */
public class WidgetConfigActivity extends AppCompatActivity implements WidgetElement.onSaveWidgetSettings, WidgetMultiaccActivityPresenter.WidgetView {
    /**
     * Starts as INVALID_APPWIDGET_ID and changes only from the intent extra; every broadcast and
     * result intent carries this id.
     */
    private int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Element fetched from ScreenManagerWidget when settings are saved; it stays null if the build
     * has not produced one yet.
     */
    private ExtElement widget = null;
    /**
     * Size label from the provider class: "1x1", "2x1", "2x3" or "4x1", and null for an
     * unrecognised class or a failed lookup; it is stored as local_widget_size.
     */
    private String widgetSize = null;
    /**
     * Result intent holding the widget id, created in onCreate after the build call and again in
     * saveAndExit.
     */
    private Intent resultValue;
    /**
     * Language code compared with "by" to choose between the by_ and ru_ string resources on the
     * multi-account screen.
     */
    private String lang;

    /**
     * Created only for the multi-account provider, including when the user is not logged in and
     * onCreate falls through to the single-account path.
     */
    private WidgetMultiaccActivityPresenter mPresenter;
    private AccountsAdapter mAccountAdapter;
    private RecyclerView mRecycledView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sendReportLog("onCreate");

        // Get localization language
        lang = LocalStorage.getInstance(MtsApplication.getInstance()).getStringValue("lang");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the intent has no extras or no id extra, widgetID keeps INVALID_APPWIDGET_ID
            // and the check below closes the activity.
            widgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // проверка id виджета. AppWidgetManager.INVALID_APPWIDGET_ID - некорректный id
        if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // нет номера виджета закрываем окно
            sendReportLog("onCreate finish, widgetID incorrect");
            // finish() does not end onCreate by itself, so return right after it.
            finish();
            return;
        } else {
            sendReportLog("onCreate, id=" + widgetID);
        }

        // Defaults kept when the provider lookup throws: no counters and an empty class name.
        int maxCounters = 0;
        String widgetClassName = "";
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getBaseContext());
        // getAppWidgetInfo returns null for an id not bound to this app; the dereference then
        // throws, is caught below, and widgetSize stays null.
        AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(widgetID);
        try {
            widgetClassName = widgetInfo.provider.getClassName();
            // Matching uses contains on the full class name; for example a provider class ending
            // in ScreenWidgetLarge yields "4x1" and 3 counters.
            if (widgetClassName.contains("ScreenWidgetSmall")) {
                widgetSize = "1x1";
                maxCounters = 1;
            } else if (widgetClassName.contains("ScreenWidgetMedium")) {
                widgetSize = "2x1";
                maxCounters = 2;
            } else if (widgetClassName.contains("ScreenWidgetMultiAccount")) {
                widgetSize = "2x3";
                maxCounters = 4;
                mPresenter = new WidgetMultiaccActivityPresenter(this, this, this.widgetID);
                // A logged-in user gets the account picker and onCreate returns here, skipping
                // local storage, loading text and widget build; otherwise the 2x3 size and 4
                // counters go through the normal path.
                if (((WidgetMultiaccActivityPresenter) mPresenter).isLogin()) {
                    // init activity for connect multi account
                    setContentView(R.layout.multi_account_config_widget);
                    initMultiacc();
                    mPresenter.viewCreated();
                    mPresenter.loadAccounts();
                    return;
                }
            } else if (widgetClassName.contains("ScreenWidgetLarge")) {
                widgetSize = "4x1";
                maxCounters = 3;
            } else {
                widgetSize = null;
                maxCounters = 0;
            }
            sendReportLog("onCreate, widgetSize=" + widgetSize + ", maxCounters=" + maxCounters);
        } catch (Exception e) {
            e.printStackTrace();
            sendReportLog("onCreate, exception: " + e.getMessage());
        }

        // store widget parameters and show loading text on the widget
        try {
            ((MtsApplication) MtsApplication.getInstance()).activateWidget(this);

            // Records the configuration mode together with size and counter limit; maxCounters is
            // stored as its decimal string, for example "2" for the medium widget.
            Logix.getInstance().getLocalStorage().setStringValue("local_temp", "new_config");
            Logix.getInstance().getLocalStorage().setStringValue("local_widget_size", widgetSize);
            Logix.getInstance().getLocalStorage().setStringValue("local_widget_max_counters", Integer.toString(maxCounters));
            // This local lang shadows the field and is read again from Logix's local storage for
            // the loading text.
            String lang = Logix.getInstance().getLocalStorage().getStringValue("lang");
            int layoutId = widgetInfo.initialLayout;
            // RemoteViews on the provider's initial layout; the "by" branch sets its own spelling
            // of the loading text.
            RemoteViews remoteViews = new RemoteViews(getPackageName(), layoutId);
            remoteViews.setTextViewText(R.id.w_getting_data_text, lang.equals("by") ? "Загрузка даных..." : "Загрузка данных...");
            remoteViews.setViewVisibility(R.id.w_getting_data_text, View.VISIBLE);
            // Pushing this update shows the loading text on the placed widget while configuration
            // is still open.
            appWidgetManager.updateAppWidget(widgetID, remoteViews);
        } catch (Exception e) {
            sendReportLog("onCreate, exception: " + e.getMessage());
            e.printStackTrace();
        }

        // build widget
        try {
            ((ScreenManagerWidget) Logix.getInstance().getWidgetScreenManager()).buildWidget();

            // resultValue is created only when the build call does not throw.
            resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        } catch (Exception e) {
            sendReportLog("onCreate, exception: " + e.getMessage());
            e.printStackTrace();
        }
        sendReportLog("onCreate, result canceled");
        // activity_main provides the main_fragment container into which ScreenManagerWidget places
        // the widget view and its busy overlay.
        setContentView(R.layout.activity_main);
    }

    @Override
    public void saveWidgetSettings() {
        sendReportLog("saveWidgetSettings, start");
        // Reads the element built by ScreenManagerWidget; when it is null nothing is saved, but
        // the broadcast and result below still go out.
        widget = Logix.getInstance().getWidgetScreenManager().getWidget();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);

        if (widget != null) {
            // Account, counters, interval and update date come from the element and are stored
            // together with language and widget id in a ModelWidgetConfigCounters through
            // WidgetStorage.
            String accountSelected = ((WidgetElement) widget).getAccountSelected();
            String lastUpdateDate = ((WidgetElement) widget).getLastUpdateDate();
            Integer updateInterval = ((WidgetElement) widget).getUpdateInterval();
            String lang = Logix.getInstance().getLocalStorage().getStringValue("lang");
            String countersSelected = ((WidgetElement) widget).getCountersSelectedAsString();
            ((WidgetElement) widget).getAccountTitle();
            Base64.encodeToString(widget.getConfiguration().toByteArray(), 0);
            Base64.encodeToString(widget.getElement().toByteArray(), 0);
            sendReportLog("saveWidgetSettings, widget not empty");
            sendReportLog("saveWidgetSettings, accountSelected = " + accountSelected);
            sendReportLog("saveWidgetSettings, countersSelected = " + countersSelected);
            // сохраним данные для виджета в хранилище настроек
            ModelWidgetConfigCounters modelWidgetConfigCounters = new ModelWidgetConfigCounters();
            modelWidgetConfigCounters.account = accountSelected;
            modelWidgetConfigCounters.counters = countersSelected;
            modelWidgetConfigCounters.language = lang;
            modelWidgetConfigCounters.updateDateTime = lastUpdateDate;
            modelWidgetConfigCounters.widgetId = widgetID;
            modelWidgetConfigCounters.updateInterval = updateInterval;

            WidgetStorage widgetStorage = new WidgetStorage(this);
            widgetStorage.saveWidgetSetting(modelWidgetConfigCounters);
            sendReportLog("saveWidgetSettings, save widget params");
        } else {
            sendReportLog("saveWidgetSettings, widget is null");
        }

        Intent intent = null;

        // отправляем бродкаст для последующего обновления виджета
        sendReportLog(" send broadcast");
        // The provider's short class name picks the broadcast target; any other class,
        // multi-account included, falls back to ScreenWidget.
        AppWidgetProviderInfo widgetInfo = widgetManager.getAppWidgetInfo(widgetID);
        String className = widgetInfo.provider.getShortClassName();
        if (className.contains("ScreenWidgetSmall")) {
            intent = new Intent(this, ScreenWidgetSmall.class);
        } else if (className.contains("ScreenWidgetMedium")) {
            intent = new Intent(this, ScreenWidgetMedium.class);
        } else if (className.contains("ScreenWidgetLarge")) {
            intent = new Intent(this, ScreenWidgetLarge.class);
        } else {
            intent = new Intent(this, ScreenWidget.class);
        }

        // The provider receives this custom action string along with the widget id of the
        // configured instance.
        intent.setAction("ACTION_WIDGET_CONFIGURATED");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);

        this.sendBroadcast(intent);
        this.sendBroadcast(resultValue);
        // возвращаем положительный результат
        setResult(RESULT_OK, resultValue);
        sendReportLog("saveWidgetSettings, finish, result ok");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("WidgetConfigActivity", "on pause");
        sendReportLog("onPause");
        // Pausing, for example by switching to another app, ends configuration; without an earlier
        // setResult the caller receives the default cancelled result.
        finish();
    }

    private static void sendReportLog(String logString) {
        ReportUtil.sendReport("widget", "WidgetConfigActivity", logString);
    }

    // === Multi account code ===


    @Override
    public void showAccounts(final List<WidgetMultiaccActivityPresenter.Checked> list) {

        // The adapter is created once; every account click passes the adapter's whole current list
        // back to the presenter.
        if (mAccountAdapter == null) {
            mAccountAdapter = new AccountsAdapter(getLayoutInflater(),
                    new AccountsAdapter.ClickListener() {
                        @Override
                        public void onClick(String id, boolean value) {

                            mPresenter.updateAccounts(mAccountAdapter.getList());
                        }
                    });
        }

        // View changes are posted with runOnUiThread so the presenter can call this from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccountAdapter.setList(list);
                // A null list, as passed by initMultiacc, only sets the adapter's list; an empty
                // list shows the restart-app message in place of the account list.
                if (list != null) {
                    if (list.size() > 0) {
                        findViewById(R.id.twLoading).setVisibility(View.GONE);
                        findViewById(R.id.rvMultiAccount).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.twLoading).setVisibility(View.VISIBLE);
                        if (lang.equals("by")) {
                            ((TextView) findViewById(R.id.twLoading)).setText(R.string.by_wisget_restart_app);
                        } else {
                            ((TextView) findViewById(R.id.twLoading)).setText(R.string.ru_wisget_restart_app);
                        }

                        findViewById(R.id.rvMultiAccount).setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public void saveAndExit() {

        // Multi-account widgets are refreshed through the UPDATE_MULTIACC_WIDGET action sent to
        // ScreenWidgetMultiAccount.
        Intent intent = new Intent(this, ScreenWidgetMultiAccount.class);
        intent.setAction("UPDATE_MULTIACC_WIDGET");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        sendBroadcast(intent);
        // While editing an existing widget, the task is also moved to the back before the activity
        // finishes.
        if (mPresenter.isEditing()) {
            moveTaskToBack(true);
        }
        resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    @Override
    public void enableSave(boolean enable) {
        findViewById(R.id.btSaveConfig).setEnabled(enable);
    }

    /**
     * Must run after setContentView with multi_account_config_widget, since every view here is
     * looked up in that layout; an exception is printed and leaves the screen partly set up.
     */
    public void initMultiacc() {
        try {
            Log.d("WidgetConfigActivity", "setContentView: ");

            Typeface typefaceL = FontBuilder.load("Lato-Light", this);
            Typeface typefaceR = FontBuilder.load("Lato-Regular", this);
            // text name for by
            if (lang.equals("by")) {
                ((TextView) findViewById(R.id.twTitle)).setText(R.string.by_widget_title);
                ((TextView) findViewById(R.id.twChooseAccounts)).setText(R.string.by_widget_choose_account);
                ((TextView) findViewById(R.id.twChooseFreq)).setText(R.string.by_widget_freq);

                ((TextView) findViewById(R.id.rbNull)).setText(R.string.by_widget_frew_null);
                ((TextView) findViewById(R.id.rb1Hour)).setText(R.string.by_widget_freq_1);
                ((TextView) findViewById(R.id.rb6Hours)).setText(R.string.by_widget_freq_6);
                ((TextView) findViewById(R.id.rb12Hours)).setText(R.string.by_widget_freq_12);

                ((TextView) findViewById(R.id.btSaveConfig)).setText(R.string.by_widget_save_button);
            }
            ((TextView) findViewById(R.id.twTitle)).setTypeface(typefaceL);
            ((TextView) findViewById(R.id.twChooseAccounts)).setTypeface(typefaceR);
            ((TextView) findViewById(R.id.twChooseFreq)).setTypeface(typefaceR);

            ((RadioButton) findViewById(R.id.rbNull)).setTypeface(typefaceL);
            ((RadioButton) findViewById(R.id.rb1Hour)).setTypeface(typefaceL);
            ((RadioButton) findViewById(R.id.rb6Hours)).setTypeface(typefaceL);
            ((RadioButton) findViewById(R.id.rb12Hours)).setTypeface(typefaceL);

            ((TextView) findViewById(R.id.btSaveConfig)).setTypeface(typefaceR);

            // The presenter handles clicks on the save button and on all four period buttons.
            findViewById(R.id.btSaveConfig).setOnClickListener((WidgetMultiaccActivityPresenter) mPresenter);
            findViewById(R.id.rbNull).setOnClickListener((WidgetMultiaccActivityPresenter) mPresenter);
            findViewById(R.id.rb1Hour).setOnClickListener((WidgetMultiaccActivityPresenter) mPresenter);
            findViewById(R.id.rb6Hours).setOnClickListener((WidgetMultiaccActivityPresenter) mPresenter);
            findViewById(R.id.rb12Hours).setOnClickListener((WidgetMultiaccActivityPresenter) mPresenter);

            mRecycledView = (RecyclerView) findViewById(R.id.rvMultiAccount);
            // Calling showAccounts with null creates the adapter early so it can be attached
            // before accounts arrive.
            if (mAccountAdapter == null) {
                showAccounts(null);
            }

            mRecycledView.setAdapter(mAccountAdapter);
            // A layout manager is set only when the RecyclerView has none yet.
            if (mRecycledView.getLayoutManager() == null) {
                mRecycledView.setLayoutManager(new LinearLayoutManager(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set selected period on UI
     *
     * @param period
     */
    @Override
    public void showPeriod(int period) {
        try {
            // Only 0, 1, 6 and 12 map to a radio button; for example 6 checks rb6Hours, and any
            // other value leaves the current selection unchanged.
            switch (period) {
                case 0:
                    ((RadioButton) findViewById(R.id.rbNull)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) findViewById(R.id.rb1Hour)).setChecked(true);
                    break;
                case 6:
                    ((RadioButton) findViewById(R.id.rb6Hours)).setChecked(true);
                    break;
                case 12:
                    ((RadioButton) findViewById(R.id.rb12Hours)).setChecked(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void btnUpdate(boolean isEdited) {
        try {
            // true shows the change label and false the save label, each from the "by" or the ru_
            // resource set depending on lang.
            if (isEdited) {
                //Edit
                if (lang.equals("by")) {
                    ((Button) findViewById(R.id.btSaveConfig)).setText(R.string.by_wisget_change_button);
                } else {
                    ((Button) findViewById(R.id.btSaveConfig)).setText(R.string.ru_wisget_change_button);
                }

            } else {
                //Save
                if (lang.equals("by")) {
                    ((Button) findViewById(R.id.btSaveConfig)).setText(R.string.by_widget_save_button);
                } else {
                    ((Button) findViewById(R.id.btSaveConfig)).setText(R.string.ru_wisget_save_button);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// === Multi account ===
}
