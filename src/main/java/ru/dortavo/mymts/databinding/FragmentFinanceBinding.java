/*
 * Holds typed references to the views of the finance screen layout, so callers reach them without
 * repeated lookups. A binding comes either from inflate, which builds R.layout.fragment_finance
 * and passes the root to bind, or from calling bind directly on a root that is already inflated.
 * bind looks up each required child by ID and wraps the two included sub-layouts in their own
 * binding objects. It fails fast with the name of the first ID it cannot find. Once built, every
 * field is final and points into the same view tree that getRoot returns.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.OptionView;
import ru.dortavo.components.views.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public final class FragmentFinanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root is read through the ViewBinding
   * contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView bottomBanner;

  @NonNull
  public final CollapsingToolbarLayout ctlPromoToolbar;

  /**
   * A nested binding rather than a view; its own fields give access to the views inside the
   * included error layout.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  /**
   * Also a nested binding, wrapping the included balance layout found under the llBalance ID.
   */
  @NonNull
  public final LayoutBalanceFinanceBinding llBalance;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final OptionView ovAutopayment;

  @NonNull
  public final OptionView ovInstallment;

  @NonNull
  public final OptionView ovMtsPayment;

  @NonNull
  public final OptionView ovShareBalance;

  @NonNull
  public final OptionView ovUnicef;

  @NonNull
  public final OptionView ovWrongPayment;

  @NonNull
  public final AppBarLayout promoAppBar;

  @NonNull
  public final Toolbar promoToolbar;

  @NonNull
  public final RecyclerView rvPayments;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final AppCompatTextView tvBannerTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private FragmentFinanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView bottomBanner, @NonNull CollapsingToolbarLayout ctlPromoToolbar,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull LayoutBalanceFinanceBinding llBalance, @NonNull NestedScrollView llContent,
      @NonNull OptionView ovAutopayment, @NonNull OptionView ovInstallment,
      @NonNull OptionView ovMtsPayment, @NonNull OptionView ovShareBalance,
      @NonNull OptionView ovUnicef, @NonNull OptionView ovWrongPayment,
      @NonNull AppBarLayout promoAppBar, @NonNull Toolbar promoToolbar,
      @NonNull RecyclerView rvPayments, @NonNull SkeletonLayout skeleton,
      @NonNull AppCompatTextView tvBannerTitle) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.ctlPromoToolbar = ctlPromoToolbar;
    this.errorNetwork = errorNetwork;
    this.llBalance = llBalance;
    this.llContent = llContent;
    this.ovAutopayment = ovAutopayment;
    this.ovInstallment = ovInstallment;
    this.ovMtsPayment = ovMtsPayment;
    this.ovShareBalance = ovShareBalance;
    this.ovUnicef = ovUnicef;
    this.ovWrongPayment = ovWrongPayment;
    this.promoAppBar = promoAppBar;
    this.promoToolbar = promoToolbar;
    this.rvPayments = rvPayments;
    this.skeleton = skeleton;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is always left to the next step.
    View root = inflater.inflate(R.layout.fragment_finance, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; the view is added before bind runs,
      // so a failing bind leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // constructor call; on that path id holds the last ID tried, which is the missing one.
    missingId: {
      id = R.id.bottomBanner;
      AppCompatImageView bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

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
      // The included layout's root is handed to its own binding's bind before llBalance is looked
      // up, so a failure inside the included layout surfaces before any later ID is checked.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.llBalance;
      View llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }
      LayoutBalanceFinanceBinding binding_llBalance = LayoutBalanceFinanceBinding.bind(llBalance);

      id = R.id.llContent;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ovAutopayment;
      OptionView ovAutopayment = ViewBindings.findChildViewById(rootView, id);
      if (ovAutopayment == null) {
        break missingId;
      }

      id = R.id.ovInstallment;
      OptionView ovInstallment = ViewBindings.findChildViewById(rootView, id);
      if (ovInstallment == null) {
        break missingId;
      }

      id = R.id.ovMtsPayment;
      OptionView ovMtsPayment = ViewBindings.findChildViewById(rootView, id);
      if (ovMtsPayment == null) {
        break missingId;
      }

      id = R.id.ovShareBalance;
      OptionView ovShareBalance = ViewBindings.findChildViewById(rootView, id);
      if (ovShareBalance == null) {
        break missingId;
      }

      id = R.id.ovUnicef;
      OptionView ovUnicef = ViewBindings.findChildViewById(rootView, id);
      if (ovUnicef == null) {
        break missingId;
      }

      id = R.id.ovWrongPayment;
      OptionView ovWrongPayment = ViewBindings.findChildViewById(rootView, id);
      if (ovWrongPayment == null) {
        break missingId;
      }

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

      id = R.id.rvPayments;
      RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      AppCompatTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CoordinatorLayout; any other root type makes this
      // throw ClassCastException instead of returning.
      return new FragmentFinanceBinding((CoordinatorLayout) rootView, bottomBanner, ctlPromoToolbar,
          binding_errorNetwork, binding_llBalance, llContent, ovAutopayment, ovInstallment,
          ovMtsPayment, ovShareBalance, ovUnicef, ovWrongPayment, promoAppBar, promoToolbar,
          rvPayments, skeleton, tvBannerTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing ovUnicef, for example,
    // yields a message ending in id/ovUnicef. When several views are missing, only the first in
    // lookup order is reported: with both ctlPromoToolbar and rvPayments absent, the message names
    // ctlPromoToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
