/*
 * Binds layout_autopayment_bank_card, whose root is a CardView. inflate builds the layout, and
 * bind looks up a barrier, four image views and three text views by id, storing each in a final
 * field. The root is also held as cardView, so that field and getRoot return the same object.
 * Lookups stop at the first absent view, and the resulting NullPointerException names that id, so
 * callers get either a complete binding or an exception.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutAutopaymentBankCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivActive;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivNotActive;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final AppCompatTextView tvCardDate;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  private LayoutAutopaymentBankCardBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull CardView cardView, @NonNull AppCompatImageView ivActive,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivNotActive,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull AppCompatTextView tvCardDate,
      @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.ivActive = ivActive;
    this.ivEdit = ivEdit;
    this.ivNotActive = ivNotActive;
    this.ivTypeIcon = ivTypeIcon;
    this.tvCardDate = tvCardDate;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutopaymentBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and may be null; the view is
    // added to it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_autopayment_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutopaymentBankCardBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    // id is reassigned before each lookup and read only after a break, so it identifies the first
    // failing lookup; if ivEdit and tvCardDate are both absent, barrier and ivActive match and the
    // message names ivEdit.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // cardView is the root cast to CardView, not a child lookup; it throws ClassCastException
      // for any other root type before the image views are checked.
      CardView cardView = (CardView) rootView;

      id = R.id.ivActive;
      AppCompatImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivNotActive;
      AppCompatImageView ivNotActive = ViewBindings.findChildViewById(rootView, id);
      if (ivNotActive == null) {
        break missingId;
      }

      id = R.id.ivTypeIcon;
      AppCompatImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvCardDate;
      AppCompatTextView tvCardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDate == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      return new LayoutAutopaymentBankCardBinding((CardView) rootView, barrier, cardView, ivActive,
          ivEdit, ivNotActive, ivTypeIcon, tvCardDate, tvCardName, tvCardNumber);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
