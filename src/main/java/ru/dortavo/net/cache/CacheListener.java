/*
 * Abstract callback that carries a protobuf request message and a response builder; subclasses
 * implement the success and failure handlers.
 */
package ru.dortavo.net.cache;

import com.google.protobuf.GeneratedMessageV3;

public abstract class CacheListener {
	public GeneratedMessageV3 requestBuilder;
	public GeneratedMessageV3.Builder responseBuilder;

	public CacheListener(GeneratedMessageV3 req, GeneratedMessageV3.Builder resp) {
		this.requestBuilder = req;
		this.responseBuilder = resp;
	}

	public abstract void onSuccess(GeneratedMessageV3 object);
	public abstract void onFailure();
	
}
