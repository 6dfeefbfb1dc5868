/*
 * Base for MVP fragments that inflate their views through a themed, locale-adjusted context.
 * getContext wraps the host context with LocaleHelper once and caches it until onDestroy. The
 * final onCreateView swaps in an inflater over that context wrapped in the CustomDesignScreen
 * theme, prepares a styled title and message TextView for alert dialogs, and then hands over to
 * the subclass's createView. Subclasses read the prepared views through the two getters.
 */
package ru.dortavo.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import by.mts.client.R;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import ru.dortavo.components.utils.LocaleHelper;
import ru.dortavo.utils.Visual;


/**
 * Base MVP fragment with a localized context and prepared alert dialog views.
 */
public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {


     /**
      * Cached localized context; filled lazily by getContext and cleared in onDestroy so the next
      * call wraps the host context again.
      */
     private Context context;
     private TextView alertTitleView;
     private TextView alertMessageView;

    /**
     * Create view with the themed, localized context.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The getContext() call here also fills the cached context field that initAlertDialogViews
        // reads, so it must come before that call.
        inflater = LayoutInflater.from(new ContextThemeWrapper(getContext(), R.style.CustomDesignScreen));
        // New alert views are made on every view creation, replacing the previous pair.
        initAlertDialogViews();
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public Context getContext() {
        if (context == null) {
            context = LocaleHelper.INSTANCE.onAttach(super.getContext());
        }
        return context;
    }

    @Override
    public void onDestroy() {
        context = null;
        super.onDestroy();
    }

    /**
     * Reads the context field directly, so it needs getContext to have run first.
     */
    private void initAlertDialogViews() {
        alertTitleView = new TextView(context);
        alertMessageView = new TextView(context);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        alertTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.alert_title_text));
         alertMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.alert_description_text));
         alertTitleView.setTextColor(ContextCompat.getColor(context, R.color.alertDialogTitle));
         alertMessageView.setTextColor(ContextCompat.getColor(context, R.color.alertDialogDescription));
         Typeface alertNameBold = ResourcesCompat.getFont(context, R.font.lato_bold);
         Typeface alertNameRegular = ResourcesCompat.getFont(context, R.font.lato_regular);
         alertTitleView.setTypeface(alertNameBold);
         alertMessageView.setTypeface(alertNameRegular);
        // 20 dp on every side, converted to pixels for the device density.
        alertTitleView.setPadding(Visual.dptopx(context.getResources(), 20),
                Visual.dptopx(context.getResources(), 20),
                Visual.dptopx(context.getResources(), 20),
                Visual.dptopx(context.getResources(), 20));
        // The message has no top padding, so it sits directly under the title's 20 dp bottom
        // padding.
        alertMessageView.setPadding(Visual.dptopx(context.getResources(), 20), 0,
                Visual.dptopx(context.getResources(), 20),
                Visual.dptopx(context.getResources(), 20));
    }

    /**
     * Null until the first onCreateView.
     */
    public TextView getAlertTitleView() {
        return alertTitleView;
    }

    public TextView getAlertMessageView() {
        return alertMessageView;
    }

    /**
     * Receives the themed, localized inflater rather than the one passed to onCreateView.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


}
