/*
 * Binds the promotion details layout, whose views include a WebView, a ProgressBar and an app bar
 * with its toolbar, to final fields under a ConstraintLayout root. inflate creates the tree and
 * hands its root to bind. bind resolves seven ids in order, wraps the included network error
 * layout in its own binding, and throws on the first id it cannot find.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentPromotionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPresentaion;

  /**
   * Nested binding of the included error layout rather than a plain View.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final ProgressBar pbMain;

  @NonNull
  public final AppBarLayout promoAppBar;

  @NonNull
  public final Toolbar promoDetailsToolbar;

  @NonNull
  public final AppCompatTextView tvEmptyContent;

  @NonNull
  public final WebView wvContainer;

  /**
   * Private; only bind calls it, after every view has been found, so no field is ever null.
   */
  private FragmentPromotionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPresentaion,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull ProgressBar pbMain,
      @NonNull AppBarLayout promoAppBar, @NonNull Toolbar promoDetailsToolbar,
      @NonNull AppCompatTextView tvEmptyContent, @NonNull WebView wvContainer) {
    this.rootView = rootView;
    this.btnPresentaion = btnPresentaion;
    this.errorNetwork = errorNetwork;
    this.pbMain = pbMain;
    this.promoAppBar = promoAppBar;
    this.promoDetailsToolbar = promoDetailsToolbar;
    this.tvEmptyContent = tvEmptyContent;
    this.wvContainer = wvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is invoked on it.
   */
  @NonNull
  public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the new root for bind, while parent
    // still provides LayoutParams; attaching follows as its own step.
    View root = inflater.inflate(R.layout.fragment_promotion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's ConstraintLayout root; lookups search beneath it, and the cast at the end
   * fails on any other root type.
   */
  @NonNull
  public static FragmentPromotionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id ahead of each lookup means a break leaves the failing id behind; checks follow
      // field order, so with pbMain and wvContainer both absent the message names pbMain.
      id = R.id.btnPresentaion;
      AppCompatButton btnPresentaion = ViewBindings.findChildViewById(rootView, id);
      if (btnPresentaion == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // The include's root is bound immediately, before pbMain and later views are checked.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.pbMain;
      ProgressBar pbMain = ViewBindings.findChildViewById(rootView, id);
      if (pbMain == null) {
        break missingId;
      }

      id = R.id.promoAppBar;
      AppBarLayout promoAppBar = ViewBindings.findChildViewById(rootView, id);
      if (promoAppBar == null) {
        break missingId;
      }

      id = R.id.promoDetailsToolbar;
      Toolbar promoDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (promoDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyContent;
      AppCompatTextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.wvContainer;
      WebView wvContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvContainer == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeeded.
      return new FragmentPromotionDetailsBinding((ConstraintLayout) rootView, btnPresentaion,
          binding_errorNetwork, pbMain, promoAppBar, promoDetailsToolbar, tvEmptyContent,
          wvContainer);
    }
    // Converts the numeric id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
