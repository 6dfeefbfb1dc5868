/*
 * An expandable list view that keeps the width spec from its latest measure pass, so an adapter
 * can measure rows off-screen at the list's own width.
 */
package ru.dortavo.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MtsExpandableListView extends ExpandableListView {
    /** получаем из onMeasure списка widthMeasureSpec */
    private int widthMeasureSpec;
    /**
     * Zero until the first measure pass has run.
     */
    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored after super.onMeasure; only the width is kept because rows are measured with an
        // unspecified height.
        this.widthMeasureSpec = widthMeasureSpec;
    }

    protected MtsExpandableListView() {
        super(null);
    }

    public MtsExpandableListView(Context context) {
        super(context);
    }

    public MtsExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtsExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
