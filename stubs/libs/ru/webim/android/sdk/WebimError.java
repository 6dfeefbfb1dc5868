// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. An error of a given kind with a text for logs.
package ru.webim.android.sdk;

public final class WebimError<T extends Enum<T>> {

    private final T errorType;
    private final String errorString;

    WebimError(T errorType, String errorString) {
        this.errorType = errorType;
        this.errorString = errorString;
    }

    public T getErrorType() {
        return errorType;
    }

    public String getErrorString() {
        return errorString;
    }
}
