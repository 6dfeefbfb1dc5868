/*
 * Binds the promised payment layout. The inflate overloads build the view tree, and bind gathers
 * ten views under a ConstraintLayout root into final fields. Two of them, errorLayout and slMain,
 * are included layouts, so each is stored as a nested binding made by that layout's own bind
 * rather than as a raw View. The lookups stop at the first absent id and throw, so a caller gets
 * either a fully populated binding or an exception.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

public final class FragmentPromisedpaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activationCommandsRecView;

  @NonNull
  public final TextView commandsTitle;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final TextView description;

  /**
   * A nested binding, not a View; its inner views are reached through its own fields.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final LoadingButton replenishButton;

  /**
   * Also a nested binding of an included layout, built in bind from the include's root view.
   */
  @NonNull
  public final PromisedpaymentSkeletonLayoutBinding slMain;

  @NonNull
  public final InputTextTwoButtons sumInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind; argument order must match the parameter order,
   * because several parameters share a type, such as the three TextViews.
   */
  private FragmentPromisedpaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activationCommandsRecView, @NonNull TextView commandsTitle,
      @NonNull NestedScrollView contentContainer, @NonNull TextView description,
      @NonNull LayoutNetworkErrorRefreshBinding errorLayout, @NonNull TextView price,
      @NonNull LoadingButton replenishButton, @NonNull PromisedpaymentSkeletonLayoutBinding slMain,
      @NonNull InputTextTwoButtons sumInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activationCommandsRecView = activationCommandsRecView;
    this.commandsTitle = commandsTitle;
    this.contentContainer = contentContainer;
    this.description = description;
    this.errorLayout = errorLayout;
    this.price = price;
    this.replenishButton = replenishButton;
    this.slMain = slMain;
    this.sumInput = sumInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromisedpaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static FragmentPromisedpaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the return value the inflated root rather than the parent; attaching is
    // done separately below so bind still receives the root.
    View root = inflater.inflate(R.layout.fragment_promisedpayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, because the cast at construction throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragmentPromisedpaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the first absent view in field
      // order; with both price and toolbar missing, the message reports price.
      id = R.id.activationCommandsRecView;
      RecyclerView activationCommandsRecView = ViewBindings.findChildViewById(rootView, id);
      if (activationCommandsRecView == null) {
        break missingId;
      }

      id = R.id.commandsTitle;
      TextView commandsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commandsTitle == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included error layout is bound as soon as its root is found, before price and later
      // views are checked.
      LayoutNetworkErrorRefreshBinding binding_errorLayout = LayoutNetworkErrorRefreshBinding.bind(errorLayout);

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.replenishButton;
      LoadingButton replenishButton = ViewBindings.findChildViewById(rootView, id);
      if (replenishButton == null) {
        break missingId;
      }

      id = R.id.slMain;
      View slMain = ViewBindings.findChildViewById(rootView, id);
      if (slMain == null) {
        break missingId;
      }
      // slMain is bound only after errorLayout and every earlier view were found, and its bind
      // runs before sumInput and toolbar are looked up.
      PromisedpaymentSkeletonLayoutBinding binding_slMain = PromisedpaymentSkeletonLayoutBinding.bind(slMain);

      id = R.id.sumInput;
      InputTextTwoButtons sumInput = ViewBindings.findChildViewById(rootView, id);
      if (sumInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new FragmentPromisedpaymentBinding((ConstraintLayout) rootView,
          activationCommandsRecView, commandsTitle, contentContainer, description,
          binding_errorLayout, price, replenishButton, binding_slMain, sumInput, toolbar);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception text
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
