/*
 * Serves datasets, UI elements and images from a local Realm database. On a miss it fetches them
 * as protobuf packets through the queue manager and stores the replies back into Realm.
 * getDataset, getElement and getImage each check Realm first, then build a PacketBuilder request
 * carrying the item id in optional A, wrapped in a QueueRequest whose onSuccess and onFailure
 * parse the payload, call saveToCache and notify the caller. For datasets and images, concurrent
 * requests for the same id are merged through poolDataset and poolImage: the first caller sends
 * the packet and later callers wait in the pool, and the reply notifies and removes every waiting
 * entry with that id. The constructor calls reset, so each new instance starts with empty Realm
 * tables.
 */
package ru.dortavo.net.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.yandex.metrica.YandexMetrica;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.CachePolicy;
import ru.dortavo.configuration.proto.DatasetResponse;
import ru.dortavo.configuration.proto.DatasetRow;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.ElementResponse;
import ru.dortavo.configuration.proto.ErrorResponse;
import ru.dortavo.logix.Logix;
import ru.dortavo.mymts.application.MtsApplication;
import ru.dortavo.net.cache.model.Dataset;
import ru.dortavo.net.cache.model.Image;
import ru.dortavo.net.queuemanager.IQueueManager;
import ru.dortavo.net.queuemanager.QueueManager;
import ru.dortavo.net.queuemanager.QueueRequest;
import ru.dortavo.net.sis.Packet;
import ru.dortavo.net.sis.PacketBuilder;
import ru.dortavo.threading.BackgroundTask;
import ru.dortavo.threading.TaskManager;

import templates.IBindings;
import templates.ICallback;

public class CacheManagerDB extends CacheManager {
    /**
     * Obtained in init; every network request in this class is queued here.
     */
    private IQueueManager queueManager;
    /**
     * Passed to QueueManager.getInstance to choose the queue instance, so it must be set before
     * init runs.
     */
    private boolean IsWidgetNeed=false;

    public CacheManagerDB(boolean isWidgetNeed) {
        IsWidgetNeed=isWidgetNeed;
        // init reads IsWidgetNeed, which is why the assignment comes first.
        init();
    }

    /**
     * Pending dataset request entry: the index and binding to hand back to the waiting IBindings,
     * which is stored as the key in poolDataset rather than in this object.
     */
    private class PoolDatasetItem {
        int index;
        Binding binding;

        public PoolDatasetItem(int index, Binding binding, IBindings setter) {
            this.index = index;
            this.binding = binding;

        }
    }

    /**
     * Gets the queue manager and wipes the Realm cache tables through reset, so nothing cached by
     * an earlier instance is served.
     */
    private void init() {
        Log.d("CacheManagerDB", "init()");
        queueManager = QueueManager.getInstance(IsWidgetNeed);
        reset();

    }

    /**
     * Keyed by the waiting setter, so one setter holds at most one pending dataset, and a second
     * call from the same setter replaces its earlier entry. Entries leave when the matching reply
     * or failure is delivered, or all at once through clearPool.
     */
    private ConcurrentHashMap<IBindings, PoolDatasetItem> poolDataset = new ConcurrentHashMap<>();
    /**
     * Maps each waiting image callback to the image id it asked for; several callbacks may share
     * one id.
     */
    private ConcurrentHashMap<ICallback, Integer> poolImage = new ConcurrentHashMap<>();

    //region BackStructure
    private Realm getRealmInstance() {
        // Initializes Realm and installs the default configuration on every call before opening an
        // instance; each caller must close the instance it gets. deleteRealmIfMigrationNeeded
        // makes a schema change drop the stored cache instead of requiring a migration.
        Realm realm;
        try {
            Realm.init(MtsApplication.getInstance());
            RealmConfiguration.Builder config = new RealmConfiguration.Builder();
            config.name("mts_app.realm");
            config.deleteRealmIfMigrationNeeded();
            Realm.setDefaultConfiguration(config.build());


            realm = Realm.getDefaultInstance();
        } catch (Throwable e) {

            // Any failure while opening is reported to YandexMetrica, then the database file is
            // deleted and opened again empty, so cached contents are lost and later lookups go to
            // the network.
            YandexMetrica.reportError("CacheManagerDB", e);

            Realm.deleteRealm(Realm.getDefaultConfiguration());
            realm = Realm.getDefaultInstance();
        }

        return realm;
    }
    //endregion

