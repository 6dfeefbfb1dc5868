package templates;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.configuration.proto.Event;
import ru.dortavo.configuration.proto.EventType;
import ru.dortavo.managers.IActionManager;
import ru.dortavo.synnaps.IBindings;
import ru.dortavo.synnaps.network.cache.CacheManager;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.screenbuilder.DatasetCollector;
import ru.dortavo.synnaps.ui.managers.ActionManager;

/**
 * One element of a server-built screen, built by {@link ElementBuilder}: the protobuf Element, the
 * configuration its conditions chose, the view its template made, and the child elements.
 *
 * The bindings of the chosen configuration are the template's slots: the binding at position i
 * fills slot i (what a slot means is up to the template, see ElementBuilder). A value is read by
 * its binding type: 0 constant, 1 field "index" of the first row of dataset "value", 2 cookie,
 * 3 field "index" of the element whose configuration id is "value", 4 dataset status. Inside a
 * list row the row's dataset holds only that row, so type 1 reads the row.
 *
 * The configuration's events run their actions through the action manager: POSTED, YES, NO and
 * CHANGE when the action manager, a dialog or the template sends them, {@link #EVENT_CLICK} when
 * the element's view is tapped.
 */
public abstract class ExtElement implements IBindings {
    private static final String TAG = "ExtElement";

    /** Event type of a tap on the element's view (EventType has no name for it). */
    public static final int EVENT_CLICK = 4;

    protected final Context context;
    protected final Element element;
    protected final Configuration configuration;
    protected final ElementBuilder builder;
    protected final ExtElement parent;
    /** Datasets this element reads; a copy with one row of the row's dataset inside a list row. */
    protected final ConcurrentHashMap<Integer, Dataset> poolDataset;
    /** The list or pager whose row this element belongs to, null outside rows. */
    protected final ExtElement rowOwner;
    protected final List<ExtElement> children = new ArrayList<>();
    private final SparseArray<String> values = new SparseArray<>();
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    protected View view;

    protected ExtElement(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
                         ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner) {
        this.builder = builder;
        this.context = builder.getContext();
        this.element = element;
        this.configuration = configuration;
        this.parent = parent;
        this.poolDataset = poolDataset;
        this.rowOwner = rowOwner;
    }

    /** Makes the template's view; called once by the builder right after construction. */
    protected abstract View createView();

    /** Shows a slot's value in the view; null means the binding gave no value. */
    protected void applyValue(int slot, String value) {
    }

    /** Builds the view, then the children (the template adds their views), then the tap handler. */
    void build() {
        view = createView();
        if (configuration == null) {
            view.setVisibility(View.GONE);
            return;
        }
        buildChildren();
        if (hasEvents(EVENT_CLICK)) {
            view.setOnClickListener(v -> event(EVENT_CLICK));
        }
    }

    /** Builds every child element of the configuration and hands it to {@link #addChild}. */
    protected void buildChildren() {
        for (Element child : configuration.getChildrenList()) {
            ExtElement el = builder.create(child, this, poolDataset, rowOwner);
            children.add(el);
            addChild(el);
        }
    }

    /** Places a built child's view; templates without children ignore it. */
    protected void addChild(ExtElement child) {
    }

    /** Fills every slot of this element and of its children (after the whole tree exists). */
    void bindTree() {
        bindSlots();
        for (ExtElement child : children) {
            child.bindTree();
        }
    }

    private void bindSlots() {
        if (configuration == null) return;
        List<Binding> bindings = configuration.getBindingsList();
        for (int slot = 0; slot < bindings.size(); slot++) {
            setValue(slot, getData(bindings.get(slot)));
        }
    }

    /** Keeps a slot's value without showing it (an input keeps what the user typed). */
    protected void keepValue(int slot, String value) {
        synchronized (values) {
            values.put(slot, value);
        }
    }

