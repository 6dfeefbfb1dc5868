/*
 * Binds the autopayment layout: a ConstraintLayout root with a LoadingButton, an AppCompatButton,
 * a RecyclerView, two SkeletonLayouts, a SwipeRefreshLayout, a Toolbar, a text view and an
 * included layout wrapped in LayoutNetworkErrorRefreshBinding. Either inflate overload returns
 * bind(root). bind resolves all nine ids in a fixed order and calls the private constructor only
 * if each is found; otherwise it throws a NullPointerException naming the first missing resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.dortavo.components.views.LoadingButton;

public final class FragmentAutopaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LoadingButton from the components package, unlike btnSaveEdit, which is a plain
   * AppCompatButton.
   */
  @NonNull
  public final LoadingButton btnPlug;

  @NonNull
  public final AppCompatButton btnSaveEdit;

  /**
   * Nested binding over the view under R.id.errorLayout, built in bind before the constructor
   * runs.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorLayout;

  @NonNull
  public final RecyclerView rvPaymentsList;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final SkeletonLayout skeletonTb;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Private; bind supplies the arguments in field order once every lookup has returned a view.
   */
  private FragmentAutopaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnPlug, @NonNull AppCompatButton btnSaveEdit,
      @NonNull LayoutNetworkErrorRefreshBinding errorLayout,
      @NonNull RecyclerView rvPaymentsList, @NonNull SkeletonLayout skeleton,
      @NonNull SkeletonLayout skeletonTb, @NonNull SwipeRefreshLayout srlContent,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btnPlug = btnPlug;
    this.btnSaveEdit = btnSaveEdit;
    this.errorLayout = errorLayout;
    this.rvPaymentsList = rvPaymentsList;
    this.skeleton = skeleton;
    this.skeletonTb = skeletonTb;
    this.srlContent = srlContent;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root, not the parent, so bind gets the view it
    // casts. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_autopayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaymentBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // Order matters only for the error. If btnPlug and toolbar are both missing, the first check
    // breaks with id set to R.id.btnPlug, and toolbar is never looked up.
    missingId: {
      id = R.id.btnPlug;
      LoadingButton btnPlug = ViewBindings.findChildViewById(rootView, id);
      if (btnPlug == null) {
        break missingId;
      }

      id = R.id.btnSaveEdit;
      AppCompatButton btnSaveEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEdit == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The found view is wrapped at once, so later code and the constructor see only the nested
      // binding.
      LayoutNetworkErrorRefreshBinding binding_errorLayout = LayoutNetworkErrorRefreshBinding.bind(errorLayout);

      id = R.id.rvPaymentsList;
      RecyclerView rvPaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentsList == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.skeletonTb;
      SkeletonLayout skeletonTb = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTb == null) {
        break missingId;
      }

      id = R.id.srlContent;
      SwipeRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentAutopaymentBinding((ConstraintLayout) rootView, btnPlug, btnSaveEdit,
          binding_errorLayout, rvPaymentsList, skeleton, skeletonTb, srlContent, toolbar,
          tvDescription);
    }
    // Converts the id of the failed lookup into its resource name, in "package:id/entry" form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
