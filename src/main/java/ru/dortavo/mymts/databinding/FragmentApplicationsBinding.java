/*
 * Binds the applications screen's layout, exposing a RecyclerView, a SkeletonLayout, the app bar
 * and toolbar, and an included layout wrapped in its own LayoutNetworkErrorRefreshBinding. inflate
 * produces the root, and bind resolves each id in turn, building the nested binding as soon as its
 * container is found. Only when all five lookups succeed is the private constructor called.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentApplicationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included view found under R.id.errorNetwork; that view's children are
   * reached through this field, not through this class.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final AppBarLayout ourAppsAppBar;

  @NonNull
  public final Toolbar ourAppsToolbar;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final SkeletonLayout sktLayout;

  private FragmentApplicationsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull AppBarLayout ourAppsAppBar, @NonNull Toolbar ourAppsToolbar,
      @NonNull RecyclerView rvApps, @NonNull SkeletonLayout sktLayout) {
    this.rootView = rootView;
    this.errorNetwork = errorNetwork;
    this.ourAppsAppBar = ourAppsAppBar;
    this.ourAppsToolbar = ourAppsToolbar;
    this.rvApps = rvApps;
    this.sktLayout = sktLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root rather than the parent, which is what bind
    // needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_applications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationsBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // Lookups run in field order, so when several views are missing, the first one checked
    // (starting with errorNetwork) is the one reported.
    missingId: {
      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // The raw included view is wrapped right away, so the constructor receives the nested
      // binding rather than a plain View.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.ourAppsAppBar;
      AppBarLayout ourAppsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ourAppsAppBar == null) {
        break missingId;
      }

      id = R.id.ourAppsToolbar;
      Toolbar ourAppsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ourAppsToolbar == null) {
        break missingId;
      }

      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.sktLayout;
      SkeletonLayout sktLayout = ViewBindings.findChildViewById(rootView, id);
      if (sktLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentApplicationsBinding((LinearLayout) rootView, binding_errorNetwork,
          ourAppsAppBar, ourAppsToolbar, rvApps, sktLayout);
    }
    // The id left from the failed lookup is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
