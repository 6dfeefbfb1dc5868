/*
 * Binds a list row layout that holds a state image and a title text view. inflate creates the
 * layout and passes its root to bind, which finds both children by ID and builds the instance, or
 * throws if either one is missing. Only the three-argument inflate form exists here.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

/**
 * Each instance holds references to one inflated row, so fields such as tvTitle can be set
 * directly without searching the view tree again.
 */
public final class AutopaySchedulerItemBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatImageView ivState;

@NonNull
public final AppCompatTextView tvTitle;

private AutopaySchedulerItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView ivState, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * The parent supplies the LayoutParams for the root; if attachToParent is true, the parent must be
 * non-null or addView throws a NullPointerException.
 */
@NonNull
public static AutopaySchedulerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autopay_scheduler_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AutopaySchedulerItemBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup, so that after a break it names the missing view.
    int id;
    missingId: {
        id = R.id.ivState;
        AppCompatImageView ivState = ViewBindings.findChildViewById(rootView, id);
        if (ivState == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        // The cast requires the root view to be a ConstraintLayout, otherwise it throws a
        // ClassCastException.
        return new AutopaySchedulerItemBinding((ConstraintLayout) rootView, ivState, tvTitle);
    }
    // If ivState is missing, tvTitle is never looked up; the message reports ivState's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
