/*
 * Keeps one storage object for the current user, pairing a private SharedPreferences file named
 * rep plus user with an ObjectBox store named after the user. getInstance replaces both when the
 * user changes, closing the previous store first. The constructor publishes itself as the shared
 * instance only once the store has been built. String and boolean fields go to preferences under a
 * "dataset" key prefix, while entity lists are read, saved or cleared through the box for each
 * class.
 */
package ru.dortavo.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.yandex.metrica.YandexMetrica;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import java.util.Collection;
import java.util.List;

import ru.dortavo.MyObjectBox;

public class ModelStorage {

    /**
     * Shared instance; null until a constructor succeeds, and reset to null when one fails.
     */
    private static ModelStorage instance;
    private SharedPreferences mPref = null;
    /**
     * User from the last getInstance call that built an object, kept as given even when it is
     * empty.
     */
    private static String mUser;
    private BoxStore boxStore;

    private ModelStorage(Context context, String rep, String user) {
        Log.d("ModelStorage", "ModelStorage: rep:" + rep + " user:" + user);
        try {
            mPref = context.getSharedPreferences(rep + user, Context.MODE_PRIVATE);
            BoxStoreBuilder builder = MyObjectBox.builder();

            builder.androidContext(context.getApplicationContext());
            builder.name(user);
            boxStore = builder.build();

            // Published only after build succeeds, so the shared instance has an open store.
            ModelStorage.instance = this;
        } catch (Exception e) {
            // The failed object is still returned to this caller but is not kept, so the next
            // getInstance tries again; mPref may already be set while boxStore stays null.
            ModelStorage.instance = null;
            YandexMetrica.reportError("ModelStorage", e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * user must not be null, since it is compared with equals. A null context returns the current
     * instance, which may be null. Calls with "a" and then "a" reuse one object, while "a" and
     * then "b" close store "a" and open "b". An empty user opens preferences rep+"unknown" and
     * store "unknown", yet mUser keeps "", so a second empty call reuses that object.
     */
    public static ModelStorage getInstance(Context context, String rep, String user) {
        Log.d("ModelStorage", "getInstance: rep:" + rep + " user:" + user);
        if (context != null && (instance == null || (!user.equals(mUser)))) {
            mUser = user;
            // The old store is closed before the new one opens, so boxes taken from it must not be
            // used afterwards.
            if (instance != null && instance.boxStore != null)
                instance.boxStore.close();
            // the constructor registers itself as the instance only when the store opened
            return new ModelStorage(context, rep, user.equals("") ? "unknown" : user);
        }
        return instance;
    }

    public void saveField(String name, String value) {
        // apply saves in the background; each key is stored as "dataset" + name.
        mPref.edit().putString("dataset" + name, value).apply();
    }

    public String getField(String name) {
        // Returns "" when the key was never saved.
        return mPref.getString("dataset" + name, "");
    }

    public void saveField(String name, Boolean value) {
        // value is unboxed for putBoolean, so it must not be null.
        mPref.edit().putBoolean("dataset" + name, value).apply();
    }

    public boolean getField(String key, boolean defaultValue) {
        return mPref.getBoolean("dataset" + key, defaultValue);
    }

    /**
     * Returns null, not an empty list, when there is no store or getAll throws.
     */
    public <T> List<T> get(Class<T> clazz) {
        if (boxStore != null) {
            Box<T> cur = boxStore.boxFor(clazz);
            try {
                return cur.getAll();
            } catch (Exception e) {
                e.printStackTrace();
                YandexMetrica.reportError("ModelStorage", e);
            }
        }
        return null;
    }

    public <T> void cache(Collection<T> list, Class<T> clazz) {
        // Does nothing without a store; put assigns ids to objects whose id is 0.
        if (boxStore != null) boxStore.boxFor(clazz).put(list);
    }

    public <T> void drop(Class<T> clazz) {
        // Removes every stored object of that class.
        if (boxStore != null) boxStore.boxFor(clazz).removeAll();
    }

    /**
     * Stores the object under its runtime class. Any failure, including a missing store, is caught
     * and only printed.
     */
    public <T> void cache(BaseModel obj) {
        try {
            Class mod = obj.getClass();
            boxStore.boxFor(mod).put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
