/*
 * Holds typed references to the four children of an expense category row. inflate builds the row,
 * bind looks each child up under its root and throws on the first one missing, and getRoot returns
 * that root. vColor is kept as a plain View, so any view type in the layout satisfies it, while
 * the three text fields must be AppCompatTextView.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

/**
 * Binds R.layout.item_expenses_category: the category's colour mark, title and sum with its unit.
 */
public final class ItemExpensesCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSum;

  @NonNull
  public final AppCompatTextView tvSumUnit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vColor;

  private ItemExpensesCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSum, @NonNull AppCompatTextView tvSumUnit,
      @NonNull AppCompatTextView tvTitle, @NonNull View vColor) {
    this.rootView = rootView;
    this.tvSum = tvSum;
    this.tvSumUnit = tvSumUnit;
    this.tvTitle = tvTitle;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpensesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below, so bind gets the
    // item root itself.
    View root = inflater.inflate(R.layout.item_expenses_category, parent, false);
    // With attachToParent true, the row is added before bind runs, so a bind failure leaves it
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpensesCategoryBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    // The order is tvSum, tvSumUnit, tvTitle, vColor, and id tracks the one being tried; if tvSum
    // and tvSumUnit exist but tvTitle does not, the exception names tvTitle and vColor is never
    // looked up.
    missingId: {
      id = R.id.tvSum;
      AppCompatTextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumUnit;
      AppCompatTextView tvSumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSumUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vColor;
      // A plain View lookup needs no narrower type, so only absence can fail here.
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemExpensesCategoryBinding((ConstraintLayout) rootView, tvSum, tvSumUnit, tvTitle,
          vColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
