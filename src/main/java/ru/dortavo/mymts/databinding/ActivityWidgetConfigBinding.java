/*
 * Wraps the widget configuration screen's layout in one object whose fields point straight at its
 * child views, so callers avoid repeated findViewById lookups. Both inflate overloads create the
 * layout and pass its root to bind, and bind is the only path to the private constructor. bind
 * looks up 23 child views by ID in a fixed order and stops at the first one it can't find.
 * errorView and needAuthView are each wrapped in their own binding, so their contents are reached
 * through those objects. Once built, an instance just holds the references and returns the root
 * from getRoot.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ActivityWidgetConfigBinding implements ViewBinding {
/**
 * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
 * LinearLayoutCompat to fill this.
 */
@NonNull
private final LinearLayoutCompat rootView;

@NonNull
public final AppCompatSpinner accountsSpinner;

@NonNull
public final RecyclerView checkableRecView;

@NonNull
public final TextView countersSubTitle;

/**
 * Kept as a nested binding over the view with ID errorView rather than as a plain View, so its
 * inner views are reached through this object.
 */
@NonNull
public final LayoutNetworkErrorRefreshBinding errorView;

@NonNull
public final View line1;

@NonNull
public final View line2;

@NonNull
public final View line3;

@NonNull
public final SkeletonLayout mainWidgetConfigSkeleton;

/**
 * Same pattern as errorView: the view with ID needAuthView, wrapped by
 * LayoutWidgetNeedAuthBinding.bind.
 */
@NonNull
public final LayoutWidgetNeedAuthBinding needAuthView;

@NonNull
public final RadioGroup periodRadioGroup;

@NonNull
public final TextView periodSubTitle;

/**
 * Each of the four radio buttons is looked up and stored on its own, apart from periodRadioGroup;
 * bind does not check that they sit inside that group.
 */
@NonNull
public final RadioButton rb12Hours;

@NonNull
public final RadioButton rb1Hour;

@NonNull
public final RadioButton rb6Hours;

@NonNull
public final RadioButton rbNull;

@NonNull
public final View round1;

@NonNull
public final View round2;

@NonNull
public final View round3;

@NonNull
public final AppCompatButton saveSettingsButton;

@NonNull
public final TextView spinnerSubTitle;

@NonNull
public final SwipeRefreshLayout swipeRefresh;

@NonNull
public final Toolbar toolbar;

@NonNull
public final View view0;

/**
 * Private, so the only way to build an instance is through bind, which has already confirmed that
 * every argument was found.
 */
private ActivityWidgetConfigBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull AppCompatSpinner accountsSpinner, @NonNull RecyclerView checkableRecView,
        @NonNull TextView countersSubTitle, @NonNull LayoutNetworkErrorRefreshBinding errorView,
        @NonNull View line1, @NonNull View line2, @NonNull View line3,
        @NonNull SkeletonLayout mainWidgetConfigSkeleton,
        @NonNull LayoutWidgetNeedAuthBinding needAuthView, @NonNull RadioGroup periodRadioGroup,
        @NonNull TextView periodSubTitle, @NonNull RadioButton rb12Hours,
        @NonNull RadioButton rb1Hour, @NonNull RadioButton rb6Hours, @NonNull RadioButton rbNull,
        @NonNull View round1, @NonNull View round2, @NonNull View round3,
        @NonNull AppCompatButton saveSettingsButton, @NonNull TextView spinnerSubTitle,
        @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull View view0) {
    this.rootView = rootView;
    this.accountsSpinner = accountsSpinner;
    this.checkableRecView = checkableRecView;
    this.countersSubTitle = countersSubTitle;
    this.errorView = errorView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mainWidgetConfigSkeleton = mainWidgetConfigSkeleton;
    this.needAuthView = needAuthView;
    this.periodRadioGroup = periodRadioGroup;
    this.periodSubTitle = periodSubTitle;
    this.rb12Hours = rb12Hours;
    this.rb1Hour = rb1Hour;
    this.rb6Hours = rb6Hours;
    this.rbNull = rbNull;
    this.round1 = round1;
    this.round2 = round2;
    this.round3 = round3;
    this.saveSettingsButton = saveSettingsButton;
    this.spinnerSubTitle = spinnerSubTitle;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.view0 = view0;
}

@Override
@NonNull
public LinearLayoutCompat getRoot() {
    return rootView;
}

/**
 * Inflates with no parent and without attaching, so the root's layout_ attributes get no
 * LayoutParams until a container adds it.
 */
@NonNull
public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that fit it, but attaching is
    // always done by hand on the next line; when attachToParent is true the parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_widget_config, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind returns a binding or throws, so this never returns null.
    return bind(root);
}

