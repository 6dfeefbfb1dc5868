// Stand-in only (no such class in the Webim client SDK, which the Maven registry here does not
// serve): the operator's side of the in-memory chat, in place of the chat service's operator
// console. A run or a test writes through it into the session built last: messages and files
// from a named operator, the operator's typing, and read marks on the visitor's messages.
package ru.webim.android.sdk;

public final class WebimOperatorDesk {

    private WebimOperatorDesk() {
    }

    public static void sendMessage(String operatorName, String text) {
        stream().addFromOperator(operatorName, Message.Type.OPERATOR, text, null);
    }

    /** A file the operator shares; url is where it can be downloaded. */
    public static void sendFile(String operatorName, String fileName, String url, long size) {
        stream().addFromOperator(operatorName, Message.Type.FILE_FROM_OPERATOR, fileName,
                new Message.Attachment(new Message.FileInfo(fileName, url, size, null)));
    }

    public static void setTyping(boolean typing) {
        stream().setOperatorTyping(typing);
    }

    public static void readVisitorMessages() {
        stream().markReadByOperator();
    }

    /** What the visitor is typing, or null. */
    public static String visitorDraft() {
        return stream().getVisitorDraft();
    }

    private static MessageStream stream() {
        WebimSession session = WebimSession.latest;
        if (session == null) {
            throw new IllegalStateException("no chat session has been built");
        }
        session.checkNotDestroyed();
        return session.getStream();
    }
}
