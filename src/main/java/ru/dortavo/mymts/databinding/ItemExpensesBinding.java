/*
 * Holds typed references to the seven child views of an operation row. inflate creates the row and
 * hands its root to bind, which finds every child by id under that root and stores them for
 * callers to fill. Every field is non-null: a view that may be left empty must still exist in the
 * layout, or bind throws and names the missing id.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

/**
 * Binds R.layout.item_expenses, one operation row: icon, title, time, amount with its unit and two
 * optional values.
 */
public final class ItemExpensesBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot; the public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountUnit;

  @NonNull
  public final AppCompatTextView tvOperationTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValueFirst;

  @NonNull
  public final AppCompatTextView tvValueSecond;

  /**
   * The constructor is private, so bind is the only place a binding is created, and every field
   * comes from a successful lookup.
   */
  private ItemExpensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountUnit, @NonNull AppCompatTextView tvOperationTime,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValueFirst,
      @NonNull AppCompatTextView tvValueSecond) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvOperationTime = tvOperationTime;
    this.tvTitle = tvTitle;
    this.tvValueFirst = tvValueFirst;
    this.tvValueSecond = tvValueSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below, so bind gets the
    // item root itself.
    View root = inflater.inflate(R.layout.item_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only after the row has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemExpensesBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    // id is reassigned before each lookup, so when a check breaks out it still holds that view's
    // id; with the first four views found and tvTitle absent, the exception names tvTitle.
    missingId: {
      id = R.id.ivIcon;
      // The lookup skips rootView itself and searches its descendants.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountUnit;
      AppCompatTextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tvOperationTime;
      AppCompatTextView tvOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValueFirst;
      AppCompatTextView tvValueFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFirst == null) {
        break missingId;
      }

      id = R.id.tvValueSecond;
      AppCompatTextView tvValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSecond == null) {
        break missingId;
      }

      // All seven views have been found by this point; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ItemExpensesBinding((ConstraintLayout) rootView, ivIcon, tvAmount, tvAmountUnit,
          tvOperationTime, tvTitle, tvValueFirst, tvValueSecond);
    }
    // Reached only through a break, after which id names the absent view; its full resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
