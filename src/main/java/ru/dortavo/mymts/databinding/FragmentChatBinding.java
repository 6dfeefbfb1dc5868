/*
 * Gives typed access to the views of the fragment_chat layout, creating the binding only through
 * bind, whether after inflate or on an existing root. bind checks six ids under the root in order
 * and wraps the view found under errorNetwork in its own LayoutNetworkErrorRefreshBinding. On
 * success it builds the binding around a ConstraintLayout root; if an id is missing, it raises a
 * NullPointerException carrying the resource name of the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout ccContent;
    /**
     * Typed as plain View, so any view class under R.id.ccInput satisfies the lookup, and callers
     * must cast to reach subclass methods.
     */
    @NonNull
    public final View ccInput;
    /**
     * Holds a nested binding rather than a view; callers reach the included section's root and
     * children through it.
     */
    @NonNull
    public final LayoutNetworkErrorRefreshBinding errorNetwork;
    @NonNull
    public final RecyclerView rvChat;
    @NonNull
    public final SkeletonLayout skeleton;
    @NonNull
    public final Toolbar tbChat;
    @NonNull
    public final TextView tvOperatorTyping;
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ccContent,
            @NonNull View ccInput, @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
            @NonNull RecyclerView rvChat, @NonNull SkeletonLayout skeleton, @NonNull Toolbar tbChat,
            @NonNull TextView tvOperatorTyping) {
        this.rootView = rootView;
        this.ccContent = ccContent;
        this.ccInput = ccInput;
        this.errorNetwork = errorNetwork;
        this.rvChat = rvChat;
        this.skeleton = skeleton;
        this.tbChat = tbChat;
        this.tvOperatorTyping = tvOperatorTyping;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ccContent;
            ConstraintLayout ccContent = ViewBindings.findChildViewById(rootView, id);
            if (ccContent == null) {
                break missingId;
            }

            id = R.id.ccInput;
            View ccInput = ViewBindings.findChildViewById(rootView, id);
            if (ccInput == null) {
                break missingId;
            }

            id = R.id.errorNetwork;
            // The included section is found first as a plain View, because the nested binding
            // class needs only a root to bind against.
            View errorNetwork = ViewBindings.findChildViewById(rootView, id);
            if (errorNetwork == null) {
                break missingId;
            }
            // Wrapped right away, before rvChat is searched. Whatever that bind checks runs at
            // this point in the sequence.
            LayoutNetworkErrorRefreshBinding binderrorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

            id = R.id.rvChat;
            RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
            if (rvChat == null) {
                break missingId;
            }

            id = R.id.skeleton;
            SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            id = R.id.tbChat;
            Toolbar tbChat = ViewBindings.findChildViewById(rootView, id);
            if (tbChat == null) {
                break missingId;
            }

            id = R.id.tvOperatorTyping;
            TextView tvOperatorTyping = ViewBindings.findChildViewById(rootView, id);
            if (tvOperatorTyping == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. Casting the root to ConstraintLayout
            // matches the return type of getRoot.
            return new FragmentChatBinding((ConstraintLayout) rootView, ccContent, ccInput, binderrorNetwork,
                    rvChat, skeleton, tbChat, tvOperatorTyping);
        }
        // id still holds the first id whose lookup returned null, because every step assigns it
        // before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
