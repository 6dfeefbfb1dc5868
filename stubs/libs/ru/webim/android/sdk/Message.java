// Stand-in for the Webim client SDK (ru.webim.sdk:webimclientsdkandroid), which the Maven
// registry here does not serve. A chat message kept by an in-memory session: a visitor's message
// is SENDING until the session has stored it (and a file's copy), then SENT; the operator's desk
// (WebimOperatorDesk) marks it read.
package ru.webim.android.sdk;

public final class Message {

    private final Id id;
    private final Type type;
    private final String senderName;
    private final String text;
    private final long time;
    private final Attachment attachment;
    private final SendStatus sendStatus;
    private final boolean readByOperator;

    Message(Id id, Type type, String senderName, String text, long time, Attachment attachment) {
        this(id, type, senderName, text, time, attachment, SendStatus.SENT, false);
    }

    private Message(Id id, Type type, String senderName, String text, long time,
                    Attachment attachment, SendStatus sendStatus, boolean readByOperator) {
        this.id = id;
        this.type = type;
        this.senderName = senderName;
        this.text = text;
        this.time = time;
        this.attachment = attachment;
        this.sendStatus = sendStatus;
        this.readByOperator = readByOperator;
    }

    /** The same message in another state (the SDK's messages do not change; new copies replace them). */
    Message with(SendStatus status, Attachment attachment, boolean read) {
        return new Message(id, type, senderName, text, time, attachment, status, read);
    }

    Id getId() {
        return id;
    }

    /** The same string as the Id this message was sent under, so their hash codes agree. */
    public String getClientSideId() {
        return id.value;
    }

    public Type getType() {
        return type;
    }

    public String getSenderName() {
        return senderName;
    }

    /** Null: the visitor has no avatar here. */
    public String getSenderAvatarUrl() {
        return null;
    }

    public String getText() {
        return text;
    }

    /** Milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    /** Every stored message is in the session's history. */
    public boolean isSavedInHistory() {
        return sendStatus == SendStatus.SENT;
    }

    public boolean isReadByOperator() {
        return readByOperator;
    }

    /** Null unless the message is a file. */
    public Attachment getAttachment() {
        return attachment;
    }

    public enum Type {
        CONTACT_REQUEST,
        FILE_FROM_OPERATOR,
        FILE_FROM_VISITOR,
        INFO,
        OPERATOR,
        OPERATOR_BUSY,
        STICKER_VISITOR,
        VISITOR
    }

    public enum SendStatus {
        SENDING,
        SENT
    }

    public static final class Id {
        private final String value;

        Id(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Id && value.equals(((Id) other).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static final class Attachment {
        private final FileInfo fileInfo;

        Attachment(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        public FileInfo getFileInfo() {
            return fileInfo;
        }
    }

    public static final class FileInfo {
        private final String fileName;
        private final String url;
        private final long size;
        private final ImageInfo imageInfo;

        FileInfo(String fileName, String url, long size, ImageInfo imageInfo) {
            this.fileName = fileName;
            this.url = url;
            this.size = size;
            this.imageInfo = imageInfo;
        }

        public String getFileName() {
            return fileName;
        }

        /** Null while the file is not on any server. */
        public String getUrl() {
            return url;
        }

        /** In bytes. */
        public long getSize() {
            return size;
        }

        /** Null for files that are not images. */
        public ImageInfo getImageInfo() {
            return imageInfo;
        }
    }

    public static final class ImageInfo {
        private final String thumbUrl;

        ImageInfo(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }
    }
}
