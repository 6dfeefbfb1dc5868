package templates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;

/**
 * Template LIST: the configuration's children once for every row of its main dataset (else of the
 * first of its dataset ids), stacked top to bottom; the row's elements read that row. Updating
 * rebuilds the rows from the new data.
 */
class ListElement extends ExtElement {
    private LinearLayout layout;

    ListElement(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
                ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
    }

    @Override
    protected View createView() {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    protected void buildChildren() {
        int datasetId = getRowsDatasetId();
        Dataset dataset = poolDataset.get(datasetId);
        if (dataset == null) return;
        for (int row = 0; row < dataset.getRowsCount(); row++) {
            for (ExtElement el : buildRow(datasetId, dataset, row)) {
                layout.addView(el.getView(), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void refreshContent() {
        clearChildren();
        layout.removeAllViews();
        buildChildren();
        bindTree();
    }
}
