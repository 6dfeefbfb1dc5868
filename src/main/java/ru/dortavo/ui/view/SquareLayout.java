/*
 * Measures a relative layout as a square whose side is the width offered by the parent, passing
 * the width spec for both dimensions so children are also laid out inside that square.
 */
package ru.dortavo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
	
	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// height always follows width to keep the layout square
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// Under an UNSPECIFIED width spec the size part sets no limit and may be zero.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

}
