// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. Reads the in-memory history of a session's stream and holds the
// listener that hears of new messages.
package ru.webim.android.sdk;

import java.util.ArrayList;
import java.util.List;

public final class MessageTracker {

    private final MessageStream stream;
    private final MessageListener listener;

    MessageTracker(MessageStream stream, MessageListener listener) {
        this.stream = stream;
        this.listener = listener;
    }

    /** Answers at once with the latest limit messages, oldest first. */
    public void getLastMessages(int limit, GetMessagesCallback callback) {
        List<Message> history = stream.getHistory();
        int from = Math.max(0, history.size() - Math.max(0, limit));
        callback.receive(new ArrayList<>(history.subList(from, history.size())));
    }

    MessageListener getListener() {
        return listener;
    }

    public interface GetMessagesCallback {
        void receive(List<Message> messages);
    }
}
