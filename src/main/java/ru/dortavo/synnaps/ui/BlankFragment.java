/*
 * Fragment that shows one configured screen, built from an Element whose data is loaded for the
 * screen id in its arguments. onCreate reads the arguments and sends each of them as a cookie.
 * onCreateView returns the already built screen view, or a progress layout that is replaced once
 * data arrives. onViewCreated starts a DataLoader; when it reports success, updateScreen builds an
 * ExtElement on the UI thread and swaps its view in next to the progress view, and on failure the
 * progress view gives way to an error. A shared-data stream from the activity can trigger rebuild,
 * and lifecycle calls are forwarded to the screen and to the pager timers.
 */
package ru.dortavo.synnaps.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import by.mts.client.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.dortavo.components.screen.SynnapsMenuState;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.synnaps.SynnapsProvider;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.screenbuilder.DataLoader;

import templates.ElementBuilder;
import templates.ExtElement;
import templates.LanguageConstants;
import templates.Pager;

/**
 * A simple {@link Fragment} subclass.
 */
public class BlankFragment extends Fragment {

    /**
     * The built screen. It survives view recreation so that onCreateView can reuse its view, and
     * it is destroyed when it is replaced or in onDestroy.
     */
    private ExtElement screen;
    public SynnapsMenuState mMenuState;
    /**
     * Replaced on each collect call; its dataset collector's pool is handed to every
     * ElementBuilder.
     */
    private DataLoader dataLoader;
    /**
     * The last element delivered by the loader, kept so that onCreateView can build a screen
     * straight away if the view is recreated after the data has arrived.
     */
    private Element screenElement;
    private Context context;
    private Boolean closeAfterError;
    private boolean fResuming = false;
    /**
     * Set while a build runs; onCreateView and updateScreen skip building while it is true.
     */
    private boolean buildLock;
    private int screen_id;
    private int flag;
    /**
     * Holds at most one subscription to the activity's shared-data stream, because it is cleared
     * before each add.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(BlankFragment.class.getSimpleName(), "onCreate");
        // Each new instance starts unlocked.
        buildLock = false;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The key contains a space; when it is absent the screen id is 0.
            screen_id = arguments.getInt("screen id", 0);
            flag = arguments.getInt("flag", 0);
            mMenuState = (SynnapsMenuState) arguments.getSerializable("menu_state");
            closeAfterError = arguments.getBoolean("close_after_error");
            // The whole argument bundle is passed, so screen id, flag and menu state are also sent
            // as cookies.
            handleQueryParams(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(BlankFragment.class.getSimpleName(), "onCreateView");
        View v;
        // A View can have only one parent, so the cached screen view is detached from its old
        // container before it is returned again.
        if(screen != null){
            v = screen.getView();
            if(v.getParent()!=null)
                ((ViewGroup)v.getParent()).removeView(v);

            return v;
        }
        else{
            // Progress layout, inflated without a root; its container is later used as the parent
            // for the screen view or the error.
            v = inflater.inflate(R.layout.busy_circle, null, false);
             // The empty listener makes the progress view clickable, so taps are consumed and do
             // not reach views beneath it.
             v.findViewById(R.id.rlProgressViewServise).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                 }
             });

            // Kept for updateScreen and rebuild, which cast it to Activity to reach the UI thread.
            context = inflater.getContext();
            ElementBuilder elementBuilder = new ElementBuilder();
            elementBuilder.setScreenFlag(flag);
            elementBuilder.setContext(context);
            elementBuilder.setScreenMenuState(mMenuState);
            if(dataLoader != null && dataLoader.getDatasetCollector() != null)
                elementBuilder.setPoolDataset(dataLoader.getDatasetCollector().getPoolDataset());
            // Builds synchronously when an element is already loaded but no screen exists yet, for
            // example when the view is recreated after a build returned null.
            if (screenElement != null && screen == null && !buildLock) {
                buildLock = true;
                elementBuilder.setElement(screenElement);
                screen = elementBuilder.build();
                if (screen != null) {
                    v = screen.getView();
                    Log.d(BlankFragment.class.getSimpleName(), "onCreateView show screen");
                }
                buildLock = false;
            }
        }

        // Detaches the view only when its parent is itself attached to another group.
        if(v.getParent() != null && v.getParent().getParent() != null)
            ((ViewGroup)v.getParent()).removeView(v);

        // The reload and menu signals exist only when the host activity is a SynnapsProvider.
        if (requireActivity() instanceof SynnapsProvider) {
            SynnapsProvider synnapsProvider = (SynnapsProvider) requireActivity();
           Disposable disposable =  synnapsProvider.getShareDataObservable()
                    .doOnNext(bundle -> {
                        // A missing key reads as 0, so it matches a fragment whose screen id is 0.
                        if (bundle.getInt("need_to_reload_blank_fragment_key") == screen_id) {
                            rebuild();
                        }
                        if(bundle.getBoolean("need_to_show_bottom_menu")){
                            synnapsProvider.getMenu().setVisible(true);
                        }
                    })
                    .subscribe();
            // The previous view's subscription is disposed here; the current one stays active
            // until the next view replaces it or onDestroy disposes it.
            compositeDisposable.clear();
            compositeDisposable.add(disposable);
        }
        return v;
    }

    private void collect(final int screen_id) {
        Log.d(BlankFragment.class.getSimpleName(), "collect(" + screen_id + ")");
        // A new loader is created for each request; its onLoad and failure callbacks drive the
        // screen update or the error display.
        dataLoader = new DataLoader(screen_id, Logix.getInstance()) {
            @Override
            public void onLoad() {
                Log.d(BlankFragment.class.getSimpleName(), "onLoad: success for screenId=" + screen_id);
                // The base onLoad runs first, then the loaded element is handed to updateScreen.
                super.onLoad();
                updateScreen(getElement());
            }

            @Override
            public void failure() {
                Log.d(BlankFragment.class.getSimpleName(), "collect(final int screen_id) - fail: can`t load data for screenId=" + screen_id);
                // Posted to the main looper so that the view changes run on the UI thread,
                // whichever thread calls failure.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If the view is already gone, nothing is shown.
                        if(getView() != null) {
                            View v = getView().findViewById(R.id.rlProgressViewServise);
                            ViewGroup parent;
                            if (v != null) {
                                parent = (ViewGroup)v.getParent();
                                v.setVisibility(View.GONE);
                                // The error is placed into the container that held the progress
                                // view, after the progress view is hidden.
                                LanguageConstants.getInstance().setError(parent);
                            }
                        }
                    }
                });
            }
        };
    }


    /**
     * Stores the element before checking the activity, so a later onCreateView can still build
     * from it.
     */
    private void updateScreen(Element screenElement) {
        Log.d(BlankFragment.class.getSimpleName(), "updateScreen");
        this.screenElement = screenElement;
        if (getActivity() == null)
            return;

        // The builder is configured on the calling thread; the dataset pool is set again inside
        // the runnable so that the latest collector is used.
        final ElementBuilder elementBuilder = new ElementBuilder();
        elementBuilder.setScreenFlag(flag);
        elementBuilder.setContext(context);
        elementBuilder.setScreenMenuState(mMenuState);
        if(dataLoader != null && dataLoader.getDatasetCollector() != null)
            elementBuilder.setPoolDataset(dataLoader.getDatasetCollector().getPoolDataset());

        // A null element or a build already in progress leaves the current screen unchanged.
        if (screenElement == null || buildLock)
            return;

        buildLock = true;
        elementBuilder.setElement(screenElement);
        // The old screen and its view are captured before the build, because the build overwrites
        // the screen field.
        final ExtElement oldScreen = (screen != null) ? screen : null;
        final View oldView = (oldScreen != null) ? oldScreen.getView() : null;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(BlankFragment.class.getSimpleName(), "build screen");
                if(dataLoader!= null && dataLoader.getDatasetCollector() != null)
                    elementBuilder.setPoolDataset(dataLoader.getDatasetCollector().getPoolDataset());
                // The screen field is replaced even when the build returns null; the old screen is
                // then neither destroyed nor removed.
                screen = elementBuilder.build();
                if (screen != null) {
                    Log.d(BlankFragment.class.getSimpleName(), "successfull build");
                    // The old screen is destroyed only when the builder produced a different
                    // instance.
                    if (oldScreen != null && oldScreen != screen)
                        oldScreen.onDestroy();
                    if(getView() != null) {
                        View v = getView().findViewById(R.id.rlProgressViewServise);
                        Log.d(BlankFragment.class.getSimpleName(), "change view in parent");

                        if (v != null) {
                            v.setVisibility(View.GONE);
                            ViewGroup parent = (ViewGroup)v.getParent();

                            if(oldView != null) {
                                Log.d(BlankFragment.class.getSimpleName(), "remove old screen");
                                parent.removeView(oldView);
                            }
                            Log.d(BlankFragment.class.getSimpleName(), "add screen view");

                            // Inserted at index 0, so the new screen becomes the first child of
                            // the container and the hidden progress view stays after it.
                            parent.addView(screen.getView(), 0);
                            Log.d(BlankFragment.class.getSimpleName(), "screen added");
                        }
                    }
                }
            }
        });
        buildLock = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(BlankFragment.class.getSimpleName(), "onViewCreated()");
        // Loading starts each time a view is created, so a recreated view reloads its data.
        collect(screen_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(BlankFragment.class.getSimpleName(), "onResume()");
        try {
            // Pagers stopped by onPause turn again.
            for (Pager pager : Logix.getInstance().getScreenActionHandler().findExtElement(Pager.class)) {
                // Null entries in the handler's result are skipped.
                if (pager != null) {
                    pager.startTimer();
                }
            }
        } catch (Exception e) {
            YandexMetrica.reportError(BlankFragment.class.getSimpleName(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pager timers are stopped while the fragment is paused. Any exception is reported to
            // both error reporters and swallowed, so the lifecycle continues.
            List<Pager> pagers = Logix.getInstance().getScreenActionHandler().findExtElement(Pager.class);

            for (Pager pager: pagers){
                if(pager != null){
                    pager.stopTimer();
                }
            }
        } catch (Exception e) {
            YandexMetrica.reportError(BlankFragment.class.getSimpleName(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDestroy() {
        // The shared-data subscription is disposed before the screen is destroyed, so no rebuild
        // can start during teardown.
        compositeDisposable.dispose();
        if (screen != null)
            screen.onDestroy();
        super.onDestroy();
    }

    public ExtElement getScreen(){
        return screen;
    }
    /**
     * Does nothing until a screen exists. Otherwise it shows the progress view again and reloads
     * the data, and updateScreen later swaps in the new screen and destroys the old one.
     */
    public void rebuild(){
        Log.d(BlankFragment.class.getSimpleName(), "rebuild()");
        if(this.screen != null)
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getView() != null) {
                        View v = getView().findViewById(R.id.rlProgressViewServise);
                        if (v != null)
                            v.setVisibility(View.VISIBLE);
                    }
                    collect(screen_id);
                }
            });
    }

    @Override
    public void onStart() {
        // The start and stop calls reach the screen before the base fragment handles them.
        if (this.screen != null)
            this.screen.onStart();

        super.onStart();
    }

    @Override
    public void onStop() {
        if (this.screen != null)
            this.screen.onStop();

        super.onStop();
    }



    /**
     * Sends each argument as a cookie. Bundle.getString returns null for entries that are not
     * strings, so those are sent with a null value.
     */
    private void handleQueryParams(Bundle bundle) {
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            Logix.getInstance().sendCookie(key, value);
        }
    }
}
