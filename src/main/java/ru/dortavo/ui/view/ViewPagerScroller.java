/*
 * Forces every scroll run by this scroller to take one fixed time, so content moves at that pace
 * regardless of distance or the duration the caller asks for.
 */
package ru.dortavo.ui.view;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
	
	private int mScrollDuration = 1000;
	
	public ViewPagerScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll (int startX, int startY, int dx, int dy, int duration) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	/**
	 * Without this override the four-argument form would use Scroller's default duration.
	 */
	@Override
	public void startScroll (int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

}
