/*
 * Scroller whose two startScroll overloads ignore any requested duration and use one fixed value,
 * so every scroll it runs takes the same time.
 */
package ru.dortavo.synnaps.ui.views;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {

    /**
     * Duration in milliseconds passed to every startScroll call.
     */
    private int mScrollDuration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
}
