/*
 * Holds typed references to the views of the fragment_counters layout, so callers can reach them
 * without their own ID lookups. The inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind finds each required child by ID and binds the included error
 * layout through its own binding class. It builds the instance only when every lookup succeeds.
 * Every field is final and set once in the private constructor, so a binding reflects exactly one
 * view tree.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * ViewBinding for the fragment_counters.xml file.
 */
public final class FragmentCountersBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts the passed view to LinearLayout,
   * so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablAccounts;

  @NonNull
  public final AppCompatButton btnEditState;

  /**
   * A nested binding for an included layout rather than a plain view; its own children are reached
   * through its fields.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final RecyclerView rvCounters;

  @NonNull
  public final SkeletonLayout skt;

  @NonNull
  public final SkeletonLayout sktToolbar;

  @NonNull
  public final FrameLayout sktToolbarContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCountersBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablAccounts, @NonNull AppCompatButton btnEditState,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull RecyclerView rvCounters,
      @NonNull SkeletonLayout skt, @NonNull SkeletonLayout sktToolbar,
      @NonNull FrameLayout sktToolbarContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ablAccounts = ablAccounts;
    this.btnEditState = btnEditState;
    this.errorNetwork = errorNetwork;
    this.rvCounters = rvCounters;
    this.skt = skt;
    this.sktToolbar = sktToolbar;
    this.sktToolbarContainer = sktToolbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards, so the
    // returned root is the inflated layout itself rather than the parent. When attachToParent is
    // true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_counters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and the first null result breaks out of
    // this block with id still naming that view. As a result only the first absent view is
    // reported.
    missingId: {
      id = R.id.ablAccounts;
      AppBarLayout ablAccounts = ViewBindings.findChildViewById(rootView, id);
      if (ablAccounts == null) {
        break missingId;
      }

      id = R.id.btnEditState;
      AppCompatButton btnEditState = ViewBindings.findChildViewById(rootView, id);
      if (btnEditState == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if one of its own required children is
      // absent, and this happens before the remaining lookups here run.
      LayoutNetworkErrorRefreshBinding bindingErrorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.rvCounters;
      RecyclerView rvCounters = ViewBindings.findChildViewById(rootView, id);
      if (rvCounters == null) {
        break missingId;
      }

      id = R.id.skt;
      SkeletonLayout skt = ViewBindings.findChildViewById(rootView, id);
      if (skt == null) {
        break missingId;
      }

      id = R.id.sktToolbar;
      SkeletonLayout sktToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sktToolbar == null) {
        break missingId;
      }

      id = R.id.sktToolbarContainer;
      FrameLayout sktToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (sktToolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCountersBinding((LinearLayout) rootView, ablAccounts, btnEditState,
          bindingErrorNetwork, rvCounters, skt, sktToolbar, sktToolbarContainer, toolbar);
    }
    // Turns the numeric ID into its resource name, so a layout without the list gives a message
    // ending in id/rvCounters instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
