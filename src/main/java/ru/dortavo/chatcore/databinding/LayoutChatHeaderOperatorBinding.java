/*
 * Binds the operator header layout, a ConstraintLayout root holding one required text view.
 * Callers use inflate for a new view tree or bind for an existing one; either path ends in bind,
 * which throws a NullPointerException naming tvChatOperator when that view is absent.
 */
package ru.dortavo.chatcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dortavo.chatcore.R;

public final class LayoutChatHeaderOperatorBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so another root type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvChatOperator;

    private LayoutChatHeaderOperatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvChatOperator) {
        this.rootView = rootView;
        this.tvChatOperator = tvChatOperator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatHeaderOperatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the header root itself because attachToRoot is false; when
        // attachToParent is true the root is added by hand, and a null parent then throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_chat_header_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatHeaderOperatorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Only tvChatOperator is checked, so id at the break is always R.id.tvChatOperator.
        missingId: {
            id = R.id.tvChatOperator;
            AppCompatTextView tvChatOperator = ViewBindings.findChildViewById(rootView, id);
            if (tvChatOperator == null) {
                break missingId;
            }

            return new LayoutChatHeaderOperatorBinding((ConstraintLayout) rootView, tvChatOperator);
        }
        // getResourceName turns the id into its qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
