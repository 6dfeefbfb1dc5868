package ru.dortavo.synnaps;

/**
 * Result sink for a request. failure carries neither data nor a reason.
 */
public interface ICallback {
    /**
     * Success response on request
     */
    public void success(Object data);

    /**
     * Failure on request
     */
    public void failure();
}
