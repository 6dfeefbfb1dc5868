/*
 * Wraps a queued request with its send status and priority, and derives the key linking a request
 * to its reply. That key is the 32-digit hex MD5 of a space followed by the packet's sequence
 * number, so a request and a reply that share a sequence number map to the same pool entry.
 */
package ru.dortavo.synnaps.network.queuemanager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.dortavo.components.network.websocket.entities.Packet;

public class QueueItem implements IQueueItem {
    private RequestStatus status;
    private QueueRequest request;
    private String thread = "";
    private IQueueManager.PRIORITY priority;
    private Packet packet;

    public QueueItem() {

    }

    public QueueItem(QueueRequest request) {
        this.request = request;
        this.priority = request.getPriority();
        this.packet = request.request;
    }

    public void setStatus(RequestStatus status) {
        this.status = status;
    }

    public RequestStatus getRequestStatus() {
        return this.status;
    }
    public static String getHash(Packet packet) {
        return md5(" " + packet.getSequence_number());
    }
    public static String md5(final String s) {
        // If MD5 is unavailable, the digest stays empty and every input yields the same string.
        byte[] digest = new byte[0];
        try {
            // Create MD5 Hash
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.reset();
            digester.update(s.getBytes());
            digest = digester.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Create Hex String
        BigInteger bigInt = new BigInteger(1, digest);
        String md5Hex = bigInt.toString(16);
        // toString(16) drops leading zeros, so pad back to 32 digits; a first byte of 0x0A gives
        // 31 digits before padding.
        while (md5Hex.length() < 32) {
            md5Hex = "0" + md5Hex;
        }
        return md5Hex;
    }

    @Override
    public Packet getPacket() {
        return packet;
    }

    public QueueRequest getRequest() {
        return this.request;
    }
}
