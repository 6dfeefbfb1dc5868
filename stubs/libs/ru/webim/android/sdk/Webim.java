// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), a support-chat service
// the Maven registry here does not serve. Sessions live in memory only: nothing goes over the
// network; an operator answers only through WebimOperatorDesk.
package ru.webim.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Webim {

    private Webim() {
    }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    /**
     * Collects the session settings. The chat history is kept here, so sessions built one after
     * another by the same builder see the messages of the earlier ones.
     */
    public static final class SessionBuilder {
        private final List<Message> history = new ArrayList<>();
        private Context context;
        private String location;
        private String visitorFieldsJson;
        private FatalErrorHandler fatalErrorHandler;

        public SessionBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SessionBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        public SessionBuilder setVisitorFieldsJson(String visitorFieldsJson) {
            this.visitorFieldsJson = visitorFieldsJson;
            return this;
        }

        public SessionBuilder setFatalErrorHandler(FatalErrorHandler fatalErrorHandler) {
            this.fatalErrorHandler = fatalErrorHandler;
            return this;
        }

        public WebimSession build() {
            return new WebimSession(history, context);
        }
    }
}