    private void setValue(int slot, String value) {
        keepValue(slot, value);
        try {
            applyValue(slot, value);
        } catch (RuntimeException e) {
            Log.d(TAG, "slot " + slot + " of " + getConfigurationId() + " not shown: " + e.getMessage());
        }
    }

    /**
     * IBindings: a dataset (or, with a null dataset, the binding itself) gives slot hashCode a new
     * value. Dataset bindings read field "index" of the first row.
     */
    @Override
    public void setBindingValue(final int hashCode, final Binding binding, final Dataset dataset) {
        final String value;
        if (binding.getType() == 1 && dataset != null) {
            value = dataset.getRowsCount() > 0 && binding.getIndex() < dataset.getRows(0).getFieldsCount()
                    ? dataset.getRows(0).getFields(binding.getIndex()) : null;
        } else {
            value = getData(binding);
        }
        runOnUi(() -> setValue(hashCode, value));
    }

    @Override
    public void failBinding(Binding binding) {
        Log.d(TAG, "binding " + binding.getValue() + " of " + getConfigurationId() + " failed");
    }

    /** The value of a binding seen from this element (see the class comment). */
    public String getData(Binding binding) {
        if (binding == null) return null;
        try {
            switch (binding.getType()) {
                case 0:
                    return binding.getValue();
                case 1:
                    return getPostData(Integer.parseInt(binding.getValue()), binding.getIndex());
                case 2:
                    return Logix.getInstance() != null ? Logix.getInstance().getCookie(binding.getValue()) : null;
                case 3: {
                    ExtElement el = ActionManager.findExtElement(Integer.parseInt(binding.getValue()), getRoot());
                    return el != null ? el.getField(binding.getIndex()) : null;
                }
                case 4: {
                    int datasetId = Integer.parseInt(binding.getValue());
                    if (binding.getIndex() == 0) {
                        CacheManager cacheManager = getCacheManager();
                        return cacheManager != null ? cacheManager.getDatasetStatus(datasetId) : null;
                    }
                    Dataset dataset = poolDataset.get(datasetId);
                    return binding.getIndex() == 1 ? String.valueOf(dataset != null ? dataset.getRowsCount() : -1) : null;
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            Log.d(TAG, "binding " + binding.getType() + "/" + binding.getValue() + " unreadable: " + e.getMessage());
            return null;
        }
    }

    /** Field fieldId of the first row of dataset datasetId as this element sees it, else null. */
    public String getPostData(int datasetId, int fieldId) {
        Dataset dataset = poolDataset.get(datasetId);
        if (dataset == null || dataset.getRowsCount() == 0) return null;
        if (fieldId < 0 || fieldId >= dataset.getRows(0).getFieldsCount()) return null;
        return dataset.getRows(0).getFields(fieldId);
    }

    /** What the element shows in slot index (an input answers its text for field 0). */
    public String getField(int index) {
        synchronized (values) {
            return values.get(index);
        }
    }

    /** Runs the actions of this configuration's events of the given type. */
    public void event(EventType type) {
        event(type.getNumber());
    }

    public void event(int type) {
        if (configuration == null || Logix.getInstance() == null) return;
        IActionManager actionManager = Logix.getInstance().getActionManager();
        for (Event event : configuration.getEventsList()) {
            if (event.getType() == type) {
                actionManager.putActions(event.getActionsList(), this);
            }
        }
    }

    protected boolean hasEvents(int type) {
        for (Event event : configuration.getEventsList()) {
            if (event.getType() == type) return true;
        }
        return false;
    }

    /**
     * Asks the server again for the datasets this element binds, then shows them: the element is
     * rebuilt when its conditions now choose another configuration, else its slots are filled
     * again. Any thread; inside a list row the whole list is updated.
     */
    public void update() {
        if (rowOwner != null) {
            rowOwner.update();
            return;
        }
        CacheManager cacheManager = getCacheManager();
        if (cacheManager == null) {
            runOnUi(this::refresh);
            return;
        }
        final AtomicBoolean done = new AtomicBoolean(false);
        new DatasetCollector(element, cacheManager) {
            @Override
            public void onLoad() {
                if (done.getAndSet(true)) return;
                ExtElement.this.poolDataset.putAll(getPoolDataset());
                runOnUi(ExtElement.this::refresh);
            }
        };
    }

    /** UI thread: shows the pool's current data (see update). */
    protected void refresh() {
        Configuration chosen = builder.chooseConfiguration(element, poolDataset, this);
        if (parent != null && getConfigurationId(chosen) != getConfigurationId()) {
            parent.replaceChild(this, builder.create(element, parent, poolDataset, rowOwner));
            return;
        }
        refreshContent();
    }

    /** UI thread: shows new data with the same configuration. Rows are rebuilt by their owner. */
    protected void refreshContent() {
        bindSlots();
        for (ExtElement child : new ArrayList<>(children)) {
            child.refresh();
        }
    }

    /** The dataset whose rows a list or pager repeats its children for; 0 when none is named. */
    protected int getRowsDatasetId() {
        if (configuration.getMainDatasetId() != 0) return (int) configuration.getMainDatasetId();
        return configuration.getDatasetIdsCount() > 0 ? (int) configuration.getDatasetIds(0) : 0;
    }

    /**
     * Builds the children once for the given row of the dataset: they read a copy of the pool in
     * which that dataset holds only this row. Returns the row's elements (also added to children).
     */
    protected List<ExtElement> buildRow(int datasetId, Dataset dataset, int row) {
        ConcurrentHashMap<Integer, Dataset> rowPool = new ConcurrentHashMap<>(poolDataset);
        rowPool.put(datasetId, dataset.toBuilder().clearRows().addRows(dataset.getRows(row)).build());
        List<ExtElement> rowElements = new ArrayList<>();
        for (Element child : configuration.getChildrenList()) {
            ExtElement el = builder.create(child, this, rowPool, this);
            rowElements.add(el);
            children.add(el);
        }
        return rowElements;
    }

    /** Destroys and forgets the children (their views are the caller's to remove). */
    protected void clearChildren() {
        for (ExtElement child : children) child.onDestroy();
        children.clear();
    }

    /** Puts a rebuilt child in the place of the old one, in the children and in the view tree. */
    void replaceChild(ExtElement old, ExtElement rebuilt) {
        int i = children.indexOf(old);
        if (i < 0) return;
        children.set(i, rebuilt);
        ViewGroup group = (ViewGroup) old.view.getParent();
        if (group != null) {
            int index = group.indexOfChild(old.view);
            group.removeViewAt(index);
            group.addView(rebuilt.view, index, old.view.getLayoutParams());
        }
        old.onDestroy();
        rebuilt.bindTree();
    }

    public void onStart() {
        for (ExtElement child : children) child.onStart();
    }

    public void onStop() {
        for (ExtElement child : children) child.onStop();
    }

    public void onDestroy() {
        for (ExtElement child : children) child.onDestroy();
    }

    public View getView() {
        return view;
    }

    /** The chosen configuration; null when none of the element's conditions held (view hidden). */
    public Configuration getConfiguration() {
        return configuration;
    }

    public List<ExtElement> getChildren() {
        return children;
    }

    public ConcurrentHashMap<Integer, Dataset> getPoolDataset() {
        return poolDataset;
    }

    protected ExtElement getRoot() {
        ExtElement root = this;
        while (root.parent != null) root = root.parent;
        return root;
    }

    private long getConfigurationId() {
        return getConfigurationId(configuration);
    }

    private static long getConfigurationId(Configuration configuration) {
        return configuration != null ? configuration.getConfigurationId() : -1;
    }

    protected static CacheManager getCacheManager() {
        return Logix.getInstance() != null ? Logix.getInstance().getCacheManager() : null;
    }

    protected void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else uiHandler.post(runnable);
    }

    /** A slot's value as a number, or fallback when it is missing or not a number. */
    protected static int toInt(String value, int fallback) {
        try {
            return value != null ? Integer.parseInt(value.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
