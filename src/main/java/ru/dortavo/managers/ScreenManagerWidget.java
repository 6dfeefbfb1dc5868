/*
 * Builds a widget's view tree from a configuration Element and places it into the configuration
 * activity's main container. buildWidget(Element) stores the root, then buildWidget() starts a
 * DatasetCollector whose onLoad callback runs buildWidgetSuccess. That method builds the
 * ExtElement with the collected pool dataset. When an activity has been set, it does so on the UI
 * thread: it shows the busy overlay, inserts the view, registers the activity as settings listener
 * and hides the overlay five seconds later. The result is kept in exWidgetElement and read back
 * through getWidget, so callers wait for that callback instead of using buildWidget's return
 * value. The menu, history and navigation members are empty or return null or false.
 */
package ru.dortavo.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import by.mts.client.R;

import java.util.ArrayList;

import ru.dortavo.configuration.proto.Element;
import ru.dortavo.logix.Logix;
import ru.dortavo.mymts.WidgetConfigActivity;
import ru.dortavo.screenbuilder.DatasetCollector;
import ru.dortavo.utils.ReportUtil;

import templates.ElementBuilder;
import templates.ExtElement;
import templates.WidgetElement;

/**
 * Менеджер экрана виджета: собирает элемент виджета и показывает его в активити настройки
 */
public class ScreenManagerWidget implements IScreenManager {
    /**
     * Created by getInstance on the first call and reused by every later call.
     */
    private static ScreenManagerWidget screenManagerWt;
    /**
     * Set through setActivity; while it is null, lockScreen and unlockScreen do nothing and
     * buildWidgetSuccess stores the element without touching any view.
     */
    private Activity activity;
    /**
     * Configuration root supplied through buildWidget(Element); buildWidget() skips all work while
     * it is null.
     */
    private Element widgetElement;
    /**
     * Result of the last completed build, written in buildWidgetSuccess and returned by getWidget;
     * null until the first onLoad callback has been handled.
     */
    private ExtElement exWidgetElement;
    /**
     * Assigned in buildWidget() before loading can finish, because buildWidgetSuccess reads its
     * pool dataset.
     */
    private DatasetCollector dc;

    @Override
    public ExtElement getWidget() {
        return exWidgetElement;
    }

    /**
     * установить как активити текущий экран
     *
     * @param fragmentActivity
     */
    @Override
    public void setActivity(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public FragmentActivity getActivity() {
        return null;
    }

    @Override
    public Fragment getCurrentScreen() {
        return null;
    }

    /**
     * показать индикатор загрузки, блокирующий экран
     */
    @Override
    public void lockScreen() {
        // Inflates busy_circle only when no circle_parent view is already in main_fragment, so
        // repeated calls reuse one overlay instead of stacking copies.
        if (activity != null) {
            ViewGroup mainContainer = (ViewGroup) activity.findViewById(R.id.main_fragment);
            View dataView = mainContainer.findViewById(R.id.circle_parent);
            if (dataView == null) {
                dataView = activity.getLayoutInflater().inflate(R.layout.busy_circle, null);
                mainContainer.addView(dataView);
            }

            View progressView = mainContainer.findViewById(R.id.progress_view_servise);

            dataView.setVisibility(View.VISIBLE);

            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
                // Moving the progress view to the front of its parent keeps it drawn above the
                // widget view placed in the same container.
                progressView.getParent().bringChildToFront(progressView);
                progressView.invalidate();
            }
        }
    }

