/*
 * Binds the fragment_counter_details layout to typed fields for an app bar, a toolbar, a
 * RecyclerView, a SwipeRefreshLayout, a SkeletonLayout and an included error section. Creation
 * goes through inflate and then bind. bind checks six ids in order under a ConstraintLayout root
 * and wraps the error section's view in LayoutNetworkErrorRefreshBinding as soon as it is found.
 * It throws a NullPointerException naming the first id that is absent.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCounterDetailsBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout abCounterDetails;
    /**
     * Holds a nested binding of the same class FragmentChatBinding uses for its errorNetwork, so
     * both screens expose the included section the same way.
     */
    @NonNull
    public final LayoutNetworkErrorRefreshBinding errorNetwork;
    @NonNull
    public final RecyclerView rvMain;
    @NonNull
    public final SkeletonLayout slMain;
    @NonNull
    public final SwipeRefreshLayout srlMain;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Toolbar tbCounterDetails;

    private FragmentCounterDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout abCounterDetails, @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
            @NonNull RecyclerView rvMain, @NonNull SkeletonLayout slMain,
            @NonNull SwipeRefreshLayout srlMain, @NonNull Toolbar tbCounterDetails) {
        this.rootView = rootView;
        this.abCounterDetails = abCounterDetails;
        this.errorNetwork = errorNetwork;
        this.rvMain = rvMain;
        this.slMain = slMain;
        this.srlMain = srlMain;
        this.tbCounterDetails = tbCounterDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCounterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCounterDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attachToParent only controls the addView call that
        // follows.
        View root = inflater.inflate(R.layout.fragment_counter_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCounterDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.abCounterDetails;
            AppBarLayout abCounterDetails = ViewBindings.findChildViewById(rootView, id);
            if (abCounterDetails == null) {
                break missingId;
            }

            id = R.id.errorNetwork;
            // The lookup uses plain View because only the nested binding needs the concrete type;
            // a null here breaks before the nested bind is attempted.
            View errorNetwork = ViewBindings.findChildViewById(rootView, id);
            if (errorNetwork == null) {
                break missingId;
            }
            // Runs before rvMain, slMain, srlMain and tbCounterDetails are searched, so the nested
            // binding exists ahead of the rest of the sequence.
            LayoutNetworkErrorRefreshBinding binderrorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.slMain;
            SkeletonLayout slMain = ViewBindings.findChildViewById(rootView, id);
            if (slMain == null) {
                break missingId;
            }

            id = R.id.srlMain;
            SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
            if (srlMain == null) {
                break missingId;
            }

            id = R.id.tbCounterDetails;
            Toolbar tbCounterDetails = ViewBindings.findChildViewById(rootView, id);
            if (tbCounterDetails == null) {
                break missingId;
            }

            // Reached only after all six ids resolve. The root cast must match the
            // ConstraintLayout returned by getRoot.
            return new FragmentCounterDetailsBinding((ConstraintLayout) rootView, abCounterDetails,
                    binderrorNetwork, rvMain, slMain, srlMain, tbCounterDetails);
        }
        // The resource name comes from the view's own Resources, so it resolves through the
        // context the layout was inflated with.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
