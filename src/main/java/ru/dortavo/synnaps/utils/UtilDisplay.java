/*
 * Screen and keyboard helpers for Android: dp-to-pixel conversion with a density cached on first
 * use, screen height in pixels, and hiding or showing the soft keyboard through
 * InputMethodManager.
 */
package ru.dortavo.synnaps.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

@Deprecated
public class UtilDisplay
{
	private static Float density;

	public static int dpToPx(Context context, int dp)
	{
		// The cast truncates, so 3 dp at density 1.5 gives 4 px rather than 4.5.
		return (int) (dp * getDensity(context));
	}

	public static float getDensity(Context context)
	{
		// The density from the first context is kept for every later call, whatever context is
		// passed then.
		if (density == null)
			density = context.getResources().getDisplayMetrics().density;

		return density;
	}

	public static int getDisplayHeight(Activity activity)
	{
		int height = 0;
		try
		{
			// Screen height in dp is converted to px; any exception leaves the result at 0.
			height = activity.getResources().getConfiguration().screenHeightDp;
			height = dpToPx(activity, height);
		}
		catch (Exception e){}
		return height;

	}

	/**
	 * Скрыть клавиатуру
	 */
	public static void hideKeyboard(Activity activity)
	{
		try
		{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			View currentView = activity.getCurrentFocus();
			// With nothing focused, a new detached View stands in so the calls below have a view
			// to use.
			if (currentView == null) currentView = new View(activity);
			imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
			currentView.clearFocus();
		}
		catch (Exception ex)
		{
		}

	}

	/**
	 * Показать клавиатуру
	 */
	public static void showKeyboard(Context context, TextView et)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	/**
	 * Анимации
	 */

	public static void animationShowView(View view)
	{
		animationShowView(view, null);
	}

	public static void animationShowView(View view, final Integer duration)
	{
	}

	public static void animationHideView(View view)
	{
	}
}
