/*
 * Fetches an Element by id through Logix, then gathers every dataset it refers to with a
 * DatasetCollector. When the collector reports completion, DataLoader calls its own onLoad, which
 * callers override to build on the loaded element and datasets.
 */
package ru.dortavo.screenbuilder;

import ru.dortavo.configuration.proto.Element;
import ru.dortavo.logix.Logix;

import templates.ICallback;

public class DataLoader implements ICallback {
    private Element element;
    private DatasetCollector datasetCollector;
    private int element_id;

    public DataLoader(int element_id) {
        this.element_id = element_id;
        load();
    }

    private void load() {
        // getElement may return the element at once; success keeps that value and only uses the
        // callback object when the direct return was null.
        element = Logix.getInstance().getElement(element_id, this);
    }

    private void loadData(Element el) {
        datasetCollector = new DatasetCollector(el) {
            @Override
            public void onLoad() {
                // Set here because the collector's constructor can call onLoad at once when no
                // datasets are needed, before the assignment in loadData has happened.
                DataLoader.this.datasetCollector = this;
                DataLoader.this.onLoad();
            }
        };
    }

    public Element getElement() {
        return element;
    }

    @Override
    public void success(Object object) {
        if(element ==null) this.element = (Element) object;
        loadData(element);
    }

    public DatasetCollector getDatasetCollector() {
        return datasetCollector;
    }

    public void onLoad() {
    }
}
