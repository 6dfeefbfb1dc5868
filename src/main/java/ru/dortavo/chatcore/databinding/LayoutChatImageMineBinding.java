/*
 * Binds the own-side image message layout to ten typed child views, including a ShapeableImageView
 * that shows the attachment. inflate creates the view tree and passes its root to bind, which
 * looks up each child in turn and builds the binding only when none is missing. The first missing
 * id ends binding with a NullPointerException that carries that id's resource name; later ids are
 * not checked.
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

import com.google.android.material.imageview.ShapeableImageView;

import ru.dortavo.chatcore.R;

public final class LayoutChatImageMineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held only as a plain View, but still required: bind aborts if no view carries this id.
     */
    @NonNull
    public final View barrier2;

    @NonNull
    public final ConstraintLayout ccContainer;

    @NonNull
    public final Guideline guideline3;

    /**
     * Declared as ShapeableImageView, so the view found under this id must be of that class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivAttachment;

    @NonNull
    public final AppCompatImageView ivError;

    @NonNull
    public final AppCompatImageView ivNoPhoto;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvError;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private LayoutChatImageMineBinding(@NonNull ConstraintLayout rootView, @NonNull View barrier2,
            @NonNull ConstraintLayout ccContainer, @NonNull Guideline guideline3,
            @NonNull ShapeableImageView ivAttachment, @NonNull AppCompatImageView ivError,
            @NonNull AppCompatImageView ivNoPhoto, @NonNull AppCompatImageView ivStatus,
            @NonNull ProgressBar progress, @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvError) {
        this.rootView = rootView;
        this.barrier2 = barrier2;
        this.ccContainer = ccContainer;
        this.guideline3 = guideline3;
        this.ivAttachment = ivAttachment;
        this.ivError = ivError;
        this.ivNoPhoto = ivNoPhoto;
        this.ivStatus = ivStatus;
        this.progress = progress;
        this.tvDate = tvDate;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatImageMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate's result as the layout root that bind casts to ConstraintLayout; the
        // manual addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_image_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if ivNoPhoto is missing, the lookups for barrier2 through ivError succeed, id
     * equals R.id.ivNoPhoto at the break, ivStatus onward is never searched, and the exception
     * names ivNoPhoto. A root that is not a ConstraintLayout fails only at the final cast.
     */
    @NonNull
    public static LayoutChatImageMineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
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

            // This lookup is also where a view of the wrong class under this id would surface, as
            // a ClassCastException rather than a missing-view error.
            id = R.id.ivAttachment;
            ShapeableImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
            if (ivAttachment == null) {
                break missingId;
            }

            id = R.id.ivError;
            AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.ivNoPhoto;
            AppCompatImageView ivNoPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivNoPhoto == null) {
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

            // Reached only when all ten lookups succeed; argument order must match the
            // constructor's, since the AppCompatImageView and AppCompatTextView arguments are not
            // told apart by type.
            return new LayoutChatImageMineBinding((ConstraintLayout) rootView, barrier2, ccContainer,
                    guideline3, ivAttachment, ivError, ivNoPhoto, ivStatus, progress, tvDate,
                    tvError);
        }
        // Turns the last assigned id into its package:type/entry name, so the exception reports
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
