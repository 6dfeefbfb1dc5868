/*
 * Binds the inflated layout_chat_file_mine view tree to typed fields, so callers reach its
 * thirteen child views without repeated lookups. An instance comes either from inflate, which
 * inflates the layout and then delegates to bind, or from bind applied directly to an already
 * inflated root. bind resolves every child by id in a fixed order and builds the object only when
 * all are found; otherwise it throws a NullPointerException naming the first id it could not
 * resolve. All fields are final, so a binding keeps the views found at bind time.
 */
package ru.dortavo.chatcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dortavo.chatcore.R;

public final class LayoutChatFileMineBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot; bind casts the given view to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so no barrier-specific API is offered here, yet it is still required and
     * bind fails if its id is absent.
     */
    @NonNull
    public final View barrier2;

    @NonNull
    public final ConstraintLayout ccContainer;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final AppCompatImageView ivAttach;

    @NonNull
    public final AppCompatImageView ivBubbleDecor;

    @NonNull
    public final AppCompatImageView ivError;

    @NonNull
    public final AppCompatImageView ivOval;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvError;

    @NonNull
    public final AppCompatTextView tvFileSize;

    @NonNull
    public final AppCompatTextView tvFilename;

    /**
     * Private, so bind is the only path that builds an instance, and every argument has already
     * passed its null check there.
     */
    private LayoutChatFileMineBinding(@NonNull ConstraintLayout rootView, @NonNull View barrier2,
            @NonNull ConstraintLayout ccContainer, @NonNull Guideline guideline3,
            @NonNull AppCompatImageView ivAttach, @NonNull AppCompatImageView ivBubbleDecor,
            @NonNull AppCompatImageView ivError, @NonNull AppCompatImageView ivOval,
            @NonNull AppCompatImageView ivStatus, @NonNull ProgressBar progress,
            @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvError,
            @NonNull AppCompatTextView tvFileSize, @NonNull AppCompatTextView tvFilename) {
        this.rootView = rootView;
        this.barrier2 = barrier2;
        this.ccContainer = ccContainer;
        this.guideline3 = guideline3;
        this.ivAttach = ivAttach;
        this.ivBubbleDecor = ivBubbleDecor;
        this.ivError = ivError;
        this.ivOval = ivOval;
        this.ivStatus = ivStatus;
        this.progress = progress;
        this.tvDate = tvDate;
        this.tvError = tvError;
        this.tvFileSize = tvFileSize;
        this.tvFilename = tvFilename;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, or parent.addView throws a
     * NullPointerException; with attachToParent false a null parent goes straight to the inflate
     * call.
     */
    @NonNull
    public static LayoutChatFileMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, while parent still supplies layout parameters; bind then receives that root, and
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.layout_chat_file_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child under rootView with ViewBindings.findChildViewById and stops at the
     * first null result. Example: if ivOval is absent, id holds R.id.ivOval at the break, ivStatus
     * and later ids are never looked up, and the exception names ivOval. A root that is not a
     * ConstraintLayout gets past the lookups but fails the cast with ClassCastException.
     */
    @NonNull
    public static LayoutChatFileMineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these lookups fixes which id is reported when several views are
            // missing: the earliest in this sequence wins.
            id = R.id.barrier2;
            View barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            id = R.id.ccContainer;
            ConstraintLayout ccContainer = ViewBindings.findChildViewById(rootView, id);
            if (ccContainer == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.ivAttach;
            AppCompatImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
            if (ivAttach == null) {
                break missingId;
            }

            id = R.id.ivBubbleDecor;
            AppCompatImageView ivBubbleDecor = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbleDecor == null) {
                break missingId;
            }

            id = R.id.ivError;
            AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.ivOval;
            AppCompatImageView ivOval = ViewBindings.findChildViewById(rootView, id);
            if (ivOval == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvError;
            AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvFileSize;
            AppCompatTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.tvFilename;
            AppCompatTextView tvFilename = ViewBindings.findChildViewById(rootView, id);
            if (tvFilename == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; arguments must follow the
            // constructor's parameter order exactly, since five share the AppCompatImageView type
            // and four share AppCompatTextView.
            return new LayoutChatFileMineBinding((ConstraintLayout) rootView, barrier2, ccContainer,
                    guideline3, ivAttach, ivBubbleDecor, ivError, ivOval, ivStatus, progress,
                    tvDate, tvError, tvFileSize, tvFilename);
        }
        // getResourceName returns the qualified package:type/entry form, so the message shows the
        // id's name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