    //region RequestManager

    @Override
    public boolean sendRequest(final CacheListener requestListener) {
        // Sends a caller-built request without touching the cache and always returns false; the
        // outcome reaches the listener later through the queue. The "status" value in local
        // storage ends up as the numeric command status, "error" when the payload cannot be
        // parsed, or "timeout".
        Log.d("CacheManagerDB", "sendRequest");
        final PacketBuilder packetBuilder = new PacketBuilder();

        QueueRequest queueRequest = new QueueRequest(packetBuilder.build(requestListener.requestBuilder)){
            @Override
            public void onSuccess(final Packet packet) {
                try {
                    // Storage errors are swallowed here so they cannot stop the response from
                    // being delivered.
                    Logix.getInstance().getLocalStorage().setStringValue("status",Integer.toString(packet.getCommand_status()));
                } catch (Exception ex) {
                }
                if (packet.getCommand_status() == 0) {
                    Log.d("CacheManagerDB", "post success dataset: " + request.getOptional_a() + " request-id: " + request.getRequest_id() + " status: " + packet.getCommand_status());
                    // Without a responseBuilder, a successful packet is not delivered, and neither
                    // onSuccess nor onFailure is called.
                    if (requestListener != null && requestListener.responseBuilder != null) {
                        try {
                            requestListener.onSuccess((GeneratedMessageV3) requestListener.responseBuilder.mergeFrom(packet.getPayload()).build());
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            Logix.getInstance().getLocalStorage().setStringValue("status","error");
                            requestListener.onFailure();
                        }
                    }

                } else {
                    // A non-zero status still goes to onSuccess, but with a parsed ErrorResponse,
                    // so listeners must check the message type. For example, status 5 with a valid
                    // error payload yields onSuccess(errorResponse).
                    ErrorResponse.Builder errorBuilder = ErrorResponse.newBuilder();
                    Log.d("CacheManagerDB", "post fail status: " + packet.getCommand_status() + " request-id: " + request.getRequest_id());
                    try {
                        ErrorResponse errorResponse = errorBuilder.mergeFrom(packet.getPayload()).build();
                        Log.d("CacheManagerDB", "post fail message: " + errorResponse.getMessage());
                        requestListener.onSuccess(errorResponse);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        Logix.getInstance().getLocalStorage().setStringValue("status","error");
                        requestListener.onFailure();
                    }

                }

            }

            @Override
            public void onFailure() {
                Log.d("CacheManagerDB", "post fail timeout dataset: " + request.getOptional_a() + " request-id: " + request.getRequest_id());
                Logix.getInstance().getLocalStorage().setStringValue("status","timeout");
                requestListener.onFailure();
            }
        };
        queueManager.addRequest(queueRequest);
        return false;
    }

    /**
     * Works like the single-argument form but with a caller-chosen timeout, and also stores every
     * outcome as a Dataset row so getDatasetStatus can report it later.
     */
    @Override
    public boolean sendRequest(final CacheListener listener, int timeout) {
        Log.d("CacheManagerDB", "sendRequest");
        final PacketBuilder packetBuilder = new PacketBuilder();
        QueueRequest queueRequest = new QueueRequest(packetBuilder.build(listener.requestBuilder)) {
            @Override
            public void onSuccess(final Packet packet) {
                Logix.getInstance().getLocalStorage().setStringValue("status",Integer.toString(packet.getCommand_status()));
                // The status is saved before parsing, so a later parse error leaves "0" in Realm
                // while local storage shows "error".
                saveModel(String.valueOf(packet.getCommand_status()));
                if (packet.getCommand_status() == 0) {
                    try {
                        Log.d("CacheManagerDB", "post success dataset: " + request.getOptional_a() + " request-id: " + request.getRequest_id() + " status: " + packet.getCommand_status());
                        listener.onSuccess((GeneratedMessageV3) listener.responseBuilder.mergeFrom(packet.getPayload()).build());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        Logix.getInstance().getLocalStorage().setStringValue("status","error");
                        listener.onFailure();
                    }
                } else {
                    Log.d("CacheManagerDB", "post fail status: " + packet.getCommand_status() + " request-id: " + request.getRequest_id());
                    ErrorResponse.Builder errorBuilder = ErrorResponse.newBuilder();
                    try {
                        ErrorResponse errorResponse = errorBuilder.mergeFrom(packet.getPayload()).build();
                        Log.d("CacheManagerDB", "post fail message: " + errorResponse.getMessage());
                        listener.onSuccess(errorResponse);

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        Logix.getInstance().getLocalStorage().setStringValue("status","error");
                        listener.onFailure();
                    }

                }

            }

            @Override
            public void onFailure() {
                Log.d("CacheManagerDB", "post fail timeout dataset: " + request.getOptional_a() + " request-id: " + request.getRequest_id());
                saveModel("timeout");
                Logix.getInstance().getLocalStorage().setStringValue("status","timeout");
                listener.onFailure();
            }

            // Stores only the status, using the request's optional A as the dataset id. The
            // NO_CACHE policy keeps the getDataset lookup from ever serving this row as data.
            private void saveModel(String status) {
                ru.dortavo.net.cache.model.Dataset dataset = new ru.dortavo.net.cache.model.Dataset();
                dataset.setStatus(status);
                dataset.setCachePolicyType(CachePolicy.NO_CACHE);
                dataset.setDataset_id(request.getOptional_a());
                saveToCache(dataset);
            }
        };

        queueManager.addRequest(queueRequest, timeout);

        return false;
    }

