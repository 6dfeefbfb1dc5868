/*
 * Looks up every view of a balance and payment layout once and keeps typed references to them, so
 * callers can skip repeated findViewById calls. A caller passes an inflated root to the static
 * bind, which fetches the fifteen required children by resource ID. If all are found, bind hands
 * them to the private constructor. If any is missing, it throws a NullPointerException that names
 * the missing ID. The object never changes after it is built: every field is final and set once.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.SelectorChildLayout;

/**
 * Holds exactly one view per required ID of the layout, and the root, which must be a
 * LinearLayout. A caller that needs another view must add a field, a constructor parameter and a
 * lookup step in bind, all in the same order.
 */
public final class LayoutBalanceFinanceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed LinearLayout because bind casts the root
   * to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ccMethod;

  @NonNull
  public final ConstraintLayout ccPayUntil;

  @NonNull
  public final ConstraintLayout ccPromisedPay;

  /**
   * Declared with a project view type rather than a platform one, so the layout must declare this
   * ID on that class, or on a subclass of it.
   */
  @NonNull
  public final SelectorChildLayout clAddBalance;

  @NonNull
  public final AppCompatImageView ivBalanceAdd;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceAdd;

  @NonNull
  public final AppCompatTextView tvBalanceHeader;

  @NonNull
  public final AppCompatTextView tvBalanceUnit;

  @NonNull
  public final AppCompatTextView tvMethodValue;

  @NonNull
  public final AppCompatTextView tvPayUntilTitle;

  @NonNull
  public final AppCompatTextView tvPayUntilValue;

  @NonNull
  public final AppCompatTextView tvPromisedDate;

  @NonNull
  public final AppCompatTextView tvPromisedTitle;

  @NonNull
  public final AppCompatTextView tvPromisedValue;

  /**
   * Private, so the only way to get an instance is bind, which passes no reference until every
   * lookup has returned non-null. The assignments below only copy the arguments; they do no checks
   * of their own.
   */
  private LayoutBalanceFinanceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ccMethod, @NonNull ConstraintLayout ccPayUntil,
      @NonNull ConstraintLayout ccPromisedPay, @NonNull SelectorChildLayout clAddBalance,
      @NonNull AppCompatImageView ivBalanceAdd, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvBalanceAdd, @NonNull AppCompatTextView tvBalanceHeader,
      @NonNull AppCompatTextView tvBalanceUnit, @NonNull AppCompatTextView tvMethodValue,
      @NonNull AppCompatTextView tvPayUntilTitle, @NonNull AppCompatTextView tvPayUntilValue,
      @NonNull AppCompatTextView tvPromisedDate, @NonNull AppCompatTextView tvPromisedTitle,
      @NonNull AppCompatTextView tvPromisedValue) {
    this.rootView = rootView;
    this.ccMethod = ccMethod;
    this.ccPayUntil = ccPayUntil;
    this.ccPromisedPay = ccPromisedPay;
    this.clAddBalance = clAddBalance;
    this.ivBalanceAdd = ivBalanceAdd;
    this.tvBalance = tvBalance;
    this.tvBalanceAdd = tvBalanceAdd;
    this.tvBalanceHeader = tvBalanceHeader;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvMethodValue = tvMethodValue;
    this.tvPayUntilTitle = tvPayUntilTitle;
    this.tvPayUntilValue = tvPayUntilValue;
    this.tvPromisedDate = tvPromisedDate;
    this.tvPromisedTitle = tvPromisedTitle;
    this.tvPromisedValue = tvPromisedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the children in field order and stops at the first one that is absent. Calling bind
   * twice on the same root performs the lookups again and returns a new object that refers to the
   * same views.
   */
  @NonNull
  public static LayoutBalanceFinanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it was
    // looking for. Control then falls through to the throw below; on success the block returns and
    // the throw is never reached.
    missingId: {
      id = R.id.ccMethod;
      // findChildViewById is generic, so the declared type of the variable picks the cast. A view
      // with the right ID but the wrong class fails here with a ClassCastException, not with the
      // missing-ID error.
      ConstraintLayout ccMethod = ViewBindings.findChildViewById(rootView, id);
      if (ccMethod == null) {
        break missingId;
      }

      id = R.id.ccPayUntil;
      ConstraintLayout ccPayUntil = ViewBindings.findChildViewById(rootView, id);
      if (ccPayUntil == null) {
        break missingId;
      }

      id = R.id.ccPromisedPay;
      ConstraintLayout ccPromisedPay = ViewBindings.findChildViewById(rootView, id);
      if (ccPromisedPay == null) {
        break missingId;
      }

      id = R.id.clAddBalance;
      SelectorChildLayout clAddBalance = ViewBindings.findChildViewById(rootView, id);
      if (clAddBalance == null) {
        break missingId;
      }

      id = R.id.ivBalanceAdd;
      AppCompatImageView ivBalanceAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceAdd == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceAdd;
      AppCompatTextView tvBalanceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAdd == null) {
        break missingId;
      }

      id = R.id.tvBalanceHeader;
      AppCompatTextView tvBalanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHeader == null) {
        break missingId;
      }

      id = R.id.tvBalanceUnit;
      AppCompatTextView tvBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUnit == null) {
        break missingId;
      }

      id = R.id.tvMethodValue;
      AppCompatTextView tvMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodValue == null) {
        break missingId;
      }

      id = R.id.tvPayUntilTitle;
      AppCompatTextView tvPayUntilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayUntilTitle == null) {
        break missingId;
      }

      id = R.id.tvPayUntilValue;
      AppCompatTextView tvPayUntilValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayUntilValue == null) {
        break missingId;
      }

      id = R.id.tvPromisedDate;
      AppCompatTextView tvPromisedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPromisedDate == null) {
        break missingId;
      }

      id = R.id.tvPromisedTitle;
      AppCompatTextView tvPromisedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromisedTitle == null) {
        break missingId;
      }

      id = R.id.tvPromisedValue;
      AppCompatTextView tvPromisedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromisedValue == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a missing child is reported
      // ahead of a root that is not a LinearLayout.
      return new LayoutBalanceFinanceBinding((LinearLayout) rootView, ccMethod, ccPayUntil,
          ccPromisedPay, clAddBalance, ivBalanceAdd, tvBalance, tvBalanceAdd, tvBalanceHeader,
          tvBalanceUnit, tvMethodValue, tvPayUntilTitle, tvPayUntilValue, tvPromisedDate,
          tvPromisedTitle, tvPromisedValue);
    }
    // For example, if ccMethod and ccPayUntil are found but ccPromisedPay is not, id holds
    // R.id.ccPromisedPay. getResourceName then turns it into its "package:type/entry" name, and
    // that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
