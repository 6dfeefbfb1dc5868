package ru.dortavo.net.cache;

import android.graphics.Bitmap;

import java.util.List;

import ru.dortavo.configuration.proto.Element;

import templates.ICallback;

/**
 * Declares the contract for a cache-backed loader: sending requests described by a CacheListener,
 * fetching images, elements and datasets by id through callbacks, and clearing or resetting its
 * state.
 */
public abstract class CacheManager {
	public abstract boolean sendRequest(CacheListener listener);
	public abstract boolean sendRequest(CacheListener listener, int thread);
	public abstract String getDatasetStatus(int dataset);
	public abstract void clearPool();
	public abstract Bitmap getImage(int url, ICallback listener);
	public abstract void getDataset(long url, ICallback callback);
	public abstract void getDataset(long url, CallbackDataset callback);
	public abstract void getDataset(long url, CallbackList callback);
	public abstract Element getElement(int id, ICallback callback);
	public abstract void reset();
	
	public interface CallbackDataset {
		void success(Object o);
		/**
		 * failure receives the requested id, so a caller can tell which load failed.
		 */
		void failure(long id);
	}

	public interface CallbackList {
		void success(List<List<String>> list);
		void failure(long id);
	}
}
