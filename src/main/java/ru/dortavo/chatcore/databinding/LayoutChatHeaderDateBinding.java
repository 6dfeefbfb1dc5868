/*
 * Binds the date header layout, whose FrameLayout root holds a single required text view. inflate
 * builds the layout and delegates to bind, which fails with a NullPointerException when tvChatDate
 * is missing.
 */
package ru.dortavo.chatcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dortavo.chatcore.R;

public final class LayoutChatHeaderDateBinding implements ViewBinding {
    /**
     * bind casts the given root to FrameLayout, so this layout's top element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvChatDate;

    private LayoutChatHeaderDateBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView tvChatDate) {
        this.rootView = rootView;
        this.tvChatDate = tvChatDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatHeaderDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the header's own root; attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_header_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatHeaderDateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With one lookup, the only possible failure is tvChatDate: id is R.id.tvChatDate at the
        // break, and the message names it.
        missingId: {
            id = R.id.tvChatDate;
            AppCompatTextView tvChatDate = ViewBindings.findChildViewById(rootView, id);
            if (tvChatDate == null) {
                break missingId;
            }

            return new LayoutChatHeaderDateBinding((FrameLayout) rootView, tvChatDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
