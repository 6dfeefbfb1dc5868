/*
 * Shows a screen built from a loaded configuration Element for the screen id in the arguments. The
 * view starts as a busy circle; after the view exists a DataLoader is created, and its success
 * callback passes the element to updateScreen, which builds an ExtElement on the UI thread and
 * places its view beneath the circle. The built screen is made the current Logix screen on build
 * and on resume, receives start, stop and destroy calls, and keeps its view when the fragment view
 * is recreated. rebuild reloads the data, and isBuilding reports whether no screen view exists
 * while the circle is visible.
 */
package ru.dortavo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import by.mts.client.R;

import com.crashlytics.android.Crashlytics;
import com.yandex.metrica.YandexMetrica;

import ru.dortavo.configuration.proto.Element;
import ru.dortavo.logix.Logix;
import ru.dortavo.managers.ScreenManager;
import ru.dortavo.screenbuilder.DataLoader;
import ru.dortavo.utils.UtilDevice;

import templates.ElementBuilder;
import templates.ExtElement;
import templates.LanguageConstants;
import templates.Pager;

public class BlankFragment extends Fragment implements IBuilding {

    private Context context;
    /**
     * Last loaded screen description, set by updateScreen.
     */
    private Element screenElement;
    /**
     * Built screen; it outlives view recreation and is destroyed in onDestroy.
     */
    private ExtElement screen;
    private DataLoader dataLoader;
    /**
     * Set while a build is being started so onCreateView and updateScreen do not start a second
     * one.
     */
    private boolean buildLock;
    private int screen_id;
    private int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BlankFragment", "onCreate");
        buildLock = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments both fields stay 0; with arguments but a missing "flag" key the
            // flag is FLAG_ADD_TO_TASK.
            screen_id = arguments.getInt("screen id", 0);
            flag = arguments.getInt("flag", ScreenManager.FLAG_ADD_TO_TASK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("BlankFragment", "onCreateView");

        View view;

        view = inflater.inflate(R.layout.busy_circle, null);
        view.findViewById(R.id.progress_view_servise).setOnClickListener(new View.OnClickListener() { // swallows clicks on the progress view
            @Override
            public void onClick(View view) {

            }
        });
        // Kept for builders and later cast to Activity in updateScreen and rebuild.
        context = inflater.getContext();

        // An already built screen keeps its view when the fragment view is recreated. The view is
        // moved beneath the new busy circle.
        if (screen != null && screen.getView() != null) {
            View screenView = screen.getView();
            // A view can have only one parent, so addView below would throw if the screen view
            // were still in the old container.
            if (screenView.getParent() != null) {
                ((ViewGroup) screenView.getParent()).removeView(screenView);
            }
            View busyCircleView = view.findViewById(R.id.progress_view_servise);
            busyCircleView.setVisibility(View.GONE);
            ((ViewGroup) busyCircleView.getParent()).addView(screenView, 0);
            return view;
        }

        ElementBuilder elementBuilder = new ElementBuilder();
        elementBuilder.setScreenFlag(flag);
        elementBuilder.setContext(context);
        // Usually skipped on the first creation, since the loader is only made in onViewCreated.
        if (null != dataLoader && null != dataLoader.getDatasetCollector()) {
            elementBuilder.setPoolDataset(dataLoader.getDatasetCollector().getPoolDataset());
        }
        // Builds here only from an element loaded earlier while no screen exists; otherwise the
        // busy circle is returned and the screen arrives through updateScreen.
        if (null != screenElement && null == screen && !buildLock) {
            buildLock = true;
            elementBuilder.setElement(screenElement);
            screen = elementBuilder.build();

            if (null != screen) {
                Logix.getInstance().setScreen(screen);
                view = screen.getView();
                Log.d("BlankFragment", "onCreateView show screen");
            }
            buildLock = false;
        }

        return view;
    }

