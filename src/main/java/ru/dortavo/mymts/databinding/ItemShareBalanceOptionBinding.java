/*
 * Binds item_share_balance_option. inflate builds the layout, and bind finds tvDescription,
 * tvTitle and vBorder by id beneath the root, which must be a ConstraintLayout. The root has no
 * public field of its own and is reachable only through getRoot.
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

public final class ItemShareBalanceOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vBorder;

  private ItemShareBalanceOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
      @NonNull View vBorder) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBalanceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater only uses parent for layout params; if attachToParent
    // is true, the next step calls addView on parent, so it must then be non-null.
    View root = inflater.inflate(R.layout.item_share_balance_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBalanceOptionBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBorder;
      // vBorder is bound as a plain View, so a view of any type under that id satisfies the
      // lookup.
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found, so a root of
      // the wrong type surfaces here as ClassCastException and not earlier.
      return new ItemShareBalanceOptionBinding((ConstraintLayout) rootView, tvDescription, tvTitle,
          vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
