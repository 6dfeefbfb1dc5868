/*
 * Base for a cache request callback. A subclass carries the protobuf request message and a
 * response builder, both kept in public fields, and is told the outcome through onSuccess with a
 * message or through onFailure.
 */
package ru.dortavo.synnaps.network.cache;

import com.google.protobuf.GeneratedMessageV3;

public abstract class CacheListener {

    public GeneratedMessageV3  requestBuilder;
    public GeneratedMessageV3.Builder  responseBuilder;

    /**
     * On success response callback
     */
    public abstract void onSuccess(GeneratedMessageV3  builder);

    /**
     * On failure response callback
     */
    public abstract void onFailure();

    public CacheListener(GeneratedMessageV3  request, GeneratedMessageV3.Builder  response){
        this.requestBuilder = request;
        this.responseBuilder = response;
    }
}