@NonNull
public static ActivityWidgetConfigBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up; a break out of the labelled block leaves it naming
    // the view that was missing, for the error below.
    int id;
    missingId: {
        // Lookups run in a fixed order and the first one that fails ends the search. For example,
        // if checkableRecView is absent, the accountsSpinner lookup succeeds, id is then set to
        // R.id.checkableRecView, and that ID is what gets reported.
        id = R.id.accountsSpinner;
        AppCompatSpinner accountsSpinner = ViewBindings.findChildViewById(rootView, id);
        if (accountsSpinner == null) {
            break missingId;
        }

        id = R.id.checkableRecView;
        RecyclerView checkableRecView = ViewBindings.findChildViewById(rootView, id);
        if (checkableRecView == null) {
            break missingId;
        }

        id = R.id.countersSubTitle;
        TextView countersSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (countersSubTitle == null) {
            break missingId;
        }

        id = R.id.errorView;
        View errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            break missingId;
        }
        // The wrapped view counts as found here; whatever LayoutNetworkErrorRefreshBinding.bind
        // needs inside it is up to that class.
        LayoutNetworkErrorRefreshBinding binding_errorView = LayoutNetworkErrorRefreshBinding.bind(errorView);

        id = R.id.line_1;
        View line1 = ViewBindings.findChildViewById(rootView, id);
        if (line1 == null) {
            break missingId;
        }

        id = R.id.line_2;
        View line2 = ViewBindings.findChildViewById(rootView, id);
        if (line2 == null) {
            break missingId;
        }

        id = R.id.line_3;
        View line3 = ViewBindings.findChildViewById(rootView, id);
        if (line3 == null) {
            break missingId;
        }

        id = R.id.mainWidgetConfigSkeleton;
        SkeletonLayout mainWidgetConfigSkeleton = ViewBindings.findChildViewById(rootView, id);
        if (mainWidgetConfigSkeleton == null) {
            break missingId;
        }

        id = R.id.needAuthView;
        View needAuthView = ViewBindings.findChildViewById(rootView, id);
        if (needAuthView == null) {
            break missingId;
        }
        // Wraps needAuthView before the remaining lookups run, in the same way as errorView above.
        LayoutWidgetNeedAuthBinding binding_needAuthView = LayoutWidgetNeedAuthBinding.bind(needAuthView);

        id = R.id.periodRadioGroup;
        RadioGroup periodRadioGroup = ViewBindings.findChildViewById(rootView, id);
        if (periodRadioGroup == null) {
            break missingId;
        }

        id = R.id.periodSubTitle;
        TextView periodSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (periodSubTitle == null) {
            break missingId;
        }

        id = R.id.rb12Hours;
        RadioButton rb12Hours = ViewBindings.findChildViewById(rootView, id);
        if (rb12Hours == null) {
            break missingId;
        }

        id = R.id.rb1Hour;
        RadioButton rb1Hour = ViewBindings.findChildViewById(rootView, id);
        if (rb1Hour == null) {
            break missingId;
        }

        id = R.id.rb6Hours;
        RadioButton rb6Hours = ViewBindings.findChildViewById(rootView, id);
        if (rb6Hours == null) {
            break missingId;
        }

        id = R.id.rbNull;
        RadioButton rbNull = ViewBindings.findChildViewById(rootView, id);
        if (rbNull == null) {
            break missingId;
        }

        id = R.id.round_1;
        View round1 = ViewBindings.findChildViewById(rootView, id);
        if (round1 == null) {
            break missingId;
        }

        id = R.id.round_2;
        View round2 = ViewBindings.findChildViewById(rootView, id);
        if (round2 == null) {
            break missingId;
        }

        id = R.id.round_3;
        View round3 = ViewBindings.findChildViewById(rootView, id);
        if (round3 == null) {
            break missingId;
        }

        id = R.id.saveSettingsButton;
        AppCompatButton saveSettingsButton = ViewBindings.findChildViewById(rootView, id);
        if (saveSettingsButton == null) {
            break missingId;
        }

        id = R.id.spinnerSubTitle;
        TextView spinnerSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (spinnerSubTitle == null) {
            break missingId;
        }

        id = R.id.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.view_0;
        View view0 = ViewBindings.findChildViewById(rootView, id);
        if (view0 == null) {
            break missingId;
        }

        // Reached only when all 23 lookups succeed; the cast throws a ClassCastException if the
        // root view passed in is not a LinearLayoutCompat.
        return new ActivityWidgetConfigBinding((LinearLayoutCompat) rootView, accountsSpinner,
            checkableRecView, countersSubTitle, binding_errorView, line1, line2, line3,
            mainWidgetConfigSkeleton, binding_needAuthView, periodRadioGroup, periodSubTitle,
            rb12Hours, rb1Hour, rb6Hours, rbNull, round1, round2, round3, saveSettingsButton,
            spinnerSubTitle, swipeRefresh, toolbar, view0);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, in the form package:id/entry, so the message shows which view was missing instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
