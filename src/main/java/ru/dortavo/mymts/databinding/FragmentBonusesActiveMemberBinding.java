/*
 * Binds the views of the fragment_bonuses_active_member layout to typed final fields so callers
 * can reach them without doing their own id lookups. Both inflate overloads lead into the
 * three-argument one. It inflates the layout, attaches it to the parent only on request, and hands
 * the root to bind. bind looks up 23 views under the root in a fixed order. If every one is found,
 * it passes them with the root to the private constructor; the first one missing ends the lookup
 * with a NullPointerException naming its resource. Nothing is shared between instances, and each
 * binding holds only the views of the root it was built from.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * checked as non-null before construction, so a binding never holds a partial set of views.
 */
public final class FragmentBonusesActiveMemberBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView appCompatImageView;
    @NonNull
    public final AppCompatImageView appCompatImageView2;
    @NonNull
    public final AppCompatButton btnBonusMember;
    @NonNull
    public final AppCompatImageButton buttonNav;
    @NonNull
    public final ConstraintLayout clHistory;
    @NonNull
    public final ConstraintLayout clNotMemeberIno;
    @NonNull
    public final AppCompatImageButton ibRefresh;
    @NonNull
    public final LinearLayout llBonusMemberMake;
    @NonNull
    public final NestedScrollView nsvContainer;
    @NonNull
    public final RecyclerView rvPresents;
    @NonNull
    public final SkeletonLayout slBonusCount;
    @NonNull
    public final SkeletonLayout slForecast;
    @NonNull
    public final SkeletonLayout slPresents;
    @NonNull
    public final SwipeRefreshLayout srlUPdateBonuses;
    /**
     * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
     * the root it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final AppCompatTextView tvBonusCount;
    @NonNull
    public final AppCompatTextView tvBonusCountDescription;
    @NonNull
    public final AppCompatTextView tvBonusNotMemberDescription;
    @NonNull
    public final AppCompatTextView tvBonusProgramInfo;
    @NonNull
    public final AppCompatTextView tvForecast;
    @NonNull
    public final AppCompatTextView tvHistory;
    @NonNull
    public final AppCompatTextView tvPresentCatalogHeader;
    @NonNull
    public final AppCompatTextView tvTitleToolbar;

    /**
     * Only bind calls this, and only after every reference has been found. It stores the
     * references as given and performs no lookup or check of its own.
     */
    private FragmentBonusesActiveMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatButton btnBonusMember, @NonNull AppCompatImageButton buttonNav,
            @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clNotMemeberIno,
            @NonNull AppCompatImageButton ibRefresh, @NonNull LinearLayout llBonusMemberMake,
            @NonNull NestedScrollView nsvContainer, @NonNull RecyclerView rvPresents,
            @NonNull SkeletonLayout slBonusCount, @NonNull SkeletonLayout slForecast,
            @NonNull SkeletonLayout slPresents, @NonNull SwipeRefreshLayout srlUPdateBonuses,
            @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvBonusCount,
            @NonNull AppCompatTextView tvBonusCountDescription,
            @NonNull AppCompatTextView tvBonusNotMemberDescription,
            @NonNull AppCompatTextView tvBonusProgramInfo, @NonNull AppCompatTextView tvForecast,
            @NonNull AppCompatTextView tvHistory, @NonNull AppCompatTextView tvPresentCatalogHeader,
            @NonNull AppCompatTextView tvTitleToolbar) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.appCompatImageView2 = appCompatImageView2;
        this.btnBonusMember = btnBonusMember;
        this.buttonNav = buttonNav;
        this.clHistory = clHistory;
        this.clNotMemeberIno = clNotMemeberIno;
        this.ibRefresh = ibRefresh;
        this.llBonusMemberMake = llBonusMemberMake;
        this.nsvContainer = nsvContainer;
        this.rvPresents = rvPresents;
        this.slBonusCount = slBonusCount;
        this.slForecast = slForecast;
        this.slPresents = slPresents;
        this.srlUPdateBonuses = srlUPdateBonuses;
        this.toolbar = toolbar;
        this.tvBonusCount = tvBonusCount;
        this.tvBonusCountDescription = tvBonusCountDescription;
        this.tvBonusNotMemberDescription = tvBonusNotMemberDescription;
        this.tvBonusProgramInfo = tvBonusProgramInfo;
        this.tvForecast = tvForecast;
        this.tvHistory = tvHistory;
        this.tvPresentCatalogHeader = tvPresentCatalogHeader;
        this.tvTitleToolbar = tvTitleToolbar;
    }

    /**
     * Returns the exact root that bind received. The narrowed return type lets callers use
     * ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach. With a null parent the inflater builds
     * no layout params for the root, so the root's own layout_ size attributes are not applied
     * until some container adds it.
     */
    @NonNull
    public static FragmentBonusesActiveMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBonusesActiveMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build layout
        // params for the root that match the parent's type, and attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_bonuses_active_member, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is where the inflated tree is checked against the fields, so a layout lacking a
        // required id fails here rather than on first use of a field.
        return bind(root);
    }

    @NonNull
    public static FragmentBonusesActiveMemberBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the error message below needs.
        int id;
        // Each step sets id before its lookup and breaks on null, so the first missing view stops
        // the sequence. For example, if btnBonusMember is absent, id is still R.id.btnBonusMember
        // at the break, and buttonNav and everything after it are never searched.
        missingId: {
            id = R.id.appCompatImageView;
            // findChildViewById returns null when no view under rootView carries the id. Its
            // generic return is assigned to a typed local, so a view of an incompatible class
            // under that id throws ClassCastException here rather than breaking.
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = R.id.appCompatImageView2;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView2 == null) {
                break missingId;
            }

            id = R.id.btnBonusMember;
            AppCompatButton btnBonusMember = ViewBindings.findChildViewById(rootView, id);
            if (btnBonusMember == null) {
                break missingId;
            }

            id = R.id.buttonNav;
            AppCompatImageButton buttonNav = ViewBindings.findChildViewById(rootView, id);
            if (buttonNav == null) {
                break missingId;
            }

            id = R.id.clHistory;
            ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
            if (clHistory == null) {
                break missingId;
            }

            id = R.id.clNotMemeberIno;
            ConstraintLayout clNotMemeberIno = ViewBindings.findChildViewById(rootView, id);
            if (clNotMemeberIno == null) {
                break missingId;
            }

            id = R.id.ibRefresh;
            AppCompatImageButton ibRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ibRefresh == null) {
                break missingId;
            }

            id = R.id.llBonusMemberMake;
            LinearLayout llBonusMemberMake = ViewBindings.findChildViewById(rootView, id);
            if (llBonusMemberMake == null) {
                break missingId;
            }

            id = R.id.nsvContainer;
            NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (nsvContainer == null) {
                break missingId;
            }

            id = R.id.rvPresents;
            RecyclerView rvPresents = ViewBindings.findChildViewById(rootView, id);
            if (rvPresents == null) {
                break missingId;
            }

            id = R.id.slBonusCount;
            SkeletonLayout slBonusCount = ViewBindings.findChildViewById(rootView, id);
            if (slBonusCount == null) {
                break missingId;
            }

            id = R.id.slForecast;
            SkeletonLayout slForecast = ViewBindings.findChildViewById(rootView, id);
            if (slForecast == null) {
                break missingId;
            }

            id = R.id.slPresents;
            SkeletonLayout slPresents = ViewBindings.findChildViewById(rootView, id);
            if (slPresents == null) {
                break missingId;
            }

            id = R.id.srlUPdateBonuses;
            SwipeRefreshLayout srlUPdateBonuses = ViewBindings.findChildViewById(rootView, id);
            if (srlUPdateBonuses == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvBonusCount;
            AppCompatTextView tvBonusCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusCount == null) {
                break missingId;
            }

            id = R.id.tvBonusCountDescription;
            AppCompatTextView tvBonusCountDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusCountDescription == null) {
                break missingId;
            }

            id = R.id.tvBonusNotMemberDescription;
            AppCompatTextView tvBonusNotMemberDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusNotMemberDescription == null) {
                break missingId;
            }

            id = R.id.tvBonusProgramInfo;
            AppCompatTextView tvBonusProgramInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusProgramInfo == null) {
                break missingId;
            }

            id = R.id.tvForecast;
            AppCompatTextView tvForecast = ViewBindings.findChildViewById(rootView, id);
            if (tvForecast == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tvPresentCatalogHeader;
            AppCompatTextView tvPresentCatalogHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvPresentCatalogHeader == null) {
                break missingId;
            }

            id = R.id.tvTitleToolbar;
            AppCompatTextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleToolbar == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeed. The cast requires the root to be a
            // ConstraintLayout; any other root class throws ClassCastException instead of the
            // missing-view error.
            return new FragmentBonusesActiveMemberBinding((ConstraintLayout) rootView, appCompatImageView,
                    appCompatImageView2, btnBonusMember, buttonNav, clHistory, clNotMemeberIno, ibRefresh,
                    llBonusMemberMake, nsvContainer, rvPresents, slBonusCount, slForecast, slPresents,
                    srlUPdateBonuses, toolbar, tvBonusCount, tvBonusCountDescription, tvBonusNotMemberDescription,
                    tvBonusProgramInfo, tvForecast, tvHistory, tvPresentCatalogHeader, tvTitleToolbar);
        }
        // getResourceName turns the numeric id into its full resource name in package:type/entry
        // form, so the message identifies the view rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of inflate or bind receive this NullPointerException whenever the layout and
        // this class disagree on a required id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
