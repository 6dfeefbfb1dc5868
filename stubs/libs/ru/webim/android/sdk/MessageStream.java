// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. The message stream of an in-memory session: a sent message or file
// is stored as SENDING and reported to the tracker's listener, then (a file once copied into the
// session's folder, its URL a file: URI) changed to SENT. The operator's side (messages, files,
// typing, read marks) comes from WebimOperatorDesk, which a run or a test drives.
package ru.webim.android.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MessageStream {

    private final WebimSession session;
    private final List<Message> history;
    private final Context context;
    private MessageTracker tracker;
    private CurrentOperatorChangeListener operatorChangeListener;
    private OperatorTypingListener operatorTypingListener;
    private Operator operator;
    private boolean chatStarted;
    private String visitorDraft;

    MessageStream(WebimSession session, List<Message> history, Context context) {
        this.session = session;
        this.history = history;
        this.context = context;
    }

    public void startChat() {
        session.checkNotDestroyed();
        chatStarted = true;
    }

    /** Nothing here counts unread messages, so there is nothing to reset. */
    public void setChatRead() {
        session.checkNotDestroyed();
    }

    /** A null draft means the visitor stopped typing. */
    public void setVisitorTyping(String draftMessage) {
        session.checkNotDestroyed();
        visitorDraft = draftMessage;
    }

    /** Null until an operator writes through WebimOperatorDesk. */
    public Operator getCurrentOperator() {
        session.checkNotDestroyed();
        return operator;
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
                System.currentTimeMillis(), null).with(Message.SendStatus.SENDING, null, false);
        add(message);
        change(message, message.with(Message.SendStatus.SENT, null, false));
        return message.getId();
    }

    /**
     * Stores a copy of the file in the session's folder (the caller may delete its own), so the
     * stored message carries the copy's URL. An empty or missing file, or a blank name, fails.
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
        Message sending = new Message(id, Message.Type.FILE_FROM_VISITOR, "", name,
                System.currentTimeMillis(), null).with(Message.SendStatus.SENDING, null, false);
        add(sending);
        File stored = new File(new File(context.getFilesDir(), "webim"), id + "-" + new File(name).getName());
        try {
            Files.createDirectories(stored.getParentFile().toPath());
            Files.copy(file.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            remove(sending);
            callback.onFailure(id, new WebimError<>(SendFileCallback.SendFileError.FILE_SIZE_TOO_SMALL,
                    "file not copied: " + e.getMessage()));
            return id;
        }
        Message.Attachment attachment = new Message.Attachment(new Message.FileInfo(name,
                Uri.fromFile(stored).toString(), stored.length(), null));
        change(sending, sending.with(Message.SendStatus.SENT, attachment, false));
        callback.onSuccess(id);
        return id;
    }

    List<Message> getHistory() {
        synchronized (history) {
            return new ArrayList<>(history);
        }
    }

    /** An operator's message or file (WebimOperatorDesk); the first one makes its sender the current operator. */
    void addFromOperator(String operatorName, Message.Type type, String text, Message.Attachment attachment) {
        if (operator == null || !operator.getName().equals(operatorName)) {
            Operator old = operator;
            operator = new Operator(String.valueOf(operatorName.hashCode()), operatorName);
            if (operatorChangeListener != null) {
                operatorChangeListener.onOperatorChanged(old, operator);
            }
        }
        add(new Message(newId(), type, operatorName, text, System.currentTimeMillis(), attachment));
    }

    void setOperatorTyping(boolean typing) {
        if (operatorTypingListener != null) {
            operatorTypingListener.onOperatorTypingStateChanged(typing);
        }
    }

    /** The operator has read every visitor's message so far: each unread one changes. */
    void markReadByOperator() {
        for (Message message : getHistory()) {
            boolean visitors = message.getType() == Message.Type.VISITOR
                    || message.getType() == Message.Type.FILE_FROM_VISITOR;
            if (visitors && !message.isReadByOperator()) {
                change(message, message.with(message.getSendStatus(), message.getAttachment(), true));
            }
        }
    }

    String getVisitorDraft() {
        return visitorDraft;
    }

    private void add(Message message) {
        Message last;
        synchronized (history) {
            last = history.isEmpty() ? null : history.get(history.size() - 1);
            history.add(message);
        }
        if (tracker != null) {
            tracker.getListener().messageAdded(last, message);
        }
    }

    private void change(Message from, Message to) {
        synchronized (history) {
            history.set(history.indexOf(from), to);
        }
        if (tracker != null) {
            tracker.getListener().messageChanged(from, to);
        }
    }

    private void remove(Message message) {
        synchronized (history) {
            history.remove(message);
        }
        if (tracker != null) {
            tracker.getListener().messageRemoved(message);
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