    /**
     * скрыть модальное окно блокировки экрана
     */
    @Override
    public void unlockScreen() {
        if(activity != null) {
            ViewGroup mainContainer = (ViewGroup) activity.findViewById(R.id.main_fragment);
            View progressView = mainContainer.findViewById(R.id.progress_view_servise);
            View dataView = mainContainer.findViewById(R.id.circle_parent);
            // Both views are hidden only when the progress view is found; they stay in the
            // container so the next lockScreen shows them again.
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
                dataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     *
     * @return screen manager instance
     */
    public static IScreenManager getInstance() {
        if (screenManagerWt != null)
            return screenManagerWt;
        else {
            screenManagerWt = new ScreenManagerWidget();
            return screenManagerWt;
        }
    }

    @Override
    public void buildMenu() {
    }

    @Override
    public void buildMenu(Element root) {
    }

    /**
     * Returns null in every case; the built widget becomes available from getWidget once the
     * collector's onLoad has run buildWidgetSuccess.
     */
    public ExtElement buildWidget() {
        if (widgetElement != null) {
            Context context = Logix.getInstance().getContext();
            new ElementBuilder(widgetElement, (Context) context);
            // The anonymous subclass hooks onLoad so that finishing data collection triggers the
            // real build.
            dc = new DatasetCollector(widgetElement) {
                @Override
                public void onLoad() {
                    buildWidgetSuccess();
                }
            };
        }

        return null;
    }

    public ExtElement buildWidget(Element root) {
        // A null root leaves the previously stored widgetElement untouched and returns null
        // without starting a build.
        if (root != null) {
            widgetElement = root;
            return buildWidget();
        } else {
            return null;
        }
    }

    private void buildWidgetSuccess() {
        Context context = Logix.getInstance().getContext();
        // Builds from widgetElement again, this time with the dataset pool gathered by dc.
        final ElementBuilder elementBuilder = new ElementBuilder(widgetElement, (Context) context);
        elementBuilder.setPoolDataset(dc.getPoolDataset());
        if (activity != null) {
            // The build and all view changes are posted to the activity's UI thread, since onLoad
            // may arrive on another thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exWidgetElement = elementBuilder.build();
                    sendReportLog("buildWidgetSuccess, activity not null");
                    // add widget element to activity
                    ViewGroup mainContainer = (ViewGroup) activity.findViewById(R.id.main_fragment);
                    // Clearing the container first keeps a repeated build from leaving the old
                    // widget view behind.
                    mainContainer.removeAllViews();
                    // The overlay is added before the widget view, which then goes in at index 0
                    // beneath it, so the overlay stays on top until unlockScreen hides it.
                    lockScreen();
                    if (exWidgetElement != null && exWidgetElement.getView() != null) {
                        mainContainer.addView(exWidgetElement.getView(), 0);
                    }
                    // Only a WidgetConfigActivity can take the settings callback; for any other
                    // activity the cast fails and the widget is marked as needing authorisation
                    // instead, while any other exception closes the activity.
                    try {
                        ((WidgetElement) exWidgetElement).setSettingsListener((WidgetConfigActivity) activity);
                    } catch (ClassCastException e) {
                        ((WidgetElement) exWidgetElement).setIsAuthNeed(true);
                        Log.d("ScreenManagerWidget", exWidgetElement.getClass().getName());
                        sendReportLog("buildWidgetSuccess, exception: " + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendReportLog("buildWidgetSuccess, exception: " + e.getMessage());
                        activity.finish();
                    } finally {
                        // hide busy circle after 5 sec.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendReportLog("buildWidgetSuccess, unlock screen");
                                unlockScreen();
                            }
                        }, 5000);
                    }
                }
            });
        } else {
            // Without an activity the element is built on the calling thread and only stored; no
            // view is attached.
            exWidgetElement = elementBuilder.build();
            sendReportLog("buildWidgetSuccess, activity is null");
        }
    }

    /**
     * Every report goes under the "widget" category with this class's name as the source.
     */
    private static void sendReportLog(String logString) {
        ReportUtil.sendReport("widget", "ScreenManagerWidget", logString);
    }

    @Override
    public void openMenu(boolean open) {
    }

    @Override
    public boolean isMenuVisible() {
        return false;
    }

    @Override
    public <T> ArrayList<T> findExtElement(Class<T> type) {
        return null;
    }

    @Override
    public void saveToHistory(int currentPosition, int outPosition) {
    }

    @Override
    public void setMode(MenuMode mode) {
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void back() {
    }

    @Override
    public void showScreen(Integer newScreen, Integer currentScreen) {
    }

    @Override
    public void screenUpdate(UpdateScreen mode) {
    }

    @Override
    public void backUser() {
    }

    @Override
    public ExtElement getMenu() {
        return null;
    }
}
