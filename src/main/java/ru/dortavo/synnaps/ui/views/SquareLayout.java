/*
 * Relative layout that measures its children with the width spec on both axes, then sets its own
 * height to its measured width, so it is always square.
 */
package ru.dortavo.synnaps.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Квадратная раскладка: высота равна измеренной ширине
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec lets children lay out for the square area.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
