package ru.dortavo.synnaps.network.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.components.network.websocket.entities.Packet;
import ru.dortavo.configuration.PacketBuilder;
import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.DatasetResponse;
import ru.dortavo.configuration.proto.DatasetRow;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.ElementResponse;
import ru.dortavo.configuration.proto.ErrorResponse;
import ru.dortavo.synnaps.IBindings;
import ru.dortavo.synnaps.ICallback;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.network.queuemanager.IQueueManager;
import ru.dortavo.synnaps.network.queuemanager.QueueManager;
import ru.dortavo.synnaps.network.queuemanager.QueueRequest;
import ru.dortavo.synnaps.threading.BackgroundTask;
import ru.dortavo.threading.TaskManager;

import templates.LanguageConstants;

/**
 * Cache of the server-driven screens, kept in memory for the life of the process: elements are
 * served while their cache policy has not expired, images once fetched, datasets are always asked
 * again and only their last reply status is kept (read by getDatasetStatus). Misses go out through
 * the queue manager; callers waiting for the same dataset or image share one request.
 */
public class CacheManagerDB extends CacheManager {
    private static final String TAG = "CacheManagerDB";
    private static final int REQUEST_TIMEOUT = 30 * 1000;

    private final IQueueManager queueManager;
    private final ICookies cookies;

    /** Waiting dataset callers: the binding tells the dataset id, the index goes back unchanged. */
    private final ConcurrentHashMap<IBindings, PoolDatasetItem> poolDataset = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<ICallback, Integer> poolImage = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<Integer, CachedElement> elements = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, byte[]> images = new ConcurrentHashMap<>();
    /** Last reply status per dataset or post number: the command status, or "timeout". */
    private final ConcurrentHashMap<Long, String> statuses = new ConcurrentHashMap<>();

    /**
     * The Logix and LanguageConstants instances are accepted as the graph hands them over; the
     * reply status goes to the cookie storage that Logix also reads.
     */
    public CacheManagerDB(QueueManager queueManager, ICookies cookies, Logix logix, LanguageConstants languageConstants) {
        this.queueManager = queueManager;
        this.cookies = cookies;
    }

    private static class PoolDatasetItem {
        final int index;
        final Binding binding;

        PoolDatasetItem(int index, Binding binding) {
            this.index = index;
            this.binding = binding;
        }
    }

    private static class CachedElement {
        final Element element;
        final long expireAt;

        CachedElement(Element element, long expireAt) {
            this.element = element;
            this.expireAt = expireAt;
        }

        boolean isValid() {
            return element.getCachePolicy() == ru.dortavo.configuration.proto.CachePolicy.FOREVER
                    || expireAt > System.currentTimeMillis();
        }
    }

    /** Expiry time of an element by its cache policy; NO_CACHE expires at once. */
    private static long expireAt(Element element) {
        long now = System.currentTimeMillis();
        switch (element.getCachePolicy()) {
            case FIVE_MINUTES: return now + TimeUnit.MINUTES.toMillis(5);
            case HALF_HOUR: return now + TimeUnit.MINUTES.toMillis(30);
            case HOUR: return now + TimeUnit.HOURS.toMillis(1);
            case DAY: return now + TimeUnit.DAYS.toMillis(1);
            case WEEK: return now + TimeUnit.DAYS.toMillis(7);
            case MONTH: return now + TimeUnit.DAYS.toMillis(30);
            case YEAR: return now + TimeUnit.DAYS.toMillis(365);
            default: return now;
        }
    }

    private void setStatus(String status) {
        cookies.setStringValue("status", status);
    }

    /**
     * The socket answers each packet synchronously (HybridSocket), so requests are queued from a
     * background task and never block the calling (often main) thread; the callbacks run there too.
     * A timeout of 0 queues without a timer.
     */
    private void enqueue(final QueueRequest request, final int timeout) {
        TaskManager.execTask(new BackgroundTask() {
            @Override
            protected Boolean exec() {
                if (timeout > 0) queueManager.addRequest(request, timeout);
                else queueManager.addRequest(request);
                return true;
            }

            @Override
            protected void postExec(Boolean result) {
            }
        });
    }

    @Override
    public boolean sendRequest(CacheListener listener) {
        enqueue(newPostRequest(listener, false), 0);
        return false;
    }

    @Override
    public boolean sendRequest(CacheListener listener, int timeout) {
        enqueue(newPostRequest(listener, true), timeout);
        return false;
    }

