/*
 * Holds typed references to the views of the share-balance layout, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind, which finds each required child by ID and fails fast if any is absent. bind can also be
 * called directly on a view that was inflated elsewhere. The included network-error view is
 * exposed as its own binding object rather than as a plain view. Every field is final and set once
 * in the private constructor, so an instance always refers to one fixed view tree.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.dortavo.components.views.InputTextTwoButtons;

public final class FragmentShareBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnForward;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final SkeletonLayout slPrice;

  @NonNull
  public final Toolbar tbSharedBalance;

  @NonNull
  public final InputTextTwoButtons tilPhone;

  @NonNull
  public final InputTextTwoButtons tilSum;

  @NonNull
  public final AppCompatTextView tvServiceDesc;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  private FragmentShareBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnForward, @NonNull ConstraintLayout clMain,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull NestedScrollView nsvMain, @NonNull SkeletonLayout slPrice,
      @NonNull Toolbar tbSharedBalance, @NonNull InputTextTwoButtons tilPhone,
      @NonNull InputTextTwoButtons tilSum, @NonNull AppCompatTextView tvServiceDesc,
      @NonNull AppCompatTextView tvServicePrice) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.clMain = clMain;
    this.errorNetwork = errorNetwork;
    this.nsvMain = nsvMain;
    this.slPrice = slPrice;
    this.tbSharedBalance = tbSharedBalance;
    this.tilPhone = tilPhone;
    this.tilSum = tilSum;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServicePrice = tvServicePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout params from a container and is not attached, so
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachment is always false here and is done
    // by addView below, so bind sees the same root whether or not it ends up attached. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBalanceBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up; after a break it still holds the first missing
    // one, which the code after the block turns into a name for the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw. Lookups run in field order, so only the first missing view is reported; for
    // example, if both tilPhone and tilSum are absent, the message names tilPhone.
    missingId: {
      id = R.id.btnForward;
      AppCompatButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      // Found as a plain View because the included root is wrapped by the nested binding's bind
      // just below instead of being stored directly.
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.nsvMain;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.slPrice;
      SkeletonLayout slPrice = ViewBindings.findChildViewById(rootView, id);
      if (slPrice == null) {
        break missingId;
      }

      id = R.id.tbSharedBalance;
      Toolbar tbSharedBalance = ViewBindings.findChildViewById(rootView, id);
      if (tbSharedBalance == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      InputTextTwoButtons tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilSum;
      InputTextTwoButtons tilSum = ViewBindings.findChildViewById(rootView, id);
      if (tilSum == null) {
        break missingId;
      }

      id = R.id.tvServiceDesc;
      AppCompatTextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.tvServicePrice;
      AppCompatTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type raises
      // ClassCastException here even though every child was found.
      return new FragmentShareBalanceBinding((ConstraintLayout) rootView, btnForward, clMain,
          binding_errorNetwork, nsvMain, slPrice, tbSharedBalance, tilPhone, tilSum,
          tvServiceDesc, tvServicePrice);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
