/*
 * Exposes the views of the item_autopayment layout as typed fields: two ConstraintLayout barriers,
 * two images and five text views. The root itself is also exposed as containerAutoPayment. inflate
 * inflates without attaching, attaches on request, and passes the view to bind. bind walks the IDs
 * in a fixed order and returns a complete instance only if every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class ItemAutopaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierDetails;

  /**
   * Refers to the same object as rootView; it is the root, not a nested container.
   */
  @NonNull
  public final ConstraintLayout containerAutoPayment;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvOperationTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAutopaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrierDetails, @NonNull ConstraintLayout containerAutoPayment,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCardNumber,
      @NonNull AppCompatTextView tvCardTitle, @NonNull AppCompatTextView tvOperationTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierDetails = barrierDetails;
    this.containerAutoPayment = containerAutoPayment;
    this.ivArrow = ivArrow;
    this.ivDelete = ivDelete;
    this.tvAmount = tvAmount;
    this.tvCardNumber = tvCardNumber;
    this.tvCardTitle = tvCardTitle;
    this.tvOperationTime = tvOperationTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutopaymentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_autopayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutopaymentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id. A null result breaks out of this block, and the
    // code after it turns that id into the error message, so the reported name always matches the
    // failed lookup.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierDetails;
      Barrier barrierDetails = ViewBindings.findChildViewById(rootView, id);
      if (barrierDetails == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID, so it needs no null check. A root that is not
      // a ConstraintLayout throws ClassCastException here, after both barriers were already found.
      ConstraintLayout containerAutoPayment = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      // rootView and containerAutoPayment are passed as the same object, so getRoot and the public
      // field return one view.
      return new ItemAutopaymentBinding((ConstraintLayout) rootView, barrier, barrierDetails,
          containerAutoPayment, ivArrow, ivDelete, tvAmount, tvCardNumber, tvCardTitle,
          tvOperationTime, tvTitle);
    }
    // Example: if both barriers and ivArrow exist but ivDelete does not, binding stops with id
    // equal to R.id.ivDelete. The six text and amount lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
