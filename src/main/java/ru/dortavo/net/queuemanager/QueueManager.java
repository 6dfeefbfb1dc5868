/*
 * Queues request packets over a BinaryProtocol connection and matches responses back to their
 * callers. Items enter the pool as READY, keyed by the hash of their sequence number. sendPool
 * sends READY items while keeping at most MAX_PACKETS_SEND in SENDED, and opens the connection
 * first if it is closed. onMessage removes the matching item, calls its onSuccess and runs another
 * pass, while an optional timer calls onFailure instead. Open and close events put sent items back
 * to READY, and removing the last item stops the connection.
 */
package ru.dortavo.net.queuemanager;

import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.StartRequest;
import ru.dortavo.logix.LocalStorage;
import ru.dortavo.logix.Logix;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.net.sis.BinaryProtocol;
import ru.dortavo.net.sis.IBinaryProtocol;
import ru.dortavo.net.sis.Packet;
import ru.dortavo.net.sis.PacketBuilder;
import ru.dortavo.utils.TimerManager;
import ru.dortavo.utils.UtilNetwork;

public class QueueManager implements IBinaryProtocol, IQueueManager {
    /**
     * Obtained by passing this manager, which implements IBinaryProtocol, so the connection's
     * callbacks land here.
     */
    BinaryProtocol binaryProtocol;

    static private QueueManager queueManager;
    static private QueueManager widgetQueueManager;
    /**
     * Cap on SENDED items as counted by sendPool; packets sent directly bypass it.
     */
    static int MAX_PACKETS_SEND = 100;
    /**
     * Holds one entry per sequence number; an entry is removed on response, timeout or cancel.
     */
    protected ConcurrentHashMap<String, QueueItem> pool = new ConcurrentHashMap<String, QueueItem>();
    /**
     * When true, onOpen sends its own start packet instead of starting Logix; the widget instances
     * set it.
     */
    public boolean single = false;

    public QueueManager() {
        init();
    }

    public static QueueManager getInstance() {
        if (queueManager == null) {
            Log.d("QueueManager", "create new manager");
            queueManager = new QueueManager();
        }
        return queueManager;
    }

    /**
     * Passing create as true always replaces the shared manager; the old pool stays with the old
     * instance.
     */
    public static QueueManager getInstance(boolean create) {
        if (queueManager == null || create) {
            Log.d("QueueManager", "create new manager by recreate");
            queueManager = new QueueManager();
        }
        return queueManager;
    }

    public static synchronized QueueManager getWidgetInstance() {
        if (widgetQueueManager == null) {
            Log.d("QueueManager", "create widgetQueueManager");
            widgetQueueManager = new QueueManager();
            widgetQueueManager.single = true;
        }
        return widgetQueueManager;
    }

    private void init() {
        binaryProtocol = BinaryProtocol.getInstance(this);
    }

    @Override
    public void addRequest(final QueueRequest request, int delay) {
        Log.d("QueueManager", "addRequest: request " + request.request.getRequest_id());

        final QueueItem item = new QueueItem(request);
        final WeakReference<QueueItem> weakReference = new WeakReference<QueueItem>(item);

        // The timer is registered before the duplicate check, so a duplicate has to delete it
        // again below. The callback holds the item only weakly; on expiry it removes the item and
        // calls onFailure.
        TimerManager.addSingleTask(request.toString(), delay, new TimerManager.ITimerCallback() {
            @Override
            public void onTimerEvent(String name) {
                QueueItem item = weakReference.get();
                if (item != null) {
                    Log.d("QueueManager", "timeout expire on add request " + item.getPacket().getRequest_id());
                    QueueManager.this.cancel(item);
                    item.getRequest().onFailure();
                }
            }
        });

        String key = QueueItem.getHash(item.getPacket());

        // An item already waiting with the same sequence number wins, and the new request gets no
        // callback at all.
        if (pool.containsKey(key)) {
            Log.i("QueueManager", "Skip duplicate request: " + request.toString());
            TimerManager.deleteTask(request.toString());
            return;
        }

        pool.put(key, item);

        item.setStatus(IQueueItem.RequestStatus.READY);
        sendPool();

    }

    @Override
    public void addRequest(QueueRequest request) {
        // No timer is set here, so onFailure is never called for this request.
        QueueItem item = new QueueItem(request);

        String key = QueueItem.getHash(item.getPacket());

        if (pool.containsKey(key)) {
            Log.i("QueueManager", "Skip duplicate request: " + request.toString());
            return;
        }

        pool.put(key, item);

        // Command-1 packets skip the pool cap and the open check and go straight to the protocol.
        // On open or close, poolSetReady drops them instead of resending them.
        if (item.getPacket().isCmdRequest((short) 1)) {
            item.setStatus(IQueueItem.RequestStatus.SENDED);
            binaryProtocol.send(item.getPacket());
        } else {
            item.setStatus(IQueueItem.RequestStatus.READY);
            sendPool();
        }
    }

    /**
     * Removes the item by its sequence hash only, without calling onFailure or deleting its timer;
     * an empty pool stops the connection.
     */
    public void cancel(IQueueItem item) {
        pool.remove(QueueItem.getHash(item.getPacket()));
        if (pool.isEmpty()) {
            Log.d("QueueManager", "cancel: ");
            binaryProtocol.stopCreate();
        }
    }

