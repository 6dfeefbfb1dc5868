/*
 * Binds the add-account form: two LoadingButtons, password and phone InputTextTwoButtons fields, a
 * toolbar and a text view. Both inflate overloads create the layout and then call bind. bind looks
 * up all six children by ID and returns a complete binding, or throws a NullPointerException that
 * names the first ID it could not find. Callers then work through the public fields and attach
 * getRoot to the screen.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

/**
 * A successfully built instance has every field set, since bind never passes a missing view to the
 * constructor.
 */
public final class FragmentAccountAddBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * btnAuth and btnBack are both LoadingButton instances, told apart only by their IDs.
 */
@NonNull
public final LoadingButton btnAuth;

@NonNull
public final LoadingButton btnBack;

@NonNull
public final InputTextTwoButtons tilPassword;

@NonNull
public final InputTextTwoButtons tilPhone;

@NonNull
public final Toolbar toolbar;

@NonNull
public final TextView tvNones;

private FragmentAccountAddBinding(@NonNull ConstraintLayout rootView,
        @NonNull LoadingButton btnAuth, @NonNull LoadingButton btnBack,
        @NonNull InputTextTwoButtons tilPassword, @NonNull InputTextTwoButtons tilPhone,
        @NonNull Toolbar toolbar, @NonNull TextView tvNones) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnBack = btnBack;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
    this.tvNones = tvNones;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Delegates with a null parent and no attaching, so the root's layout_ attributes are not resolved
 * against any container.
 */
@NonNull
public static FragmentAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentAccountAddBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams at this step; if attachToParent is true it must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_account_add, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentAccountAddBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception after the block can name the view that was not
    // found.
    int id;
    missingId: {
        // The first failing lookup ends the search; if btnAuth is missing, none of the other five
        // IDs are checked.
        id = R.id.btnAuth;
        LoadingButton btnAuth = ViewBindings.findChildViewById(rootView, id);
        if (btnAuth == null) {
            break missingId;
        }

        id = R.id.btnBack;
        LoadingButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.tilPassword;
        InputTextTwoButtons tilPassword = ViewBindings.findChildViewById(rootView, id);
        if (tilPassword == null) {
            break missingId;
        }

        id = R.id.tilPhone;
        InputTextTwoButtons tilPhone = ViewBindings.findChildViewById(rootView, id);
        if (tilPhone == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tvNones;
        TextView tvNones = ViewBindings.findChildViewById(rootView, id);
        if (tvNones == null) {
            break missingId;
        }

        // Reached with all six views found; the root must be a ConstraintLayout, or the cast
        // throws a ClassCastException.
        return new FragmentAccountAddBinding((ConstraintLayout) rootView, btnAuth, btnBack,
            tilPassword, tilPhone, toolbar, tvNones);
    }
    // The exception text joins the fixed prefix with the full resource name, such as
    // package:id/tvNones when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