    /**
     * Looks up a dataset by the numeric id in binding's value and delivers it through
     * setter.setBindingValue, either at once from Realm or later from the network reply. The
     * binding value must parse as an int; otherwise Integer.parseInt throws NumberFormatException
     * before anything else runs.
     */
    public void getDataset(final int index, final Binding binding, final IBindings setter) {
        Log.d("CacheManagerDB", "getDataset " + Integer.parseInt(binding.getValue()));
        Realm realm = getRealmInstance();

        RealmQuery<ru.dortavo.net.cache.model.Dataset> query = realm.where(ru.dortavo.net.cache.model.Dataset.class);
        query.equalTo("dataset_id", Integer.parseInt(binding.getValue()));

        // A row is a hit only when its policy is not NO_CACHE and it either has not expired or is
        // FOREVER. For example, a FOREVER row matches even with expire_date 0, while a NO_CACHE
        // row never matches, even when its expiry is in the future.
        query.notEqualTo("cachePolicyType", CachePolicy.NO_CACHE.getNumber());
        query.beginGroup();
        query.greaterThan("expire_date", new Date().getTime());
        query.or();
        query.equalTo("cachePolicyType", CachePolicy.FOREVER.getNumber());
        query.endGroup();


        ru.dortavo.net.cache.model.Dataset result = query.findFirst();

        if (result != null) {
            ru.dortavo.configuration.proto.Dataset.Builder builder = ru.dortavo.configuration.proto.Dataset.newBuilder();
            try {
                // If the stored payload does not parse, the exception is only printed and the
                // setter is never called; finally still closes the Realm instance.
                builder.mergeFrom(result.getPayload());
                setter.setBindingValue(index, binding, builder.build());

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            } finally {
                realm.close();
            }

        } else {
            // The instance is closed before the network path, which touches the database again
            // only through saveToCache.
            realm.close();
            final int datasetKey = Integer.parseInt(binding.getValue());
            // If another setter already waits for the same id, a request is already in flight, so
            // this setter only joins the pool. For example, views A and B both ask for dataset 42:
            // A sends the packet, B gets a pool entry, and the reply for 42 calls setBindingValue
            // on both.
            Enumeration<PoolDatasetItem> p = poolDataset.elements();
            while (p.hasMoreElements())

            {
                if (datasetKey == Integer.parseInt(p.nextElement().binding.getValue())) {
                    poolDataset.put(setter, new PoolDatasetItem(index, binding, setter));
                    return;
                }

            }

            // Registered before the request is queued so that the reply handler can find this
            // setter.
            poolDataset.put(setter, new PoolDatasetItem(index, binding, setter));

            final PacketBuilder packetBuilder = new PacketBuilder();
            packetBuilder.setPacketType(PacketBuilder.PacketType.dataset);
            // The dataset id travels in optional A of a dataset-type packet.
            packetBuilder.setOptionalA(Integer.parseInt(binding.getValue()));

            final QueueRequest queueRequest = new QueueRequest(packetBuilder.build()) {
                @Override
                public void onSuccess(final Packet packet) {
                    // The id is re-read from the captured binding so that only pool entries for
                    // this dataset are served.
                    int datasetId = Integer.parseInt(binding.getValue());
                    ru.dortavo.configuration.proto.Dataset dataset = null;
                    DatasetResponse.Builder builder = DatasetResponse.newBuilder();
                    if (packet.getCommand_status() == 0) {
                        try {
                            builder.mergeFrom(packet.getPayload());
                            // If parsing throws, dataset stays null and saveModel is skipped, and
                            // the loop below sends failBinding to the waiting setters instead.
                            dataset = builder.build().getDataset();

                            saveModel(String.valueOf(packet.getCommand_status()), dataset);
                            Log.d("CacheManagerDB", "dataset success datasetId: " + dataset.getDatasetId() + " , count: " + dataset.getRowsCount());
                            for (DatasetRow row : dataset.getRowsList()) {
                                Log.d("CacheManagerDB", row.toString());
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }


                        // After each removal the enumeration restarts from the current keys, so
                        // the loop runs until no remaining entry matches this id. Entries for
                        // other ids stay in the pool for their own replies.
                        Enumeration<IBindings> p = poolDataset.keys();

                        while (p.hasMoreElements()) {
                            IBindings setter = p.nextElement();
                            PoolDatasetItem item = poolDataset.get(setter);

                            if (item != null) {
                                if (datasetId == Integer.parseInt(item.binding.getValue())) {
                                    if (dataset != null) {
                                        setter.setBindingValue(item.index, item.binding, dataset);
                                    } else {
                                        setter.failBinding(item.binding);
                                    }

                                    poolDataset.remove(setter);
                                    p = poolDataset.keys();
                                }

                            } else {
                                // An entry whose value is gone, for example because another reply
                                // removed it, is dropped from the pool.
                                Log.d("CacheManagerDB", setter.toString());
                                poolDataset.remove(setter);
                                p = poolDataset.keys();

                            }
                        }

                    } else {
                        ErrorResponse.Builder errorBuilder = ErrorResponse.newBuilder();
                        // The status row is stored with null data; the error payload is parsed
                        // only to log its message.
                        saveModel(String.valueOf(packet.getCommand_status()), null);
                        String errorMessage = "";
                        try {
                            errorBuilder.mergeFrom(packet.getPayload()).build();
                            errorMessage = errorBuilder.getMessage();

                            Log.d("CacheManagerDB", "dataset fail datasetId: " + datasetId);
                            Log.d("CacheManagerDB", "onSuccess: status " + packet.getCommand_status());
                            Log.d("CacheManagerDB", "onSuccess: request id " + packet.getRequest_id());

                            Log.e("CacheManagerDB", errorMessage);
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }

                        // Every setter waiting for this id gets failBinding and leaves the pool;
                        // other ids stay pending.
                        Enumeration<IBindings> p = poolDataset.keys();

                        while (p.hasMoreElements()) {
                            IBindings setter = p.nextElement();
                            PoolDatasetItem item = poolDataset.get(setter);

                            if (item != null && datasetId == Integer.parseInt(item.binding.getValue())) {
                                setter.failBinding(item.binding);
                                poolDataset.remove(setter);
                            }
                        }
                    }
                }

                @Override
                public void onFailure() {
                    // On timeout or transport failure, "timeout" is stored and each waiting setter
                    // for this id is failed. An exception for a single entry is logged and the
                    // loop moves on.
                    int datasetId = Integer.parseInt(binding.getValue());
                    saveModel("timeout", null);

                    Enumeration<IBindings> p = poolDataset.keys();

                    while (p.hasMoreElements()) {
                        IBindings setter = p.nextElement();
                        PoolDatasetItem item = poolDataset.get(setter);
                        try {
                            if (datasetId == Integer.parseInt(item.binding.getValue())) {
                                setter.failBinding(item.binding);
                                poolDataset.remove(setter);
                            }
                        } catch (Exception e) {
                            Log.d("CacheManagerDB", "onFailure: something wrong");
                            e.printStackTrace();
                        }

                    }
                }

                // Records the status and payload under the dataset id. The policy is set after
                // setData, so the row ends up NO_CACHE and the cache query in getDataset does not
                // return it; getDatasetStatus reads it.
                private void saveModel(String status, ru.dortavo.configuration.proto.Dataset data) {
                    int datasetId = Integer.parseInt(binding.getValue());

                    ru.dortavo.net.cache.model.Dataset dataset = new ru.dortavo.net.cache.model.Dataset();
                    dataset.setStatus(status);
                    dataset.setDataset_id(datasetId);
                    dataset.setData(data);
                    dataset.setCachePolicyType(CachePolicy.NO_CACHE);

                    saveToCache(dataset);
                }
            };

            try {
                // Queueing runs as a background task with a timeout of 30 * 1000; the result of
                // exec is ignored and postExec does nothing.
                TaskManager.execTask(new BackgroundTask<Boolean>() {
                    @Override
                    protected Boolean exec() {
                        queueManager.addRequest(queueRequest, 30 * 1000);
                        return null;
                    }

                    @Override
                    protected void postExec(Boolean object) {

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The request id read after queueing is used only for this log line.
            Log.d("CacheManagerDB", "getDataset datasetid: " + Integer.parseInt(binding.getValue()) + " , requestid: " + queueRequest.request.getRequest_id());


        }
    }

    /**
     * On a valid Realm hit, returns the element and also passes it to callback on a background
     * task. On a miss it returns null and only the callback receives the result. Element lookups
     * are not pooled, so concurrent misses for one id each send a packet.
     */
    @Override
    public Element getElement(final int element_id, final ICallback callback) {
        Log.d("CacheManagerDB", "getElement " + element_id);
        Realm realm = getRealmInstance();
        RealmQuery<ru.dortavo.net.cache.model.Element> query = realm.where(ru.dortavo.net.cache.model.Element.class);
        query.equalTo("element_id", element_id);
        // Unlike datasets, the policy is not required to differ from NO_CACHE; only expiry or
        // FOREVER decides a hit.
        query.beginGroup();
        query.greaterThan("expire_date", new Date().getTime());
        query.or().equalTo("cachePolicyType", CachePolicy.FOREVER.getNumber());
        query.endGroup();

        ru.dortavo.net.cache.model.Element result = query.findFirst();

        if (result != null) {
            // The builder is shared by the background callback and the return below, and each path
            // calls build once.
            final Element.Builder builder = Element.newBuilder();
            try {
                builder.mergeFrom(result.getPayload());
                if (callback != null)
                    TaskManager.execTask(new BackgroundTask<Boolean>() {
                        @Override
                        protected Boolean exec() {
                            Log.d("PRE_BUILD_ELEMENT", "BUILD");
                            callback.success(builder.build());
                            return true;
                        }

                        @Override
                        protected void postExec(Boolean object) {
                        }
                    });

                return builder.build();

            } catch (InvalidProtocolBufferException e) {
                // After a parse failure the method falls through to return null without calling
                // callback.
                Log.d("ERROR_GET_ELEMENT", e.getMessage());
                e.printStackTrace();
            } finally {
                realm.close();
            }
        } else {
            realm.close();

            final PacketBuilder packetBuilder = new PacketBuilder();
            packetBuilder.setPacketType(PacketBuilder.PacketType.element);
            packetBuilder.setOptionalA(element_id);

            QueueRequest request = new QueueRequest(packetBuilder.build()) {
                @Override
                public void onSuccess(Packet packet) {
                    Log.d("CacheManagerDB", "getElement " + element_id + " success");
                    // The payload is parsed as an ElementResponse without checking the command
                    // status; a parse failure is reported as callback.failure().
                    try {
                        ElementResponse response = ElementResponse.newBuilder().
                                mergeFrom(packet.getPayload()).build();
                        Element element = response.getElement();
                        ru.dortavo.net.cache.model.Element element_model = new ru.dortavo.net.cache.model.Element();
                        // Whether the saved model is later served from Realm depends on the expiry
                        // and policy that setData leaves on it, since the lookup filters on both.
                        element_model.setData(element);
                        saveToCache(element_model);
                        if (callback != null) callback.success(element);

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        Log.d("ERROR_WIDGET", e.getMessage());
                        if (callback != null) callback.failure();
                    }

                }

                @Override
                public void onFailure() {
                    Thread.getAllStackTraces();
                    if (callback != null) callback.failure();
                }
            };
            queueManager.addRequest(request, 30 * 1000);
        }

        return null;
    }

    /**
     * Images ignore expiry and policy: once stored, an id is served from Realm until reset clears
     * the table. A hit calls callback.success on the calling thread with one decoded bitmap and
     * returns a second, separately decoded one; a miss returns null.
     */
    @Override
    public Bitmap getImage(final int image_id, final ICallback callback) {

        Log.d("CacheManagerDB", "getImage " + image_id);
        Realm realm = getRealmInstance();
        RealmQuery<Image> query = realm.where(Image.class);
        query.equalTo("image_id", image_id);

        Image result = query.findFirst();

        if (result != null) {
            // The bytes are read out before close, because a managed Realm object becomes invalid
            // once its instance is closed.
            byte[] payload = result.getPayload();
            realm.close();
            callback.success(BitmapFactory.decodeByteArray(payload, 0, payload.length));
            return BitmapFactory.decodeByteArray(payload, 0, payload.length);
        } else {
            realm.close();

            // Uses the same merging as datasets: a later caller for a pending image id joins
            // poolImage and sends nothing.
            Enumeration<Integer> p = poolImage.elements();
            while (p.hasMoreElements())

            {
                if (p.nextElement() == image_id) {
                    poolImage.put(callback, image_id);
                    return null;
                }
            }

            poolImage.put(callback, image_id);

            PacketBuilder packetBuilder = new PacketBuilder();
            packetBuilder.setPacketType(PacketBuilder.PacketType.image);
            packetBuilder.setOptionalA(image_id);

            QueueRequest request = new QueueRequest(packetBuilder.build()) {
                @Override
                public void onSuccess(Packet packet) {
                    // A non-zero status is handled exactly like a transport failure.
                    if (packet.getCommand_status() != 0) {
                        onFailure();
                        return;
                    }
                    Log.d("CacheManagerDB", "getImage " + image_id + " success");
                    Image imageModel = new Image();
                    imageModel.setImage_id(image_id);
                    // The payload is cloned so that the stored model does not share the packet's
                    // array.
                    imageModel.setPayload(packet.getPayload().clone());
                    saveToCache(imageModel);

                    // Decoded once, and the same Bitmap instance goes to every callback waiting
                    // for this id.
                    Bitmap img = BitmapFactory.decodeByteArray(imageModel.getPayload(), 0, imageModel.getPayload().length);
                    Enumeration<ICallback> p = poolImage.keys();
                    while (p.hasMoreElements()) {
                        ICallback key = p.nextElement();
                        Integer value = poolImage.get(key);
                        if (value == null) {
                            // Entries with a null id are dropped, and the enumeration is restarted
                            // around each removal.
                            p = poolImage.keys();
                            poolImage.remove(key);
                        } else {

                            if (image_id == value) {
                                key.success(img);
                                p = poolImage.keys();
                                poolImage.remove(key);
                            }
                        }
                    }
                    Log.d("CacheManagerDB", "getImage " + image_id + " success done");
                }

                @Override
                public void onFailure() {
                    Log.d("CacheManagerDB", "getImage " + image_id + " fail");
                    // Every callback waiting for this id receives failure and is removed;
                    // callbacks for other ids stay pending.
                    Enumeration<ICallback> p = poolImage.keys();

                    while (p.hasMoreElements()) {
                        ICallback key = p.nextElement();
                        Integer value = poolImage.get(key);
                        if (value != null) {
                            if (image_id == value) {

                                key.failure();
                                p = poolImage.keys();
                                poolImage.remove(key);
                            }

                        } else {
                            poolImage.remove(key);
                            p = poolImage.keys();

                        }
                    }

                }
            };

            queueManager.addRequest(request, 30 * 1000);
        }

        return null;
    }
    //endregion

    @Override
    public void getDataset(long mainDatasetId, final ICallback callback) {
        // Wraps the id in a Binding with type 1 and index 0 and adapts the ICallback to IBindings.
        // Each call creates a new adapter, so each call gets its own pool entry even for the same
        // id. An id beyond int range makes parseInt throw; for example 3000000000 becomes
        // "3000000000" and raises NumberFormatException.
        Log.d("CacheManagerDB", "getDataset " + mainDatasetId);
        Binding.Builder bindingBuilder = Binding.newBuilder();

        bindingBuilder.setValue(mainDatasetId + "");
        bindingBuilder.setType(1);
        bindingBuilder.setIndex(0);
        getDataset(0, bindingBuilder.build(), new IBindings() {
            @Override
            public void setBindingValue(int index, Binding binding, ru.dortavo.configuration.proto.Dataset datasetResponse) {
                callback.success(datasetResponse);
            }

            @Override
            public void failBinding(Binding binding) {
                callback.failure();
            }
        });
    }

    /**
     * Flattens the dataset into a raw list of rows, each a new ArrayList copy of its fields, and
     * reports failure with the requested id. For example, two rows of three fields give a list of
     * two lists of size three.
     */
    @Override
    public void getDataset(final long mainDatasetId, final CallbackList callback) {
        Log.d("CacheManagerDB", "getDataset " + mainDatasetId);
        Binding.Builder bindingBuilder = Binding.newBuilder();

        bindingBuilder.setValue(mainDatasetId + "");
        bindingBuilder.setType(1);
        bindingBuilder.setIndex(0);
        getDataset(0, bindingBuilder.build(), new IBindings() {
            @Override
            public void setBindingValue(int index, Binding bind, ru.dortavo.configuration.proto.Dataset datasetResponse) {
                List rows = new ArrayList<>();
                for (DatasetRow row : datasetResponse.getRowsList()) {
                    rows.add(new ArrayList<>(row.getFieldsList()));
                }
                callback.success(rows);
            }

            @Override
            public void failBinding(Binding bind) {
                callback.failure(mainDatasetId);
            }

        });
    }

    /**
     * Uses the same adapter, passing the protobuf Dataset through unchanged and reporting the
     * requested id on failure.
     */
    @Override
    public void getDataset(final long mainDatasetId, final CallbackDataset callback) {
        Log.d("CacheManagerDB", "getDataset " + mainDatasetId);
        Binding.Builder bindingBuilder = Binding.newBuilder();

        bindingBuilder.setValue(mainDatasetId + "");
        bindingBuilder.setType(1);
        bindingBuilder.setIndex(0);
        getDataset(0, bindingBuilder.build(), new IBindings() {
            @Override
            public void setBindingValue(int i, Binding binding, ru.dortavo.configuration.proto.Dataset datasetResponse) {
                callback.success(datasetResponse);
            }

            @Override
            public void failBinding(Binding binding) {
                callback.failure(mainDatasetId);
            }
        });
    }

    /**
     * Empties the image, dataset and element tables in one transaction. A delete error is printed
     * and the transaction still commits, so tables deleted before the error stay empty.
     */
    @Override
    public void reset() {
        Realm realm = getRealmInstance();
        realm.beginTransaction();
        try{
            realm.delete(Image.class);
            realm.delete(ru.dortavo.net.cache.model.Dataset.class);
            realm.delete(ru.dortavo.net.cache.model.Element.class);
        }catch (Exception exception){
            exception.printStackTrace();
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Drops only pending dataset entries and leaves poolImage untouched; later dataset replies
     * then find no one to notify.
     */
    @Override
    public void clearPool() {
        poolDataset.clear();
    }

    /**
     * Returns the status string last stored for the dataset id, such as a command status number or
     * "timeout", or "-1" when no row exists. For example, after a timeout in getDataset for id 42,
     * getDatasetStatus(42) returns "timeout".
     */
    @Override
    public String getDatasetStatus(int datasetId) {
        Realm realm = getRealmInstance();
        RealmQuery<ru.dortavo.net.cache.model.Dataset> query = realm.where(ru.dortavo.net.cache.model.Dataset.class);
        query.equalTo("dataset_id", datasetId);

        ru.dortavo.net.cache.model.Dataset result = query.findFirst();
        if (result != null) {
            String status = result.getStatus();
            realm.close();
            return status;

        }
        realm.close();
        return "-1";
    }

    /**
     * Synchronized on this manager so that concurrent callers never run their write transactions
     * here at the same time; each call opens and closes its own Realm instance.
     * copyToRealmOrUpdate inserts the object or updates the row that has the same primary key.
     */
    private synchronized void saveToCache(RealmObject realmObject) {
        Realm realm = getRealmInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmObject);
        realm.commitTransaction();
        realm.close();
    }
}
