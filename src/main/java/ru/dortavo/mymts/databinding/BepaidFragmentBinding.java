/*
 * Binds a payment form layout that has a loading button, a second button, a scroll container, a
 * toolbar, and three InputTextTwoButtons fields for the amount, email and phone. Either inflate
 * overload creates the layout and hands its root to bind. bind resolves the seven children by ID
 * in declaration order and calls the private constructor only when every one is found. Otherwise
 * it throws a NullPointerException that names the first missing ID. Callers then reach each field
 * directly, and getRoot gives back the ConstraintLayout to attach or return as a fragment's view.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

/**
 * Holds the views of one inflated instance; a new inflate or bind call creates a separate set of
 * references.
 */
public final class BepaidFragmentBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * A LoadingButton from the project's own component library, not a plain platform button.
 */
@NonNull
public final LoadingButton btnPaid;

@NonNull
public final AppCompatButton btnPromise;

@NonNull
public final NestedScrollView nsvMain;

@NonNull
public final Toolbar tbMain;

/**
 * The three input fields share the InputTextTwoButtons type and are told apart only by their IDs:
 * tilAmount, tilEmail and tilPhone.
 */
@NonNull
public final InputTextTwoButtons tilAmount;

@NonNull
public final InputTextTwoButtons tilEmail;

@NonNull
public final InputTextTwoButtons tilPhone;

private BepaidFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingButton btnPaid,
        @NonNull AppCompatButton btnPromise, @NonNull NestedScrollView nsvMain,
        @NonNull Toolbar tbMain, @NonNull InputTextTwoButtons tilAmount,
        @NonNull InputTextTwoButtons tilEmail, @NonNull InputTextTwoButtons tilPhone) {
    this.rootView = rootView;
    this.btnPaid = btnPaid;
    this.btnPromise = btnPromise;
    this.nsvMain = nsvMain;
    this.tbMain = tbMain;
    this.tilAmount = tilAmount;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Shortcut for inflate(inflater, null, false): no parent, so no LayoutParams are set on the root
 * and it is not attached.
 */
@NonNull
public static BepaidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static BepaidFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here no matter what is asked; the manual addView below does the
    // attaching, so a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.bepaid_fragment, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static BepaidFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so that the throw after the block reports the one
    // that failed.
    int id;
    missingId: {
        // Order matters only for which missing view gets reported. For example, if both btnPromise
        // and tilEmail are absent, btnPromise is found missing first and tilEmail is never
        // checked.
        id = R.id.btnPaid;
        LoadingButton btnPaid = ViewBindings.findChildViewById(rootView, id);
        if (btnPaid == null) {
            break missingId;
        }

        id = R.id.btnPromise;
        AppCompatButton btnPromise = ViewBindings.findChildViewById(rootView, id);
        if (btnPromise == null) {
            break missingId;
        }

        id = R.id.nsvMain;
        NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
        if (nsvMain == null) {
            break missingId;
        }

        id = R.id.tbMain;
        Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
        if (tbMain == null) {
            break missingId;
        }

        id = R.id.tilAmount;
        InputTextTwoButtons tilAmount = ViewBindings.findChildViewById(rootView, id);
        if (tilAmount == null) {
            break missingId;
        }

        id = R.id.tilEmail;
        InputTextTwoButtons tilEmail = ViewBindings.findChildViewById(rootView, id);
        if (tilEmail == null) {
            break missingId;
        }

        id = R.id.tilPhone;
        InputTextTwoButtons tilPhone = ViewBindings.findChildViewById(rootView, id);
        if (tilPhone == null) {
            break missingId;
        }

        // All seven lookups succeeded; the root is cast to ConstraintLayout, which throws a
        // ClassCastException for any other root type.
        return new BepaidFragmentBinding((ConstraintLayout) rootView, btnPaid, btnPromise, nsvMain,
            tbMain, tilAmount, tilEmail, tilPhone);
    }
    // getResourceName converts the ID into package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
