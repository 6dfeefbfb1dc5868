// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. Told of errors that end a session; an in-memory session has none.
package ru.webim.android.sdk;

public interface FatalErrorHandler {

    void onError(WebimError<FatalErrorType> error);

    enum FatalErrorType {
        ACCOUNT_BLOCKED,
        VISITOR_BANNED
    }
}
