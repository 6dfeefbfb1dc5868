/*
 * Binds the auto-payment details layout: a ConstraintLayout root holding eighteen required views.
 * These are eight AppCompatTextViews, two SkeletonLayouts, three plain Views, a nested
 * ConstraintLayout, a Group, a Toolbar, an AppCompatImageView and an included layout wrapped in
 * LayoutNetworkErrorRefreshBinding. inflate creates the layout, and bind checks the ids one by one
 * before the private constructor stores them. The first missing id ends binding with a
 * NullPointerException naming its resource. Fields are final, so the views stay fixed for the life
 * of the binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class FragmentAutoPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found inside the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * divider2 and vSpace.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Nested binding over the view found under R.id.errorLayout; that view's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorLayout;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final SkeletonLayout skeleton;

  /**
   * A second SkeletonLayout, separate from skeleton; each is bound under its own id.
   */
  @NonNull
  public final SkeletonLayout slToolbar;

  /**
   * A ConstraintLayout Group is found by id like any other view; visibility set on it applies to
   * the views it references.
   */
  @NonNull
  public final Group sumGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvMethod;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSum;

  @NonNull
  public final AppCompatTextView tvSumTitle;

  @NonNull
  public final View vSpace;

  /**
   * Nineteen arguments, the root plus the eighteen views in field order; only bind calls this.
   */
  private FragmentAutoPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View divider, @NonNull View divider2,
      @NonNull LayoutNetworkErrorRefreshBinding errorLayout, @NonNull AppCompatImageView ivEdit,
      @NonNull SkeletonLayout skeleton, @NonNull SkeletonLayout slToolbar, @NonNull Group sumGroup,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvCardNumber,
      @NonNull AppCompatTextView tvCardTitle, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvMethod,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvSum,
      @NonNull AppCompatTextView tvSumTitle, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.divider = divider;
    this.divider2 = divider2;
    this.errorLayout = errorLayout;
    this.ivEdit = ivEdit;
    this.skeleton = skeleton;
    this.slToolbar = slToolbar;
    this.sumGroup = sumGroup;
    this.toolbar = toolbar;
    this.tvCardNumber = tvCardNumber;
    this.tvCardTitle = tvCardTitle;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvMethod = tvMethod;
    this.tvPhone = tvPhone;
    this.tvSum = tvSum;
    this.tvSumTitle = tvSumTitle;
    this.vSpace = vSpace;
  }

  /**
   * Returns the outer ConstraintLayout, narrowed from View so callers need no cast; clContent is a
   * separate view inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result as the layout root, which bind casts. Attaching
    // afterwards through addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auto_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPaymentDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // Eighteen lookups run in field order, and the first null decides the reported id. For
    // example, a layout without tvDate but with every view before it exits with id equal to
    // R.id.tvDate, even if vSpace is also absent.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup so the constructor receives the nested binding;
      // the raw View is not kept.
      LayoutNetworkErrorRefreshBinding binding_errorLayout = LayoutNetworkErrorRefreshBinding.bind(errorLayout);

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.slToolbar;
      SkeletonLayout slToolbar = ViewBindings.findChildViewById(rootView, id);
      if (slToolbar == null) {
        break missingId;
      }

      id = R.id.sumGroup;
      Group sumGroup = ViewBindings.findChildViewById(rootView, id);
      if (sumGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      AppCompatTextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSum;
      AppCompatTextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumTitle;
      AppCompatTextView tvSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTitle == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast requires a ConstraintLayout root
      // and otherwise throws ClassCastException.
      return new FragmentAutoPaymentDetailsBinding((ConstraintLayout) rootView, clContent, divider,
          divider2, binding_errorLayout, ivEdit, skeleton, slToolbar, sumGroup, toolbar,
          tvCardNumber, tvCardTitle, tvDate, tvDescription, tvMethod, tvPhone, tvSum, tvSumTitle,
          vSpace);
    }
    // The id left from the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
