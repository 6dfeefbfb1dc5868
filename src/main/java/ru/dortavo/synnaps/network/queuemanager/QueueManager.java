/*
 * Keeps requests in a pool keyed by sequence-number hash, sends them through a
 * HybridBinaryProtocol built over the web socket client, and matches each incoming packet back to
 * its request by the same hash. An entry moves from READY to SENDED when handed to the protocol,
 * and is removed when its reply arrives or its timer fires. At most MAX_PACKETS_SEND entries can
 * be SENDED when sendPool runs, which happens after most enqueues and after every incoming message
 * to fill free slots. On reconnect, other entries return to READY while command-1 entries are
 * dropped.
 */
package ru.dortavo.synnaps.network.queuemanager;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.components.network.websocket.WebSocketClient;
import ru.dortavo.components.network.websocket.entities.Packet;
import ru.dortavo.synnaps.network.sis.HybridBinaryProtocol;
import ru.dortavo.synnaps.network.sis.IBinaryProtocol;
import ru.dortavo.synnaps.utils.TimerManager;

public class QueueManager implements IBinaryProtocol, IQueueManager{
    /**
     * A second request with the same sequence number is dropped while the first is still pending.
     */
    protected ConcurrentHashMap<String, QueueItem> pool = new ConcurrentHashMap<>();
    private static QueueManager queueManager;
    WebSocketClient webSocketManager;
    HybridBinaryProtocol binaryProtocol;
    public boolean single = false;
    static int MAX_PACKETS_SEND = 100;

    public QueueManager(WebSocketClient webSocketManager){
        this.webSocketManager = webSocketManager;
        queueManager = this;
        init();
    }

    private void init(){
        binaryProtocol = new HybridBinaryProtocol(this, webSocketManager);
    }

    @Override
    public void addRequest(QueueRequest request, final int timeout){
        Log.d("QueueManager", "addRequest: request " + request.request.getRequest_id());
        final QueueItem item = new QueueItem(request);

        // The pool holds the item strongly while it is pending, so the timer can still reach it;
        // once the item is removed and collected, the timeout does nothing.
        final WeakReference<QueueItem> reference = new WeakReference<>(item);
        TimerManager.addSingleTask(request.toString(), timeout, new TimerManager.ITimerCallback() {
            @Override
            public void onTimerEvent(String tag) {
                QueueItem requestItem = reference.get();
                if (requestItem != null) {
                    Log.d("QueueManager", "timeout expire on add request " + requestItem.getPacket().getRequest_id());
                    // Removes the entry before reporting failure, so a reply arriving later finds
                    // nothing and onMessage ignores it.
                    cancel((requestItem));
                    requestItem.getRequest().onFailure();
                }
            }
        });

        String hash = QueueItem.getHash(item.getPacket());
        // The timer was scheduled before this check, so a duplicate must delete it; neither
        // callback of the dropped request runs.
        if(pool.containsKey(hash)) {
            Log.i("QueueManager", "Skip duplicate request: " + request.toString());
            TimerManager.deleteTask(request.toString());
            return;
        }
        pool.put(hash, item);
        item.setStatus(IQueueItem.RequestStatus.READY);
        sendPool();
    }

    @Override
    public void addRequest(QueueRequest request) {
        QueueItem item = new QueueItem(request);
        String hash = QueueItem.getHash(item.getPacket());
        if(pool.containsKey(hash)) {
            Log.i("QueueManager", "Skip duplicate request: " + request.toString());
            return;
        }
        pool.put(hash, item);

        // Command 1 bypasses the pool and is sent immediately
        if(item.getPacket().isCmdRequest((short) 1)) {
            // Marked SENDED without checking the in-flight cap, yet it counts toward the cap in
            // later sendPool passes; this overload sets no timer.
            item.setStatus(IQueueItem.RequestStatus.SENDED);
            binaryProtocol.send(item.getPacket());
        } else {
            item.setStatus(IQueueItem.RequestStatus.READY);
            sendPool();
        }
    }

    public void cancel(IQueueItem item) {
        String hash = QueueItem.getHash(item.getPacket());
        pool.remove(hash);
        if (pool.isEmpty()){
            Log.d("QueueManager", "cancel: ");
        }
    }

    @Override
    public void onOpen() {
        Log.d("QueueManager", "onOpen: ");
    	poolSetReady();
    }

    synchronized void sendPool() {
        Log.d("QueueManager", "sendPool: start");
        // The first pass counts in-flight entries; e.g. with 98 SENDED, only two READY entries go
        // out on this call.
        int sync_count = 0;
        Enumeration<QueueItem> u = pool.elements();
        while (u.hasMoreElements()) {
            QueueItem a = u.nextElement();
            if (a.getRequestStatus() == IQueueItem.RequestStatus.SENDED) {
                sync_count++;
            }
        }
        if (sync_count >= MAX_PACKETS_SEND){
            return;
        }

        Enumeration<QueueItem> e = pool.elements();
        while (e.hasMoreElements() && (sync_count < MAX_PACKETS_SEND)) {
            QueueItem item = e.nextElement();
            if (item == null || item.getPacket() == null){
                cancel(item);
                continue;
            }
            if (item.getRequestStatus() == IQueueItem.RequestStatus.READY) {
                try{
                    binaryProtocol.send(item.getPacket());
                    // Status changes only after send returns, so a throwing send leaves the entry
                    // READY for the next pass, though it still uses a slot in this one.
                    item.setStatus(IQueueItem.RequestStatus.SENDED);
                    Log.d("QueueManager", "RequestID = " + item.getPacket().getRequest_id());
                }
                catch (Exception exc){
                    Log.d("QueueManager", String.valueOf(exc.getMessage()));
                }
                sync_count++;
            }
        }
    }

    /**
     * Does not send by itself; reset entries go out on the next sendPool call. Command-1 entries
     * are removed without any callback.
     */
    private void poolSetReady(){
        Log.d("QueueManager", "poolSetReady: ");
        Enumeration<QueueItem> e = pool.elements();
        while (e.hasMoreElements()) {
            QueueItem item = e.nextElement();
            if (!item.getPacket().isCmdRequest((short) 1)) {
                item.setStatus(IQueueItem.RequestStatus.READY);
            } else {
                cancel(item);
            }
        }
    }

    @Override
    public void onMessage(Packet packet) {
        // Replies match by sequence number alone; an unmatched packet still triggers sendPool.
        String hash = QueueItem.getHash(packet);
        QueueItem item = pool.get(hash);
        if (item != null) {
            // The timer is stopped and the entry removed before onSuccess, so the callback can
            // enqueue a new request with the same sequence number.
            TimerManager.deleteTask(item.getRequest().toString());
            item.setStatus(IQueueItem.RequestStatus.DONE);
            cancel(item);
            item.getRequest().onSuccess(packet);
        }
        sendPool();
    }
}