    /**
     * Status 0 hands the parsed response to the listener (a listener without a response builder
     * gets nothing); any other status hands over the parsed ErrorResponse. onFailure is used for an
     * unparsable payload or a timeout. With keepStatus the outcome is also kept for getDatasetStatus.
     */
    private QueueRequest newPostRequest(final CacheListener listener, final boolean keepStatus) {
        return new QueueRequest(new PacketBuilder().build(listener.requestBuilder)) {
            @Override
            public void onSuccess(Packet packet) {
                setStatus(Integer.toString(packet.getCommand_status()));
                if (keepStatus) statuses.put(request.getOptional_a(), String.valueOf(packet.getCommand_status()));
                try {
                    if (packet.getCommand_status() == 0) {
                        if (listener.responseBuilder != null) {
                            listener.onSuccess((GeneratedMessageV3) listener.responseBuilder.mergeFrom(packet.getPayload()).build());
                        }
                    } else {
                        ErrorResponse errorResponse = ErrorResponse.parseFrom(packet.getPayload());
                        Log.d(TAG, "post fail " + packet.getCommand_status() + ": " + errorResponse.getMessage());
                        listener.onSuccess(errorResponse);
                    }
                } catch (InvalidProtocolBufferException e) {
                    Log.d(TAG, "post reply unreadable", e);
                    setStatus("error");
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure() {
                setStatus("timeout");
                if (keepStatus) statuses.put(request.getOptional_a(), "timeout");
                listener.onFailure();
            }
        };
    }

    /**
     * Asks the dataset named by the binding's value (a decimal id); the reply reaches every setter
     * waiting for the same id.
     */
    private void getDataset(int index, Binding binding, IBindings setter) {
        final int datasetId = Integer.parseInt(binding.getValue());
        boolean inFlight = false;
        synchronized (poolDataset) {
            for (PoolDatasetItem item : poolDataset.values()) {
                if (Integer.parseInt(item.binding.getValue()) == datasetId) {
                    inFlight = true;
                    break;
                }
            }
            poolDataset.put(setter, new PoolDatasetItem(index, binding));
        }
        if (inFlight) return;

        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.setPacketType(PacketBuilder.PacketType.dataset);
        packetBuilder.setOptionalA(datasetId);
        enqueue(new QueueRequest(packetBuilder.build()) {
            @Override
            public void onSuccess(Packet packet) {
                statuses.put((long) datasetId, String.valueOf(packet.getCommand_status()));
                Dataset dataset = null;
                if (packet.getCommand_status() == 0) {
                    try {
                        dataset = DatasetResponse.parseFrom(packet.getPayload()).getDataset();
                    } catch (InvalidProtocolBufferException e) {
                        Log.d(TAG, "dataset " + datasetId + " unreadable", e);
                    }
                }
                synchronized (poolDataset) {
                    for (Map.Entry<IBindings, PoolDatasetItem> entry : poolDataset.entrySet()) {
                        PoolDatasetItem item = entry.getValue();
                        if (Integer.parseInt(item.binding.getValue()) != datasetId) continue;
                        if (poolDataset.remove(entry.getKey(), item)) {
                            if (dataset != null) entry.getKey().setBindingValue(item.index, item.binding, dataset);
                            else entry.getKey().failBinding(item.binding);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                statuses.put((long) datasetId, "timeout");
                synchronized (poolDataset) {
                    for (Map.Entry<IBindings, PoolDatasetItem> entry : poolDataset.entrySet()) {
                        PoolDatasetItem item = entry.getValue();
                        if (Integer.parseInt(item.binding.getValue()) == datasetId && poolDataset.remove(entry.getKey(), item)) {
                            entry.getKey().failBinding(item.binding);
                        }
                    }
                }
            }
        }, REQUEST_TIMEOUT);
    }

    private static Binding datasetBinding(long datasetId) {
        return Binding.newBuilder().setValue(String.valueOf(datasetId)).setType(1).setIndex(0).build();
    }

    @Override
    public void getDataset(long id, final ICallback callback) {
        getDataset(0, datasetBinding(id), new IBindings() {
            @Override
            public void setBindingValue(int index, Binding binding, Dataset dataset) {
                callback.success(dataset);
            }

            @Override
            public void failBinding(Binding binding) {
                callback.failure();
            }
        });
    }

    @Override
    public void getDataset(final long id, final CallbackDataset callback) {
        getDataset(0, datasetBinding(id), new IBindings() {
            @Override
            public void setBindingValue(int index, Binding binding, Dataset dataset) {
                callback.success(dataset);
            }

            @Override
            public void failBinding(Binding binding) {
                callback.failure(id);
            }
        });
    }

    /** Hands over the rows as lists of their fields. */
    @Override
    public void getDataset(final long id, final CallbackList callback) {
        getDataset(0, datasetBinding(id), new IBindings() {
            @Override
            public void setBindingValue(int index, Binding binding, Dataset dataset) {
                List<List<String>> rows = new ArrayList<>();
                for (DatasetRow row : dataset.getRowsList()) {
                    rows.add(new ArrayList<>(row.getFieldsList()));
                }
                callback.success(rows);
            }

            @Override
            public void failBinding(Binding binding) {
                callback.failure(id);
            }
        });
    }

    /**
     * A cached element is returned and also handed to the callback from a background task; a miss
     * returns null and the callback gets the fetched element (or failure).
     */
    @Override
    public Element getElement(final int id, final ICallback callback) {
        CachedElement cached = elements.get(id);
        if (cached != null && cached.isValid()) {
            final Element element = cached.element;
            if (callback != null) {
                TaskManager.execTask(new BackgroundTask() {
                    @Override
                    protected Boolean exec() {
                        callback.success(element);
                        return true;
                    }

                    @Override
                    protected void postExec(Boolean result) {
                    }
                });
            }
            return element;
        }

        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.setPacketType(PacketBuilder.PacketType.element);
        packetBuilder.setOptionalA(id);
        enqueue(new QueueRequest(packetBuilder.build()) {
            @Override
            public void onSuccess(Packet packet) {
                Element element = null;
                if (packet.getCommand_status() == 0) {
                    try {
                        element = ElementResponse.parseFrom(packet.getPayload()).getElement();
                    } catch (InvalidProtocolBufferException e) {
                        Log.d(TAG, "element " + id + " unreadable", e);
                    }
                }
                if (element == null) {
                    if (callback != null) callback.failure();
                    return;
                }
                // Stored before the callback runs, so a request made from the callback hits it.
                elements.put(id, new CachedElement(element, expireAt(element)));
                if (callback != null) callback.success(element);
            }

            @Override
            public void onFailure() {
                if (callback != null) callback.failure();
            }
        }, REQUEST_TIMEOUT);
        return null;
    }

    /**
     * A cached image is returned and handed to the callback at once; otherwise the callback joins
     * the waiters for that id and null is returned.
     */
    @Override
    public Bitmap getImage(final int id, ICallback callback) {
        byte[] cached = images.get(id);
        if (cached != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(cached, 0, cached.length);
            callback.success(bitmap);
            return bitmap;
        }
        boolean inFlight;
        synchronized (poolImage) {
            inFlight = poolImage.containsValue(id);
            poolImage.put(callback, id);
        }
        if (inFlight) return null;

        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.setPacketType(PacketBuilder.PacketType.image);
        packetBuilder.setOptionalA(id);
        enqueue(new QueueRequest(packetBuilder.build()) {
            @Override
            public void onSuccess(Packet packet) {
                byte[] payload = packet.getPayload();
                Bitmap bitmap = null;
                if (packet.getCommand_status() == 0 && payload != null) {
                    bitmap = BitmapFactory.decodeByteArray(payload, 0, payload.length);
                    if (bitmap != null) images.put(id, payload.clone());
                }
                synchronized (poolImage) {
                    for (Map.Entry<ICallback, Integer> entry : poolImage.entrySet()) {
                        if (entry.getValue() == id && poolImage.remove(entry.getKey(), entry.getValue())) {
                            if (bitmap != null) entry.getKey().success(bitmap);
                            else entry.getKey().failure();
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                synchronized (poolImage) {
                    for (Map.Entry<ICallback, Integer> entry : poolImage.entrySet()) {
                        if (entry.getValue() == id && poolImage.remove(entry.getKey(), entry.getValue())) {
                            entry.getKey().failure();
                        }
                    }
                }
            }
        }, REQUEST_TIMEOUT);
        return null;
    }

    /** "-1" when no reply for that dataset or post number has been seen. */
    @Override
    public String getDatasetStatus(int id) {
        String status = statuses.get((long) id);
        return status != null ? status : "-1";
    }

    /** Drops the dataset waiters without calling them; image waiters stay. */
    @Override
    public void clearPool() {
        poolDataset.clear();
    }
}
