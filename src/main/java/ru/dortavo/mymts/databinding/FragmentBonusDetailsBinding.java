/*
 * Wraps the fragment_bonus_details layout as a set of typed final fields, covering the bonus
 * detail texts, the action button, the toolbar and the loading and error parts of the screen. Both
 * inflate overloads build the view tree and send its root to bind, which checks each required
 * child by id in alphabetical field order. Two included blocks, the link button and the network
 * error block, are wrapped as their own bindings over the views found. The result holds only
 * references fixed at construction, tied to the view tree it came from.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.dortavo.components.views.LoadingButton;

public final class FragmentBonusDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnGetBonus;

  /**
   * This is the binding of an included block, not a view, so the clickable view and its contents
   * are reached through that binding's fields.
   */
  @NonNull
  public final LayoutButtonLinkBinding btnLink;

  /**
   * clMain is found by id below the root, so it is a separate view from the one getRoot returns,
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final SkeletonLayout slMain;

  /**
   * This is a second skeleton, distinct from slMain, found under its own id so the toolbar area
   * can have its own placeholder.
   */
  @NonNull
  public final SkeletonLayout slTbBonusDetails;

  @NonNull
  public final Toolbar tbBonusDetails;

  @NonNull
  public final AppCompatTextView tvBonusExpenseHeader;

  @NonNull
  public final AppCompatTextView tvBonusGroup;

  @NonNull
  public final AppCompatTextView tvBonusGroupDesc;

  @NonNull
  public final AppCompatTextView tvBonusIntroduction;

  @NonNull
  public final AppCompatTextView tvBonusPrice;

  @NonNull
  public final AppCompatTextView tvBonusPriceDesc;

  @NonNull
  public final AppCompatTextView tvExpenseDesc;

  @NonNull
  public final AppCompatTextView tvOptionsDesc;

  @NonNull
  public final AppCompatTextView tvOptionsHeader;

  /**
   * Private, so every instance comes from bind with all nineteen references already checked.
   */
  private FragmentBonusDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnGetBonus, @NonNull LayoutButtonLinkBinding btnLink,
      @NonNull ConstraintLayout clMain, @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull LinearLayoutCompat llMain, @NonNull NestedScrollView nsvMain,
      @NonNull SkeletonLayout slMain, @NonNull SkeletonLayout slTbBonusDetails,
      @NonNull Toolbar tbBonusDetails, @NonNull AppCompatTextView tvBonusExpenseHeader,
      @NonNull AppCompatTextView tvBonusGroup, @NonNull AppCompatTextView tvBonusGroupDesc,
      @NonNull AppCompatTextView tvBonusIntroduction, @NonNull AppCompatTextView tvBonusPrice,
      @NonNull AppCompatTextView tvBonusPriceDesc, @NonNull AppCompatTextView tvExpenseDesc,
      @NonNull AppCompatTextView tvOptionsDesc, @NonNull AppCompatTextView tvOptionsHeader) {
    this.rootView = rootView;
    this.btnGetBonus = btnGetBonus;
    this.btnLink = btnLink;
    this.clMain = clMain;
    this.errorNetwork = errorNetwork;
    this.llMain = llMain;
    this.nsvMain = nsvMain;
    this.slMain = slMain;
    this.slTbBonusDetails = slTbBonusDetails;
    this.tbBonusDetails = tbBonusDetails;
    this.tvBonusExpenseHeader = tvBonusExpenseHeader;
    this.tvBonusGroup = tvBonusGroup;
    this.tvBonusGroupDesc = tvBonusGroupDesc;
    this.tvBonusIntroduction = tvBonusIntroduction;
    this.tvBonusPrice = tvBonusPrice;
    this.tvBonusPriceDesc = tvBonusPriceDesc;
    this.tvExpenseDesc = tvExpenseDesc;
    this.tvOptionsDesc = tvOptionsDesc;
    this.tvOptionsHeader = tvOptionsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so a parent only lends layout params and the addView below does the
    // attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_bonus_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run top to bottom, and the first one that finds nothing ends the block with id
    // naming that view. For example, a layout lacking both clMain and tvOptionsHeader reports
    // clMain, since it is checked earlier.
    missingId: {
      id = R.id.btnGetBonus;
      LoadingButton btnGetBonus = ViewBindings.findChildViewById(rootView, id);
      if (btnGetBonus == null) {
        break missingId;
      }

      id = R.id.btnLink;
      // An included block is looked up as a plain View because only its id is known at this level;
      // its inner views are checked by the nested bind.
      View btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a found view.
      // Any view missing inside the included layout fails there with its own error, before the
      // later lookups in this method.
      LayoutButtonLinkBinding binding_btnLink = LayoutButtonLinkBinding.bind(btnLink);

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // Like btnLink, the error block is bound only once its container exists, and its inner views
      // are checked at this point.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.llMain;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.nsvMain;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.slMain;
      SkeletonLayout slMain = ViewBindings.findChildViewById(rootView, id);
      if (slMain == null) {
        break missingId;
      }

      id = R.id.slTbBonusDetails;
      SkeletonLayout slTbBonusDetails = ViewBindings.findChildViewById(rootView, id);
      if (slTbBonusDetails == null) {
        break missingId;
      }

      id = R.id.tbBonusDetails;
      Toolbar tbBonusDetails = ViewBindings.findChildViewById(rootView, id);
      if (tbBonusDetails == null) {
        break missingId;
      }

      id = R.id.tvBonusExpenseHeader;
      AppCompatTextView tvBonusExpenseHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusExpenseHeader == null) {
        break missingId;
      }

      id = R.id.tvBonusGroup;
      AppCompatTextView tvBonusGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusGroup == null) {
        break missingId;
      }

      id = R.id.tvBonusGroupDesc;
      AppCompatTextView tvBonusGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusGroupDesc == null) {
        break missingId;
      }

      id = R.id.tvBonusIntroduction;
      AppCompatTextView tvBonusIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusIntroduction == null) {
        break missingId;
      }

      id = R.id.tvBonusPrice;
      AppCompatTextView tvBonusPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPrice == null) {
        break missingId;
      }

      id = R.id.tvBonusPriceDesc;
      AppCompatTextView tvBonusPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPriceDesc == null) {
        break missingId;
      }

      id = R.id.tvExpenseDesc;
      AppCompatTextView tvExpenseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseDesc == null) {
        break missingId;
      }

      id = R.id.tvOptionsDesc;
      AppCompatTextView tvOptionsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsDesc == null) {
        break missingId;
      }

      id = R.id.tvOptionsHeader;
      AppCompatTextView tvOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. The two nested bindings are
      // passed in where their ids sit among the plain views.
      return new FragmentBonusDetailsBinding((ConstraintLayout) rootView, btnGetBonus, binding_btnLink,
          clMain, binding_errorNetwork, llMain, nsvMain, slMain, slTbBonusDetails, tbBonusDetails,
          tvBonusExpenseHeader, tvBonusGroup, tvBonusGroupDesc, tvBonusIntroduction, tvBonusPrice,
          tvBonusPriceDesc, tvExpenseDesc, tvOptionsDesc, tvOptionsHeader);
    }
    // The missing id is turned into its resource name, so the message reads as that layout entry,
    // for example one ending in id/tvBonusPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
