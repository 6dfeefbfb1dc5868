package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.dortavo.components.views.VerticalSwipeRefreshLayout;
import ru.dortavo.components.views.pager.BindingPager;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final SkeletonLayout skeleton;

  /**
   * Typed as the components library's VerticalSwipeRefreshLayout, not the plain SwipeRefreshLayout
   * used in the detail binding. A plain SwipeRefreshLayout under this id would fail the cast.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout srService;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabSkeleton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A BindingPager from the components library. A standard pager under this id would throw a
   * ClassCastException at lookup.
   */
  @NonNull
  public final BindingPager vpServices;

  private FragmentServicesBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull SkeletonLayout skeleton,
      @NonNull VerticalSwipeRefreshLayout srService, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tabSkeleton, @NonNull Toolbar toolbar, @NonNull BindingPager vpServices) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorNetwork = errorNetwork;
    this.skeleton = skeleton;
    this.srService = srService;
    this.tabLayout = tabLayout;
    this.tabSkeleton = tabSkeleton;
    this.toolbar = toolbar;
    this.vpServices = vpServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. That combination is required, because a null parent with
    // true would fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for LayoutParams. Attaching happens separately so that the
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      // Found as a plain View, because the nested binding checks the types of the included
      // layout's own children.
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // If the included layout misses one of its own required children, that nested bind throws
      // immediately. Lookups for skeleton and the later ids are then never made.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.srService;
      VerticalSwipeRefreshLayout srService = ViewBindings.findChildViewById(rootView, id);
      if (srService == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabSkeleton;
      LinearLayout tabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tabSkeleton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpServices;
      BindingPager vpServices = ViewBindings.findChildViewById(rootView, id);
      if (vpServices == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, so a root of another type fails only
      // after every child has been found.
      return new FragmentServicesBinding((ConstraintLayout) rootView, appBar, binding_errorNetwork,
          skeleton, srService, tabLayout, tabSkeleton, toolbar, vpServices);
    }
    // id still holds the failed lookup. For example, a missing tabSkeleton yields a message ending
    // in ":id/tabSkeleton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
