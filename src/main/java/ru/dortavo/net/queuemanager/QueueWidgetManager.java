/*
 * QueueManager variant that lets only one named thread of requests go out at a time. lockThread
 * holds the current owner. sendPool sends a READY item only if its thread matches the owner, or
 * any item while the lock is empty, and each send makes that item's thread the owner. The lock is
 * cleared only when the pool empties, or changed by setLockThread, which also runs a send pass.
 */
package ru.dortavo.net.queuemanager;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Enumeration;

import ru.dortavo.utils.TimerManager;

public class QueueWidgetManager extends QueueManager {

    /**
     * Kept apart from QueueManager's widget singleton; getWidgetInstance here returns a
     * QueueWidgetManager.
     */
    private static QueueWidgetManager widgetQueueManager;
    private String lockThread = "";


    public static synchronized QueueWidgetManager getWidgetInstance() {
        if (widgetQueueManager == null) {
            Log.d("QueueWidgetManager", "create widgetQueueManager");
            widgetQueueManager = new QueueWidgetManager();
            widgetQueueManager.single = true;
        }
        return widgetQueueManager;
    }

    /**
     * The duplicate check runs before the timer is registered, so a duplicate leaves no timer
     * behind. A request for a thread other than the owner is pooled as READY but not sent. For
     * example, with lock "A" and A1 sent, adding B1 and then answering A1 leaves B1 in the pool
     * and the lock at "A"; B1 waits for setLockThread or its timeout.
     */
    public void addRequest(final QueueRequest request, int delay, String nameThread) {
        Log.d("QueueWidgetManager", "addRequest: request " + request.request.getRequest_id() + " , nameThread: " + nameThread);

        final QueueItem item = new QueueItem(request, nameThread);
        final WeakReference<QueueItem> weakReference = new WeakReference<QueueItem>(item);

        String key = QueueItem.getHash(item.getPacket());

        if (pool.containsKey(key)) {
            Log.i("QueueWidgetManager", "Skip duplicate request: " + request.toString());
            return;
        }

        TimerManager.addSingleTask(request.toString(), delay, new TimerManager.ITimerCallback() {
            @Override
            public void onTimerEvent(String name) {
                QueueItem item = weakReference.get();
                if (item != null) {
                    Log.d("QueueWidgetManager", "timeout expire on add request " + item.getPacket().getRequest_id());
                    QueueWidgetManager.this.cancel(item);
                    item.getRequest().onFailure();
                }
            }
        });

        pool.put(key, item);

        item.setStatus(IQueueItem.RequestStatus.READY);

        if (nameThread.equals(lockThread) || lockThread.equals(""))
            sendPool();

    }

    @Override
    synchronized void sendPool() {
        Log.d("QueueWidgetManager", "sendPool: start thread " + lockThread);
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
                    // With the lock empty, the first READY item the map's enumeration reaches
                    // claims the lock, and that is not necessarily the oldest item; later items in
                    // the same pass need the same thread.
                    if (item.getRequestStatus() == IQueueItem.RequestStatus.READY
                            && (item.getThread().equals(lockThread) || lockThread.equals(""))) {
                        try {
                            binaryProtocol.send(item.getPacket());
                            item.setStatus(IQueueItem.RequestStatus.SENDED);
                            lockThread = item.getThread();

                            Log.d("QueueWidgetManager", "sendpool: RequestID = " + item.getPacket().getRequest_id());

                        } catch (Exception ex) {
                            Log.d("QueueWidgetManager", String.valueOf(ex.getMessage()));
                        }
                        sended++;
                    }
                }
            }
        } else {
            binaryProtocol.init();
        }
    }

    public void setLockThread(String ln) {
        Log.d("QueueWidgetManager", "setLockThread: lockThread " + ln);
        lockThread = ln;
        sendPool();
    }

    /**
     * Parent code that removes items (timeouts, responses, reconnects) dispatches here too, so the
     * lock also frees when the last item leaves that way.
     */
    @Override
    public void cancel(IQueueItem item) {
        super.cancel(item);
        if (pool.isEmpty()) {
            lockThread = "";
        }
    }
}
