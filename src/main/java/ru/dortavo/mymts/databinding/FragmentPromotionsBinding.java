/*
 * Binds the promotions list layout, whose root is a CoordinatorLayout holding an app bar, a
 * collapsing toolbar, a RecyclerView and an empty-state text. inflate builds the tree and passes
 * its root to bind. bind finds six ids in order, wraps the included error layout in a nested
 * binding, and throws naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public final class FragmentPromotionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Uses the CollapsingToolbarLayout from the components views package imported above, not the
   * Material class of the same simple name.
   */
  @NonNull
  public final CollapsingToolbarLayout ctlPromoToolbar;

  /**
   * Nested binding of the included error layout, not a View.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final AppBarLayout promoAppBar;

  @NonNull
  public final Toolbar promoToolbar;

  @NonNull
  public final RecyclerView rvPromo;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Private; instances come only from bind with every view already found.
   */
  private FragmentPromotionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout ctlPromoToolbar,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull AppBarLayout promoAppBar,
      @NonNull Toolbar promoToolbar, @NonNull RecyclerView rvPromo,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.ctlPromoToolbar = ctlPromoToolbar;
    this.errorNetwork = errorNetwork;
    this.promoAppBar = promoAppBar;
    this.promoToolbar = promoToolbar;
    this.rvPromo = rvPromo;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root, not parent, which bind requires;
    // attaching is done afterwards.
    View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's CoordinatorLayout root, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentPromotionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so a break carries the missing id out; order follows the
      // fields, so if promoToolbar and rvPromo are both absent the message names promoToolbar.
      id = R.id.ctlPromoToolbar;
      CollapsingToolbarLayout ctlPromoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlPromoToolbar == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.promoAppBar;
      AppBarLayout promoAppBar = ViewBindings.findChildViewById(rootView, id);
      if (promoAppBar == null) {
        break missingId;
      }

      id = R.id.promoToolbar;
      Toolbar promoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (promoToolbar == null) {
        break missingId;
      }

      id = R.id.rvPromo;
      RecyclerView rvPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvPromo == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new FragmentPromotionsBinding((CoordinatorLayout) rootView, ctlPromoToolbar,
          binding_errorNetwork, promoAppBar, promoToolbar, rvPromo, tvEmpty);
    }
    // The numeric id becomes its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
