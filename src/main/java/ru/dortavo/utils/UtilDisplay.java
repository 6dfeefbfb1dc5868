/*
 * Display helpers. The screen density is read once from application resources and cached for
 * dp-to-pixel conversion. The class can also hide the soft keyboard and measure the display height
 * in pixels.
 */
package ru.dortavo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import ru.dortavo.mymts.application.MtsApplication;

public class UtilDisplay {
    private static Float density;

    public static int dpToPx(int dp) {
        // The cast truncates: 10 dp at density 2.625 is 26.25, which becomes 26 px.
        return (int) (dp * getDensity());
    }

    public static float getDensity() {
        if (null == density) {
            // Cached on first use, so later changes to the display metrics are not seen.
            density = MtsApplication.getInstance().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focused = activity.getCurrentFocus();
            // When nothing has focus, a new unattached View supplies the window token instead. Any
            // exception is swallowed.
            if (focused == null) {
                focused = new View(activity);
            }
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            focused.clearFocus();

        } catch (Exception e) {
        }

    }

    public static int getDisplayHeight(Activity activity) {
        int result = 0;
        try {
            // Below Jelly Bean the content view's pixel height is used. From Jelly Bean on,
            // screenHeightDp is converted to pixels. Any failure returns 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                View view = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                result = view.getBottom() - view.getTop();
            } else {
                result = UtilDisplay.dpToPx(activity.getResources().getConfiguration().screenHeightDp);
            }
        } catch (Exception e) {
        }
        return result;
    }

    static public void animationHideView(final View view) {
        animationHideView(view, null);
    }

    static public void animationHideView(final View view, Integer time) {
    }

    static public void animationShowView(final View view) {
        animationShowView(view, null);
    }

    static public void animationShowView(final View view, Integer time) {
        view.getVisibility();
    }
}
