/*
 * Acts as a process-wide hub holding the cache manager, action manager, cookie storage and screen
 * handler passed to its constructor, plus the activity supplied later through setActivity. The
 * constructor stores itself in a static field, so getInstance returns the instance built last, or
 * null before any. Network calls go through the cache manager: sendPost turns a dataset id and
 * parameters into a request and routes returned actions to the action manager, while sendCookie
 * pushes one key-value pair. Activity-result and permission-result callbacks from the host are
 * fanned out to listeners registered by string id.
 */
package ru.dortavo.synnaps.network.logix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.GeneratedMessageV3;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.PostRequest;
import ru.dortavo.configuration.proto.PostResponse;
import ru.dortavo.configuration.proto.SendCookiesRequest;
import ru.dortavo.synnaps.ICallback;
import ru.dortavo.synnaps.network.cache.CacheListener;
import ru.dortavo.synnaps.network.cache.CacheManager;
import ru.dortavo.synnaps.ui.BlankFragment;
import ru.dortavo.synnaps.ui.SynnapsBanner;
import ru.dortavo.managers.IActionManager;
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler;
import ru.dortavo.synnaps.utils.FingerHelper;
import ru.dortavo.synnaps.utils.SynnapDataProvider;

import templates.ExtElement;

@Deprecated
public class Logix implements SynnapDataProvider {
    /**
     * Last instance built; assigned only in the constructor.
     */
    private static Logix logix;
    /**
     * Null until setActivity runs; getContext, getCurrentFragment and the touch-id cookie depend
     * on it.
     */
    private FragmentActivity activity;
    private CacheManager cacheManager;
    private IActionManager actionManager;
    private ICookies localStorage;
    private ScreenActionHandler screenActionHandler;

    public Logix(CacheManager cacheManager, ICookies localStorage, IActionManager dashBoardActionManager, ScreenActionHandler screenActionHandler) {
        logix = this;
        this.actionManager = dashBoardActionManager;
        this.cacheManager = cacheManager;
        this.localStorage = localStorage;
        this.screenActionHandler = screenActionHandler;
    }

    public static Logix getInstance() {
        return logix;
    }

    @Override
    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public IActionManager getActionManager() {
        return actionManager;
    }

    public ScreenActionHandler getScreenActionHandler() {
        return screenActionHandler;
    }

