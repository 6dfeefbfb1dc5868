/*
 * Binds a counter layout made of title, amount and unit texts, two icon images, a ProgressBar and
 * a FrameLayout. inflate builds the layout under a caller-supplied parent and passes the root to
 * bind. bind uses the root itself as clCounterLayout and then looks up the remaining children by
 * ID in order, throwing on the first one that is missing. The finished object exposes each of
 * these views as a field, with getRoot and clCounterLayout returning the same ConstraintLayout.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class CounterViewBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * The same object as rootView; it is exposed under this name as well because the layout root
 * carries this ID.
 */
@NonNull
public final ConstraintLayout clCounterLayout;

@NonNull
public final FrameLayout frameLayout2;

@NonNull
public final AppCompatImageView ivAttention;

@NonNull
public final AppCompatImageView ivInfinity;

/**
 * The ProgressBar and the two image views are all required: bind throws if any of them is absent,
 * even though callers may hide them at runtime.
 */
@NonNull
public final ProgressBar pb;

@NonNull
public final AppCompatTextView tvAmount;

@NonNull
public final AppCompatTextView tvTitle;

@NonNull
public final AppCompatTextView tvUnit;

private CounterViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clCounterLayout, @NonNull FrameLayout frameLayout2,
        @NonNull AppCompatImageView ivAttention, @NonNull AppCompatImageView ivInfinity,
        @NonNull ProgressBar pb, @NonNull AppCompatTextView tvAmount,
        @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.clCounterLayout = clCounterLayout;
    this.frameLayout2 = frameLayout2;
    this.ivAttention = ivAttention;
    this.ivInfinity = ivInfinity;
    this.pb = pb;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * The only inflate form in this class, so callers must always supply a parent, or null;
 * attachToParent set to true with a null parent makes addView throw a NullPointerException.
 */
@NonNull
public static CounterViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.counter_view, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CounterViewBinding bind(@NonNull View rootView) {
    // id stays unset until the first lookup below; that is fine because the only break statements
    // come after it has been assigned.
    int id;
    missingId: {
        // This cast happens before any lookup, so a root that isn't a ConstraintLayout throws a
        // ClassCastException here rather than reaching the missing-ID message.
        ConstraintLayout clCounterLayout = (ConstraintLayout) rootView;

        // Lookups follow declaration order. For example, if pb is missing, frameLayout2,
        // ivAttention and ivInfinity have already been found, and pb's ID is the one reported.
        id = R.id.frameLayout2;
        FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout2 == null) {
            break missingId;
        }

        id = R.id.ivAttention;
        AppCompatImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
        if (ivAttention == null) {
            break missingId;
        }

        id = R.id.ivInfinity;
        AppCompatImageView ivInfinity = ViewBindings.findChildViewById(rootView, id);
        if (ivInfinity == null) {
            break missingId;
        }

        id = R.id.pb;
        ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
        if (pb == null) {
            break missingId;
        }

        id = R.id.tvAmount;
        AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvAmount == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.tvUnit;
        AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
        if (tvUnit == null) {
            break missingId;
        }

        // The root is passed twice, once as rootView and once as clCounterLayout, so both fields
        // point to the same view.
        return new CounterViewBinding((ConstraintLayout) rootView, clCounterLayout, frameLayout2,
            ivAttention, ivInfinity, pb, tvAmount, tvTitle, tvUnit);
    }
    // Turns the failing numeric ID into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
