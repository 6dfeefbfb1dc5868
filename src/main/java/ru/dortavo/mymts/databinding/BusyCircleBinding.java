/*
 * Binds a progress-indicator layout: a ProgressBar, an inner RelativeLayout and the root
 * RelativeLayout. Only bind is provided, so callers must already hold the inflated root view, for
 * example from an include, and pass it in. bind finds the two children by ID and reuses the root
 * itself as one of the fields.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class BusyCircleBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ProgressBar progressBar;

/**
 * Refers to the same object as rootView, since bind takes it from the root instead of looking it
 * up.
 */
@NonNull
public final RelativeLayout rlCircleParent;

@NonNull
public final RelativeLayout rlProgressViewServise;

private BusyCircleBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
        @NonNull RelativeLayout rlCircleParent, @NonNull RelativeLayout rlProgressViewServise) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlCircleParent = rlCircleParent;
    this.rlProgressViewServise = rlProgressViewServise;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * With no inflate method in this class, this is the only entry point; rootView must be a
 * RelativeLayout, because it is cast twice below.
 */
@NonNull
public static BusyCircleBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; it is never set for rlCircleParent, because that field
    // cannot be missing.
    int id;
    missingId: {
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        // The root view fills this field directly, so no ID search is done; a non-RelativeLayout
        // root fails here with a ClassCastException.
        RelativeLayout rlCircleParent = (RelativeLayout) rootView;

        id = R.id.rlProgressViewServise;
        RelativeLayout rlProgressViewServise = ViewBindings.findChildViewById(rootView, id);
        if (rlProgressViewServise == null) {
            break missingId;
        }

        return new BusyCircleBinding((RelativeLayout) rootView, progressBar, rlCircleParent,
            rlProgressViewServise);
    }
    // Reports either progressBar or rlProgressViewServise, whichever lookup ran last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
