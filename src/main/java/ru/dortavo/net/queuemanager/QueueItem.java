/*
 * Wraps a pending request: pairs a QueueRequest with its packet, a send status and an optional
 * thread name, and derives the pool key from the packet's sequence number.
 */
package ru.dortavo.net.queuemanager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.dortavo.net.sis.Packet;

public class QueueItem implements IQueueItem {
    private Packet packet;
    private QueueRequest request;
    private IQueueItem.RequestStatus status;
    /**
     * An item left with the empty thread name keeps QueueWidgetManager's lock empty once it is
     * sent.
     */
    private String thread = "";

    public QueueItem() {
    }

    public QueueItem(QueueRequest request) {
        this.request = request;
        request.getPriority();
        packet = request.request;
    }

    public QueueItem(QueueRequest request, String thread) {
        this.request = request;
        request.getPriority();
        packet = request.request;
        this.thread = thread;
    }

    public void setStatus(IQueueItem.RequestStatus status) {
        this.status = status;
    }

    public IQueueItem.RequestStatus getRequestStatus() {
        return status;
    }

    /**
     * A request and a response with the same sequence number get the same key, which is how
     * QueueManager matches a response to its pending item. For example, sequence 7 hashes the
     * string " 7".
     */
    public static String getHash(Packet pkt) {
        return md5(" " + pkt.getSequence_number());
    }

    public static String md5(final String s) {
        final String MD5 = "MD5";
        byte[] digest = new byte[0];
        try {
            // Create MD5 Hash
            MessageDigest digester = MessageDigest.getInstance(MD5);
            digester.reset();
            digester.update(s.getBytes());
            digest = digester.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Create Hex String, left-padded with zeros to 32 characters
        String md5StrBI = new BigInteger(1, digest).toString(16);
        // BigInteger drops leading zero digits, so a digest whose first byte is 0x0f prints 31 hex
        // characters and gets one '0' prepended.
        while (md5StrBI.length() < 32) {
            md5StrBI = "0" + md5StrBI;
        }
        return md5StrBI;
    }

    @Override
    public Packet getPacket() {
        return packet;
    }

    public QueueRequest getRequest() {
        return request;
    }

    public String getThread() {
        return thread;
    }
}