    @Override
    public void onOpen() {
        Log.d("QueueManager", "onOpen: ");
        // Items only go back to READY here; nothing is sent until the next sendPool, which
        // addRequest or onMessage triggers.
        poolSetReady();

        if (Logix.IsActive() && !single) {
            Logix.getInstance().start();
        } else {
            // The start packet carries every stored cookie and is sent at once as SENDED, with
            // empty callbacks and no timer; its response only removes it from the pool.
            StartRequest.Builder startRequestBuiler = StartRequest.newBuilder();
            startRequestBuiler.putAllCookies(LocalStorage.getInstance(MtsApplication.getInstance()).getAllCookie());
            StartRequest startRequest = startRequestBuiler.build();

            PacketBuilder packetBuilder = new PacketBuilder();
            Packet pkt = packetBuilder.build(startRequest);

            QueueItem item = new QueueItem(new QueueRequest(pkt) {
                @Override
                public void onSuccess(Packet response) {

                }

                @Override
                public void onFailure() {

                }
            });

            String key = QueueItem.getHash(item.getPacket());
            pool.put(key, item);

            item.setStatus(IQueueItem.RequestStatus.SENDED);
            binaryProtocol.send(item.getPacket());
        }
    }

    /**
     * Synchronized, so passes run one at a time. Example: with 98 SENDED and 5 READY, a pass sends
     * two, reaches 100 and leaves three READY. When the connection is closed the pass only calls
     * init.
     */
    synchronized void sendPool() {

        Log.d("QueueManager", "sendPool: start");
        int sended = 0;

        Enumeration e = pool.elements();
        while (e.hasMoreElements()) {
            if (((QueueItem) e.nextElement()).getRequestStatus() == IQueueItem.RequestStatus.SENDED) {
                sended++;
            }
        }
        if (binaryProtocol.isOpen()) {
            if (sended < MAX_PACKETS_SEND) {
                Enumeration e1 = pool.elements();
                while (e1.hasMoreElements()) {

                    if (sended >= MAX_PACKETS_SEND) {
                        break;
                    }

                    QueueItem item = (QueueItem) e1.nextElement();

                    if (item == null || item.getPacket() == null) {
                        cancel(item);
                        continue;
                    }
                    if (item.getRequestStatus() == IQueueItem.RequestStatus.READY) {
                        try {
                            binaryProtocol.send(item.getPacket());
                            item.setStatus(IQueueItem.RequestStatus.SENDED);
                            Log.d("QueueManager", "RequestID = " + item.getPacket().getRequest_id());

                        } catch (Exception ex) {
                            Log.d("QueueManager", String.valueOf(ex.getMessage()));
                        }
                        // A failed send still uses up one slot of this pass, but the item stays
                        // READY for the next pass.
                        sended++;
                    }
                }
            }
        } else {
            binaryProtocol.init();
        }
    }

    @Override
    public void onClose() {
        Log.d("QueueManager", "onClose: ");
        poolSetReady();
    }

    private void poolSetReady() {
        Log.d("QueueManager", "poolSetReady: ");
        Enumeration e = pool.elements();
        while (e.hasMoreElements()) {
            final QueueItem item = (QueueItem) e.nextElement();
            if (!item.getPacket().isCmdRequest((short) 1))
                item.setStatus(IQueueItem.RequestStatus.READY);
            else
                cancel(item);
        }
    }

    @Override
    public void onError(final Exception e) {
        // Only logs and reports the error; the pool is left as is, so pending items wait for their
        // timer or a later pass. Unknown-host and socket-timeout causes are tagged by connectivity
        // state, and null or empty messages are not reported.
        if (e != null) {
            if (e.getMessage() != null && e.getMessage().length() > 0) {
                Log.d("QueueManager", e.getMessage());
                if (e.getCause() instanceof UnknownHostException || e.getCause() instanceof SocketTimeoutException) {
                    if (!UtilNetwork.isConnected())
                        YandexMetrica.reportError("QUEUE_MANAGER_ON_ERROR_NO_CONNECT", e);
                    else if (UtilNetwork.isConnecting())
                        YandexMetrica.reportError("QUEUE_MANAGER_ON_ERROR_CONNECTING", e);
                    else
                        YandexMetrica.reportError("QUEUE_MANAGER_ON_ERROR", e);
                } else
                    YandexMetrica.reportError("QUEUE_MANAGER_ON_ERROR", e);
            }
        }
    }

    @Override
    public void onMessage(Packet response) {
        // Responses are matched by sequence number alone; an unmatched response is ignored but
        // still triggers a send pass.
        String key = QueueItem.getHash(response);

        QueueItem item = pool.get(key);
        if (item != null) {
            TimerManager.deleteTask(item.getRequest().toString());

            // The item is removed before onSuccess runs, so a callback that queues a request with
            // the same sequence number is not dropped as a duplicate.
            item.setStatus(IQueueItem.RequestStatus.DONE);
            cancel(item);
            item.getRequest().onSuccess(response);
        }
        sendPool();
    }

    public BinaryProtocol getBinaryProtocol() {
        return binaryProtocol;
    }
}