    private void collect(final int screen_id) {

        Log.d("BlankFragment", "collect(final int screen_id)");
        // Each call replaces the loader; onLoad runs the base handling first and then passes the
        // loaded element to updateScreen.
        dataLoader = new DataLoader(screen_id) {
            @Override
            public void onLoad() {
                Log.d("BlankFragment", "onLoad: success for screenId=" + screen_id);
                super.onLoad();
                updateScreen(getElement());
            }

            @Override
            public void failure() {
                Log.d("BlankFragment", "collect(final int screen_id) - fail: can`t load data for screenId=" + screen_id);
                // Posting to the main looper keeps the view changes on the UI thread whatever
                // thread reports the failure.
                Handler h = new Handler(Logix.getInstance().getContext().getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        if (BlankFragment.this.getView() != null) {
                            View busyCircleView = BlankFragment.this.getView().findViewById(R.id.progress_view_servise);
                            if (busyCircleView != null) {
                                ViewGroup parent = (ViewGroup) busyCircleView.getParent();
                                busyCircleView.setVisibility(View.GONE);
                                // The error content goes into the circle's parent once the circle
                                // is hidden.
                                LanguageConstants.getInstance().setError(parent);
                            }
                        }
                    }
                });
            }
        };
    }

    private void updateScreen(Element element) {
        Log.d("BlankFragment", "updateScreen(Element element)");
        screenElement = element;
        // Without an activity the element is only stored, so a later onCreateView can build from
        // it if no screen exists yet.
        if (null != getActivity()) {
            ElementBuilder elementBuilder = new ElementBuilder();
            elementBuilder.setScreenFlag(flag);
            elementBuilder.setContext(context);
            if (null != dataLoader && null != dataLoader.getDatasetCollector()) {
                elementBuilder.setPoolDataset(dataLoader.getDatasetCollector().getPoolDataset());
            }

            if (null != screenElement && !buildLock) {
                buildLock = true;
                elementBuilder.setElement(screenElement);
                // The old view and screen are captured before the build so the old view can be
                // swapped out, and the old screen is destroyed only when the builder returns a
                // different object.
                final View oldView = null != screen ? screen.getView() : null;
                final ExtElement oldScreen = screen;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("BlankFragment", "build screen");
                        // Set again when the task runs, picking up the collector as it is at that
                        // moment.
                        if (null != dataLoader && null != dataLoader.getDatasetCollector()) {
                            elementBuilder.setPoolDataset(dataLoader.getDatasetCollector().getPoolDataset());
                        }
                        screen = elementBuilder.build();
                        if (null != screen) {
                            Log.d("BlankFragment", "successfull build");
                            if (null != oldScreen && oldScreen != screen) oldScreen.onDestroy();
                            Logix.getInstance().setScreen(screen);
                            if (getView() != null) {
                                View busyCircleView = BlankFragment.this.getView().findViewById(R.id.progress_view_servise);
                                Log.d("BlankFragment", "change view in parent");
                                if (busyCircleView != null) {
                                    busyCircleView.setVisibility(View.GONE);
                                    ViewGroup parent = (ViewGroup) busyCircleView.getParent();
                                    if (null != oldView) {
                                        Log.d("BlankFragment", "remove old screen");
                                        parent.removeView(oldView);
                                    }
                                    Log.d("BlankFragment", "add screen view");
                                    // Index 0 places the screen beneath the hidden busy circle.
                                    parent.addView(screen.getView(), 0);
                                    Log.d("BlankFragment", "screen added");
                                }
                            }
                        }

                    }
                });
                // runOnUiThread runs the task at once on the UI thread and queues it otherwise; in
                // the queued case the lock is cleared before the build runs.
                buildLock = false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("BlankFragment", "onViewCreated()");
        // Every new view starts a fresh load for the same screen id.
        collect(screen_id);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("BlankFragment", "onResume()");
        if (screen != null) {
            // Makes this screen current again in Logix when the fragment comes back to the front.
            Logix.getInstance().setScreen(screen);
        }
        Log.d("BlankFragment", "battery level: " + UtilDevice.getInstance().getBattery());


    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops the timers of all Pager elements found by the screen manager; any exception is
            // reported to AppMetrica and Crashlytics instead of being thrown.
            for (Pager pager : Logix.getInstance().getScreenManager().findExtElement(Pager.class)) {
                if (null != pager) pager.stopTimer();
            }
        } catch (Exception e) {
            YandexMetrica.reportError("BlankFragment", e);
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        if (null != screen) {
            screen.onDestroy();
        }
        super.onDestroy();
    }

    public ExtElement getScreen() {
        return screen;
    }

    @Override
    public void onStart() {

        // The screen is started before the base fragment's onStart and, in onStop, stopped before
        // the base onStop.
        if (null != screen) {
            screen.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (null != screen) {
            screen.onStop();
        }
        super.onStop();

    }

    /**
     * Only acts once a screen exists: it shows the circle again and reloads, and updateScreen then
     * replaces the old view.
     */
    public void rebuild() {
        Log.d("BlankFragment", "rebuild()");
        if (null != screen) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null)
                        getView().findViewById(R.id.progress_view_servise).setVisibility(View.VISIBLE);
                    collect(screen_id);
                }
            });
        }


    }

    @Override
    public boolean isBuilding() {
        Log.d("BlankFragment", "isBuilding()");
        View busyCircle = null;
        if (getView() != null)
            busyCircle = getView().findViewById(R.id.progress_view_servise);

        // Example: with no screen and the circle visible the result is true; during a rebuild a
        // screen view exists, so the result is false even though the circle shows.
        boolean build = null == screen || screen.getView() == null; // no screen shown yet
        boolean busy = busyCircle != null && busyCircle.getVisibility() == View.VISIBLE;

        boolean result = build && busy;
        return result;
    }
}
