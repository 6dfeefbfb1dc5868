/*
 * Binds the operator-side file message layout to ten typed child views, including a Material
 * ShapeableImageView for the operator avatar. inflate builds the view tree and hands its root to
 * bind; bind can also be called on a root inflated elsewhere. Lookups run in a fixed order, and
 * the first id that resolves to nothing aborts the whole binding with a NullPointerException
 * carrying that id's resource name.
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

public final class LayoutChatFileOperatorBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; bind requires the passed view to be a ConstraintLayout
     * and casts it without checking.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ccContainer;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final AppCompatImageView ivAttach;

    @NonNull
    public final AppCompatImageView ivBubbleDecor;

    /**
     * Declared as ShapeableImageView, so the value found under this id is cast to that class; a
     * view of another class there fails with ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final ShapeableImageView ivOperatorAvatar;

    @NonNull
    public final AppCompatImageView ivOval;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvFileSize;

    @NonNull
    public final AppCompatTextView tvFilename;

    /**
     * Only bind calls this, after confirming every view is present, so no field of a built binding
     * is ever null.
     */
    private LayoutChatFileOperatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ccContainer, @NonNull Guideline guideline4,
            @NonNull AppCompatImageView ivAttach, @NonNull AppCompatImageView ivBubbleDecor,
            @NonNull ShapeableImageView ivOperatorAvatar, @NonNull AppCompatImageView ivOval,
            @NonNull ProgressBar progress, @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvFileSize, @NonNull AppCompatTextView tvFilename) {
        this.rootView = rootView;
        this.ccContainer = ccContainer;
        this.guideline4 = guideline4;
        this.ivAttach = ivAttach;
        this.ivBubbleDecor = ivBubbleDecor;
        this.ivOperatorAvatar = ivOperatorAvatar;
        this.ivOval = ivOval;
        this.progress = progress;
        this.tvDate = tvDate;
        this.tvFileSize = tvFileSize;
        this.tvFilename = tvFilename;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, because the code calls parent.addView
     * on it directly.
     */
    @NonNull
    public static LayoutChatFileOperatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout's root instead of parent, which
        // is the view bind expects; parent is still used for layout parameters.
        View root = inflater.inflate(R.layout.layout_chat_file_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Assigns id before each lookup so the break exits with the failing id. Example: with every
     * view present except tvDate, the first seven lookups succeed, id is R.id.tvDate at the break,
     * tvFileSize and tvFilename are skipped, and the exception reports tvDate.
     */
    @NonNull
    public static LayoutChatFileOperatorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ccContainer;
            ConstraintLayout ccContainer = ViewBindings.findChildViewById(rootView, id);
            if (ccContainer == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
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

            id = R.id.ivOperatorAvatar;
            ShapeableImageView ivOperatorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivOperatorAvatar == null) {
                break missingId;
            }

            id = R.id.ivOval;
            AppCompatImageView ivOval = ViewBindings.findChildViewById(rootView, id);
            if (ivOval == null) {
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

            // Reached only after all ten lookups succeed; because several arguments share a type,
            // they must keep the constructor's parameter order.
            return new LayoutChatFileOperatorBinding((ConstraintLayout) rootView, ccContainer,
                    guideline4, ivAttach, ivBubbleDecor, ivOperatorAvatar, ivOval, progress, tvDate,
                    tvFileSize, tvFilename);
        }
        // Resolves the stored id to its package:type/entry name for the exception message, so a
        // missing view is reported by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
