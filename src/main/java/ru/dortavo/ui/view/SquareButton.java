/*
 * Button measured as a square whose side comes from the width constraint.
 */
package ru.dortavo.ui.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

public class SquareButton extends AppCompatButton{

    public SquareButton(Context context) {
        super(context);
    }

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        //get square size
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Side is the width spec's size, taken even in UNSPECIFIED mode; the height spec is never
        // consulted.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        //set square size
        setMeasuredDimension(size, size);
    }

}
