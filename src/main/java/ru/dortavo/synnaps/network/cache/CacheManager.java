package ru.dortavo.synnaps.network.cache;

import android.graphics.Bitmap;

import java.util.List;

import ru.dortavo.configuration.proto.Element;
import ru.dortavo.synnaps.ICallback;

/**
 * The three getDataset overloads differ only in callback type, so a bare null callback will not
 * compile without a cast. Dataset ids are long here, but getDatasetStatus takes an int.
 */
public abstract class CacheManager {

    /**
     * Get dataset by id
     * @param id dataset id
     * @param callback Callback
     */
    public abstract void getDataset(long id, CallbackDataset callback);

    /**
     * Get the bitmap by id
     * @param id bitmap id
     * @param callback Callback
     * @return the bitmap
     */
    public abstract Bitmap getImage(int id, ICallback callback);

    /**
     * Get dataset status by id
     * @param id dataset id
     * @return dataset status
     */
    public abstract String getDatasetStatus(int id);

    /**
     * Get element by id
     * @param id element id
     * @param callback Callback
     * @return the element
     */
    public abstract Element getElement(int id, ICallback callback);

    /**
     * Clear all internal pools
     */
    public abstract void clearPool();


    /**
     * Get dataset by id
     * @param id dataset id
     * @param callback callback
     */
    public abstract void getDataset(long id, ICallback callback);

    /**
     * Get dataset by id
     * @param id dataset id
     * @param callback callback
     */
    public abstract void getDataset(long id, CallbackList callback);

    /**
     * Send new custom request
     * @param listener Listener for response
     */
    public abstract boolean sendRequest(CacheListener listener);

    /**
     * Send new custom request
     * @param listener Listener for response
     */
    public abstract boolean sendRequest(CacheListener listener, int returnUrl);

    /**
     * Unlike ICallback.failure, which takes no arguments, this failure receives a long id.
     */
    public interface CallbackDataset {
        public void success(Object data);
        public void failure(long id);
    }

    /**
     * success delivers a nested list of strings; failure receives a long id.
     */
    public interface CallbackList {
        public void success(List<List<String>> data);
        public void failure(long id);

    }
}
