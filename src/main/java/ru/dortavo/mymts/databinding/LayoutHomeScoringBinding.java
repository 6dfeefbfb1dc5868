/*
 * Binds a scoring card with a ConstraintLayout root that holds an icon container, a balance value,
 * a unit label and a description. bind aliases the root as clMain, then fetches the four children
 * in field order. It returns an immutable holder, or throws a NullPointerException naming the
 * first missing ID.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutHomeScoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A LinearLayoutCompat rather than a single view. The layout only requires that the container
   * exists; bind places no constraint on what children it holds.
   */
  @NonNull
  public final LinearLayoutCompat iconsContainer;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceUnit;

  @NonNull
  public final AppCompatTextView tvDescription;

  private LayoutHomeScoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull LinearLayoutCompat iconsContainer,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceUnit,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.iconsContainer = iconsContainer;
    this.tvBalance = tvBalance;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Four lookups follow the root cast. The root's type is checked first, and the children are then
   * checked one by one, stopping at the first that is absent.
   */
  @NonNull
  public static LayoutHomeScoringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clMain and getRoot refer to the same object. A root that is not a ConstraintLayout fails
      // here with a ClassCastException before any ID is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.iconsContainer;
      LinearLayoutCompat iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceUnit;
      AppCompatTextView tvBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUnit == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Both the root argument and clMain come from the same rootView cast. The constructor
      // therefore stores one view in two fields.
      return new LayoutHomeScoringBinding((ConstraintLayout) rootView, clMain, iconsContainer,
          tvBalance, tvBalanceUnit, tvDescription);
    }
    // For example, if iconsContainer and tvBalance are found but tvBalanceUnit is not, id equals
    // R.id.tvBalanceUnit. tvDescription is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
