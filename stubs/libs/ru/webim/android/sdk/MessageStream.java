// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. The message stream of an in-memory session: sent messages and
// files are stored and reported to the tracker's listener at once; no operator joins, so the
// operator listeners are kept but never called.
package ru.webim.android.sdk;

import java.io.File;
import java.util.List;
import java.util.UUID;

public final class MessageStream {

    private final WebimSession session;
    private final List<Message> history;
    private MessageTracker tracker;
    private CurrentOperatorChangeListener operatorChangeListener;
    private OperatorTypingListener operatorTypingListener;
    private boolean chatStarted;
    private String visitorDraft;

    MessageStream(WebimSession session, List<Message> history) {
        this.session = session;
        this.history = history;
    }

    public void startChat() {
        session.checkNotDestroyed();
        chatStarted = true;
    }

    /** Nothing here is unread: only an operator's messages could be. */
    public void setChatRead() {
        session.checkNotDestroyed();
    }

    /** A null draft means the visitor stopped typing. */
    public void setVisitorTyping(String draftMessage) {
        session.checkNotDestroyed();
        visitorDraft = draftMessage;
    }

    /** Null: no operator ever joins an in-memory chat. */
    public Operator getCurrentOperator() {
        session.checkNotDestroyed();
        return null;
    }

    public void setCurrentOperatorChangeListener(CurrentOperatorChangeListener listener) {
        session.checkNotDestroyed();
        operatorChangeListener = listener;
    }

    public void setOperatorTypingListener(OperatorTypingListener listener) {
        session.checkNotDestroyed();
        operatorTypingListener = listener;
    }

    /** Replaces the earlier tracker, which gets no more events. */
    public MessageTracker newMessageTracker(MessageListener listener) {
        session.checkNotDestroyed();
        tracker = new MessageTracker(this, listener);
        return tracker;
    }

    public Message.Id sendMessage(String text) {
        session.checkNotDestroyed();
        chatStarted = true;
        visitorDraft = null;
        Message message = new Message(newId(), Message.Type.VISITOR, "", text,
                System.currentTimeMillis(), null);
        add(message);
        return message.getId();
    }

    /**
     * Keeps the file's name and size (the file itself stays where it is and is not copied), so the
     * stored message carries no download URL. An empty or missing file, or a blank name, fails.
     */
    public Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback) {
        session.checkNotDestroyed();
        Message.Id id = newId();
        if (name == null || name.trim().isEmpty()) {
            callback.onFailure(id, new WebimError<>(SendFileCallback.SendFileError.FILE_NAME_INCORRECT,
                    "file name is empty"));
            return id;
        }
        if (file == null || !file.isFile() || file.length() == 0) {
            callback.onFailure(id, new WebimError<>(SendFileCallback.SendFileError.FILE_SIZE_TOO_SMALL,
                    "file is empty or missing"));
            return id;
        }
        chatStarted = true;
        Message.Attachment attachment = new Message.Attachment(
                new Message.FileInfo(name, null, file.length(), null));
        add(new Message(id, Message.Type.FILE_FROM_VISITOR, "", name, System.currentTimeMillis(),
                attachment));
        callback.onSuccess(id);
        return id;
    }

    List<Message> getHistory() {
        return history;
    }

    private void add(Message message) {
        Message last = history.isEmpty() ? null : history.get(history.size() - 1);
        history.add(message);
        if (tracker != null) {
            tracker.getListener().messageAdded(last, message);
        }
    }

    private static Message.Id newId() {
        return new Message.Id(UUID.randomUUID().toString().replace("-", ""));
    }

    public interface CurrentOperatorChangeListener {
        void onOperatorChanged(Operator oldOperator, Operator newOperator);
    }

    public interface OperatorTypingListener {
        void onOperatorTypingStateChanged(boolean isTyping);
    }

    public interface SendFileCallback {
        void onSuccess(Message.Id id);

        void onFailure(Message.Id id, WebimError<SendFileError> error);

        enum SendFileError {
            FILE_TYPE_NOT_ALLOWED,
            FILE_SIZE_EXCEEDED,
            FILE_SIZE_TOO_SMALL,
            FILE_NAME_INCORRECT
        }
    }
}
