/*
 * Binds the views of the for-you screen layout, whose CoordinatorLayout root includes an app bar,
 * a collapsing toolbar, a swipe-refresh container, an offers list, an empty-state text and an
 * included network error layout. inflate builds R.layout.fragment_for_you and hands the root to
 * bind, which resolves every ID or throws naming the first one missing.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public final class FragmentForYouBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout abMain;

  @NonNull
  public final CollapsingToolbarLayout ctlMain;

  /**
   * Nested binding for the included error layout, built from the view found under the errorNetwork
   * ID.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final RecyclerView rvSpecialOffers;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final Toolbar tbMain;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Reached only through bind, after all seven lookups have succeeded.
   */
  private FragmentForYouBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout abMain,
      @NonNull CollapsingToolbarLayout ctlMain,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull RecyclerView rvSpecialOffers, @NonNull SwipeRefreshLayout srlMain,
      @NonNull Toolbar tbMain, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.abMain = abMain;
    this.ctlMain = ctlMain;
    this.errorNetwork = errorNetwork;
    this.rvSpecialOffers = rvSpecialOffers;
    this.srlMain = srlMain;
    this.tbMain = tbMain;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and attaching is done
    // by addView when requested.
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    // Any null lookup breaks to the throw below with id still set to the ID that failed; reaching
    // the return means all seven views were found.
    missingId: {
      id = R.id.abMain;
      AppBarLayout abMain = ViewBindings.findChildViewById(rootView, id);
      if (abMain == null) {
        break missingId;
      }

      id = R.id.ctlMain;
      CollapsingToolbarLayout ctlMain = ViewBindings.findChildViewById(rootView, id);
      if (ctlMain == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // The nested bind runs at once, so problems inside the included layout are reported before
      // rvSpecialOffers and the remaining IDs are checked.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.rvSpecialOffers;
      RecyclerView rvSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialOffers == null) {
        break missingId;
      }

      id = R.id.srlMain;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tbMain;
      Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root view is not a CoordinatorLayout.
      return new FragmentForYouBinding((CoordinatorLayout) rootView, abMain, ctlMain,
          binding_errorNetwork, rvSpecialOffers, srlMain, tbMain, tvEmpty);
    }
    // Only the first missing ID in lookup order is reported; if tbMain and tvEmpty are both
    // absent, the message names tbMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
