/*
 * Binds the fragment_confirm_dialog layout, whose root is a LinearLayoutCompat, to four typed
 * child views. inflate produces the root and optionally adds it to a parent. bind then finds
 * ivIcon, tvAccount, tvMessage and tvResult in that order, and either returns the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class FragmentConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivIcon;
    /**
     * Typed as LinearLayoutCompat because bind casts the root to that class; a root of another
     * class fails with ClassCastException once all four lookups succeed.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatTextView tvAccount;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvResult;

    private FragmentConfirmDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvAccount,
            @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvResult) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAccount = tvAccount;
        this.tvMessage = tvMessage;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only so the inflater can create layout params for the root; attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.fragment_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // If tvAccount is missing, for example, the break leaves id at R.id.tvAccount, so the
        // message names it and tvMessage and tvResult are not searched.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAccount;
            AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvResult;
            AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // The cast and construction happen only after all four references are known to be
            // non-null, so the returned binding has no empty field.
            return new FragmentConfirmDialogBinding((LinearLayoutCompat) rootView, ivIcon, tvAccount, tvMessage,
                    tvResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