    /**
     * Requires setActivity first. Returns the last fragment in the manager's list after dropping
     * SynnapsBanner ones, e.g. [screen, banner] yields screen; null when none remain.
     */
    public Fragment getCurrentFragment() {
        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        if (fragmentList.isEmpty())
            return null;
        List<Fragment> fragmentListNew = new ArrayList<>();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof SynnapsBanner) {
                continue;
            }
            fragmentListNew.add(fragment);
        }
        return (!fragmentListNew.isEmpty() ? fragmentListNew.get(fragmentListNew.size() - 1) : null);
    }

    public Bitmap getImage(int element_id, ICallback callback) {
        return cacheManager.getImage(element_id, callback);
    }

    public Context getContext() throws NullPointerException {
        if (activity == null) throw new NullPointerException("context not initialized");
        return activity;
    }

    public ICookies getLocalStorage() {
        return localStorage;
    }

    @Override
    public Element getElement(int element_id, ICallback callback) {
        return cacheManager.getElement(element_id, callback);
    }

    /**
     * Keyed by a caller-chosen id; adding with an existing id replaces the earlier listener.
     */
    private ConcurrentHashMap<String, PreferenceManager.OnActivityResultListener> activityResultListener = new ConcurrentHashMap<>();

    public void addActivityResultListener(String id, PreferenceManager.OnActivityResultListener listener) {
        activityResultListener.put(id, listener);
    }

    public void removeActivityResultListener(String id) {
        activityResultListener.remove(id);
    }

    /**
     * Every registered listener receives every result. The map's enumeration is weakly consistent,
     * so a listener may remove itself during the call without an exception, and the order is not
     * defined.
     */
    public void onActivityResultListener(int requestCode, int resultCode, Intent data) {
        Enumeration<PreferenceManager.OnActivityResultListener> listenerEnum = activityResultListener.elements();
        while (listenerEnum.hasMoreElements()) {
            PreferenceManager.OnActivityResultListener listener = listenerEnum.nextElement();
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the screen model only when the handler's current screen is a BlankFragment; any
     * other fragment, or no handler, gives null.
     */
    public ExtElement get_currentScreen() {
        if (screenActionHandler != null) {
            Fragment fragment = screenActionHandler.getCurrentScreen();
            if (fragment instanceof BlankFragment) {
                return ((BlankFragment) fragment).getScreen();
            }
        }
        return null;
    }

    /**
     * Parameters are added in list order, and the response builder tells the cache manager which
     * message type to parse into. callback must be non-null since both outcomes call it.
     */
    public void sendPost(long dataset_id, List<String> parameters, ICallback callback) {
        PostRequest.Builder builder = PostRequest.newBuilder();
        builder.setDatasetId(dataset_id);
        for (int i = 0; i < parameters.size(); i++) {
            builder.addParameters(parameters.get(i));
        }
        PostRequest request = builder.build();
        PostResponse.Builder builder_response = PostResponse.newBuilder();

        cacheManager.sendRequest(new CacheListener(request, builder_response) {
            @Override
            public void onSuccess(GeneratedMessageV3 result) {
                // Actions carried by a PostResponse reach the action manager before the caller's
                // success callback; other result types are passed on without that step.
                if (result instanceof PostResponse) {
                    getActionManager().putActions(((PostResponse) result).getActionsList(), null);
                }
                callback.success(result);
            }

            @Override
            public void onFailure() {
                callback.failure();
            }

        }, 45000);
    }

    public void sendCookie(String key, String value) {
        // A null key or value sends nothing. Otherwise the request is fire-and-forget and both
        // outcomes are ignored.
        if (value == null || key == null) return;

        SendCookiesRequest.Builder builder = SendCookiesRequest.newBuilder();
        builder.putCookies(key, value);
        SendCookiesRequest request = builder.build();

        cacheManager.sendRequest(new CacheListener(request, null) {
            @Override
            public void onSuccess(GeneratedMessageV3 result) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Same id-keyed, replace-on-put rules as the activity-result listeners.
     */
    private ConcurrentHashMap<String, ActivityCompat.OnRequestPermissionsResultCallback> permissionResultListener = new ConcurrentHashMap<>();

    public void addPermissionRequestListener(String id, ActivityCompat.OnRequestPermissionsResultCallback listener) {
        permissionResultListener.put(id, listener);
    }

    public void removePermissionRequestListener(String id) {
        permissionResultListener.remove(id);
    }

    public void onRequestPermissionsResultListener(int requestCode, String[] permissions, int[] grantResults) {
        Enumeration<ActivityCompat.OnRequestPermissionsResultCallback> listenerEnum = permissionResultListener.elements();
        while (listenerEnum.hasMoreElements()) {
            ActivityCompat.OnRequestPermissionsResultCallback listener = listenerEnum.nextElement();
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String getCookie(String key) {
        // The stored value is read first and kept for ordinary keys; the four keys below override
        // it with values computed here. key must be non-null, since key.equals is called on it.
        String value = getLocalStorage().getStringValue(key);
        if (key.equals("local_time")) {
            // Whole seconds, truncated: 12345678 ms gives "12345".
            long now = System.currentTimeMillis() / 1000;
            value = String.valueOf(now);
        } else if (key.equals("local_release_version")) {
            value = "2.8.21";
        } else if (key.equals("local_release_build")) {
            value = String.valueOf(350);
        } else if (key.equals("local_device_touch_id")) {
            // Defaults to "0" and becomes "1" only on API level 23 (M) or later when
            // FingerHelper.isPresent returns true. That check calls getContext, so setActivity
            // must have run.
            value = "0";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (FingerHelper.isPresent(getContext())) {
                    value = "1";
                }
            }
        }

        Log.d("Logix", "getCookie " + key);
        return value;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }
}
