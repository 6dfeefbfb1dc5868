/*
 * Holds typed references to the views of the fragment_tariffdetails layout, whose root must be a
 * CoordinatorLayout. Callers get an instance from inflate, which inflates the layout and hands its
 * root to bind, or they call bind on a view that is already inflated. bind looks up each required
 * view by resource id in a fixed order. It wraps the btnLink and errorLayout subtrees in their own
 * binding classes and passes everything to the private constructor. The first id not found stops
 * the lookup with a NullPointerException that names it, so no partly filled binding is ever
 * returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.LoadingButton;
import ru.dortavo.components.views.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * The constructor is private, so bind is the only way an instance is created. Each field is final
 * and set once, so the binding reflects the view tree as it was found at bind time.
 */
public final class FragmentTariffdetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the cast in bind requires the root of the
   * inflated layout to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final LoadingButton btnChange;

  /**
   * A nested binding rather than a View: the included view found under R.id.btnLink is passed to
   * LayoutButtonLinkBinding.bind, and its children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutButtonLinkBinding btnLink;

  @NonNull
  public final AppCompatTextView btnPresentation;

  @NonNull
  public final ConstraintLayout ccExpanders;

  @NonNull
  public final ConstraintLayout ccFirst;

  @NonNull
  public final ConstraintLayout ccSecond;

  @NonNull
  public final ConstraintLayout ccTariffIncluded;

  @NonNull
  public final CollapsingToolbarLayout ctlTariffToolbar;

  @NonNull
  public final View divider;

  /**
   * Nested binding for the view under R.id.errorLayout, built the same way as btnLink, so its
   * inner views are reached through LayoutNetworkErrorRefreshBinding's fields.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorLayout;

  @NonNull
  public final ConstraintLayout errorNetwork;

  @NonNull
  public final AppCompatImageView ivPrice;

  @NonNull
  public final AppCompatImageView ivPriceNew;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final RecyclerView rvIncluded;

  @NonNull
  public final RecyclerView rxExpanders;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final SkeletonLayout sktAppBar;

  @NonNull
  public final Toolbar toolbarTariff;

  @NonNull
  public final AppCompatTextView tvChangeTariffDescription;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvExpandersTitle;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvPriceCommon;

  @NonNull
  public final AppCompatTextView tvPriceDescription;

  @NonNull
  public final AppCompatTextView tvPriceNew;

  @NonNull
  public final AppCompatTextView tvPriceNewDescription;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvUnitNew;

  /**
   * Parameter order matches the field order and the argument list in bind. Adding or removing a
   * view means changing the field, the parameter, the assignment and that call together.
   */
  private FragmentTariffdetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView appCompatTextView,
      @NonNull LoadingButton btnChange, @NonNull LayoutButtonLinkBinding btnLink,
      @NonNull AppCompatTextView btnPresentation, @NonNull ConstraintLayout ccExpanders,
      @NonNull ConstraintLayout ccFirst, @NonNull ConstraintLayout ccSecond,
      @NonNull ConstraintLayout ccTariffIncluded,
      @NonNull CollapsingToolbarLayout ctlTariffToolbar, @NonNull View divider,
      @NonNull LayoutNetworkErrorRefreshBinding errorLayout,
      @NonNull ConstraintLayout errorNetwork, @NonNull AppCompatImageView ivPrice,
      @NonNull AppCompatImageView ivPriceNew, @NonNull NestedScrollView llContent,
      @NonNull RecyclerView rvIncluded, @NonNull RecyclerView rxExpanders,
      @NonNull SkeletonLayout skeleton, @NonNull SkeletonLayout sktAppBar,
      @NonNull Toolbar toolbarTariff, @NonNull AppCompatTextView tvChangeTariffDescription,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvExpandersTitle,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvPriceCommon,
      @NonNull AppCompatTextView tvPriceDescription, @NonNull AppCompatTextView tvPriceNew,
      @NonNull AppCompatTextView tvPriceNewDescription, @NonNull AppCompatTextView tvUnit,
      @NonNull AppCompatTextView tvUnitNew) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appCompatTextView = appCompatTextView;
    this.btnChange = btnChange;
    this.btnLink = btnLink;
    this.btnPresentation = btnPresentation;
    this.ccExpanders = ccExpanders;
    this.ccFirst = ccFirst;
    this.ccSecond = ccSecond;
    this.ccTariffIncluded = ccTariffIncluded;
    this.ctlTariffToolbar = ctlTariffToolbar;
    this.divider = divider;
    this.errorLayout = errorLayout;
    this.errorNetwork = errorNetwork;
    this.ivPrice = ivPrice;
    this.ivPriceNew = ivPriceNew;
    this.llContent = llContent;
    this.rvIncluded = rvIncluded;
    this.rxExpanders = rxExpanders;
    this.skeleton = skeleton;
    this.sktAppBar = sktAppBar;
    this.toolbarTariff = toolbarTariff;
    this.tvChangeTariffDescription = tvChangeTariffDescription;
    this.tvDescription = tvDescription;
    this.tvExpandersTitle = tvExpandersTitle;
    this.tvInfo = tvInfo;
    this.tvPriceCommon = tvPriceCommon;
    this.tvPriceDescription = tvPriceDescription;
    this.tvPriceNew = tvPriceNew;
    this.tvPriceNewDescription = tvPriceNewDescription;
    this.tvUnit = tvUnit;
    this.tvUnitNew = tvUnitNew;
  }

  /**
   * Returns the same CoordinatorLayout that bind cast and passed in, whether or not inflate
   * attached it to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root element's layout_
    // attributes against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. The parent is still used to build layout params, and attachment, if
    // requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_tariffdetails, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs, so a missing view throws only after the
    // root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentTariffdetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource id.
    int id;
    // Labeled block: every failed lookup breaks straight to the code after it, where id still
    // holds the id being searched. For example, if ccFirst is absent, the lookups for appBar
    // through ccExpanders succeed, id is set to R.id.ccFirst, and the thrown message names
    // ccFirst.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches beneath rootView, and the result is typed by the
      // variable it is assigned to. A view of a different class under this id would fail with a
      // ClassCastException, not with the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btnChange;
      LoadingButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnLink;
      // Kept as a plain View until the null check passes, because the nested bind must not receive
      // null.
      View btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }
      // The nested bind runs in lookup order, so a missing view inside the included layout is
      // reported by LayoutButtonLinkBinding before the views after btnLink are checked.
      LayoutButtonLinkBinding binding_btnLink = LayoutButtonLinkBinding.bind(btnLink);

      id = R.id.btnPresentation;
      AppCompatTextView btnPresentation = ViewBindings.findChildViewById(rootView, id);
      if (btnPresentation == null) {
        break missingId;
      }

      id = R.id.ccExpanders;
      ConstraintLayout ccExpanders = ViewBindings.findChildViewById(rootView, id);
      if (ccExpanders == null) {
        break missingId;
      }

      id = R.id.ccFirst;
      ConstraintLayout ccFirst = ViewBindings.findChildViewById(rootView, id);
      if (ccFirst == null) {
        break missingId;
      }

      id = R.id.ccSecond;
      ConstraintLayout ccSecond = ViewBindings.findChildViewById(rootView, id);
      if (ccSecond == null) {
        break missingId;
      }

      id = R.id.ccTariffIncluded;
      ConstraintLayout ccTariffIncluded = ViewBindings.findChildViewById(rootView, id);
      if (ccTariffIncluded == null) {
        break missingId;
      }

      id = R.id.ctlTariffToolbar;
      CollapsingToolbarLayout ctlTariffToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlTariffToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Same pattern as btnLink: the null check comes first, then the included subtree is bound.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Any missing view inside the included error layout is reported by
      // LayoutNetworkErrorRefreshBinding's own bind, not by the handler at the end of this method.
      LayoutNetworkErrorRefreshBinding binding_errorLayout = LayoutNetworkErrorRefreshBinding.bind(errorLayout);

      id = R.id.errorNetwork;
      ConstraintLayout errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }

      id = R.id.ivPrice;
      AppCompatImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.ivPriceNew;
      AppCompatImageView ivPriceNew = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceNew == null) {
        break missingId;
      }

      id = R.id.llContent;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvIncluded;
      RecyclerView rvIncluded = ViewBindings.findChildViewById(rootView, id);
      if (rvIncluded == null) {
        break missingId;
      }

      id = R.id.rxExpanders;
      RecyclerView rxExpanders = ViewBindings.findChildViewById(rootView, id);
      if (rxExpanders == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.sktAppBar;
      SkeletonLayout sktAppBar = ViewBindings.findChildViewById(rootView, id);
      if (sktAppBar == null) {
        break missingId;
      }

      id = R.id.toolbarTariff;
      Toolbar toolbarTariff = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTariff == null) {
        break missingId;
      }

      id = R.id.tvChangeTariffDescription;
      AppCompatTextView tvChangeTariffDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTariffDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExpandersTitle;
      AppCompatTextView tvExpandersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandersTitle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPriceCommon;
      AppCompatTextView tvPriceCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCommon == null) {
        break missingId;
      }

      id = R.id.tvPriceDescription;
      AppCompatTextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tvPriceNew;
      AppCompatTextView tvPriceNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNew == null) {
        break missingId;
      }

      id = R.id.tvPriceNewDescription;
      AppCompatTextView tvPriceNewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNewDescription == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnitNew;
      AppCompatTextView tvUnitNew = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitNew == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed. The cast throws ClassCastException if bind is
      // given a root that is not a CoordinatorLayout.
      return new FragmentTariffdetailsBinding((CoordinatorLayout) rootView, appBar,
          appCompatTextView, btnChange, binding_btnLink, btnPresentation, ccExpanders, ccFirst,
          ccSecond, ccTariffIncluded, ctlTariffToolbar, divider, binding_errorLayout, errorNetwork,
          ivPrice, ivPriceNew, llContent, rvIncluded, rxExpanders, skeleton, sktAppBar,
          toolbarTariff, tvChangeTariffDescription, tvDescription, tvExpandersTitle, tvInfo,
          tvPriceCommon, tvPriceDescription, tvPriceNew, tvPriceNewDescription, tvUnit, tvUnitNew);
    }
    // Runs only after a break, so id is the first id whose lookup returned null. getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so inflate and bind either give a complete binding or
    // fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
