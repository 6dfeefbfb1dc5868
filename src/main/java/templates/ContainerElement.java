/*
 * Builds the element's view as a LinearLayout, horizontal only for HORIZONTAL, wrapped in a
 * ScrollView for SCROLL. Children are added to that layout with weights, so space is shared rather
 * than stacked at natural size.
 */
package templates;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;

import by.mts.client.R;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;

/**
 * Templates SCREEN, VERTICAL, HORIZONTAL and SCROLL (and any unknown number, built as VERTICAL):
 * a LinearLayout holding the children's views. Slot 0 is the background colour.
 */
class ContainerElement extends ExtElement {
    private final int template;
    /**
     * Stays null until createView runs, and addChild reads it, so children can be added only after
     * the view is built.
     */
    private LinearLayout layout;

    ContainerElement(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
                     ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner, int template) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
        this.template = template;
    }

    @Override
    protected View createView() {
        layout = new LinearLayout(context);
        layout.setOrientation(template == ElementBuilder.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (template == ElementBuilder.SCREEN) {
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.bgd_screen));
        }
        // Children still go into the inner layout, since a ScrollView takes just one child.
        if (template != ElementBuilder.SCROLL) return layout;
        ScrollView scroll = new ScrollView(context);
        // Stretches the layout to the scroll height when content is shorter, so weighted children
        // still get space.
        scroll.setFillViewport(true);
        scroll.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    @Override
    protected void addChild(ExtElement child) {
        LinearLayout.LayoutParams params;
        if (layout.getOrientation() == LinearLayout.HORIZONTAL) {
            // Zero width with weight 1 splits the row equally, e.g. three children in 300 px get
            // 100 px each.
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        } else if (ElementBuilder.fillsHeight(child)) {
            // Zero height with weight 1 lets these children share the height left by wrapping
            // siblings.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layout.addView(child.getView(), params);
    }

    @Override
    protected void applyValue(int slot, String value) {
        // Null or empty values keep the current background; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (slot == 0 && value != null && !value.isEmpty()) {
            view.setBackgroundColor(Color.parseColor(value));
        }
    }
}
