/*
 * Gives typed access to the views of the item_counter_details layout, whose ConstraintLayout root
 * doubles as ccContainer. inflate creates the view detached, attaches it on request, and hands it
 * to bind. bind casts the root first, then resolves the remaining eight children by ID in a fixed
 * order. It returns an instance only when all are present, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class ItemCounterDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken directly from the root, unlike ItemCounterBinding, which
   * looks ccContainer up among the children.
   */
  @NonNull
  public final ConstraintLayout ccContainer;

  @NonNull
  public final AppCompatImageView ivInfinity;

  @NonNull
  public final LinearLayoutCompat llUsedValue;

  @NonNull
  public final ProgressBar pbCounter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  @NonNull
  public final AppCompatTextView tvUsedValue;

  private ItemCounterDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccContainer, @NonNull AppCompatImageView ivInfinity,
      @NonNull LinearLayoutCompat llUsedValue, @NonNull ProgressBar pbCounter,
      @NonNull TextView tvDescription, @NonNull TextView tvLink, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTotalValue, @NonNull AppCompatTextView tvUsedValue) {
    this.rootView = rootView;
    this.ccContainer = ccContainer;
    this.ivInfinity = ivInfinity;
    this.llUsedValue = llUsedValue;
    this.pbCounter = pbCounter;
    this.tvDescription = tvDescription;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.tvTotalValue = tvTotalValue;
    this.tvUsedValue = tvUsedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCounterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_counter_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCounterDetailsBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
    // ClassCastException even if every child ID is present.
    ConstraintLayout ccContainer = (ConstraintLayout) rootView;

    int id;
    // Each step records its ID in id before searching. A null result breaks out here, leaving id
    // pointing at the missing view for the error message below.
    missingId: {
      id = R.id.ivInfinity;
      AppCompatImageView ivInfinity = ViewBindings.findChildViewById(rootView, id);
      if (ivInfinity == null) {
        break missingId;
      }

      id = R.id.llUsedValue;
      LinearLayoutCompat llUsedValue = ViewBindings.findChildViewById(rootView, id);
      if (llUsedValue == null) {
        break missingId;
      }

      id = R.id.pbCounter;
      ProgressBar pbCounter = ViewBindings.findChildViewById(rootView, id);
      if (pbCounter == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      AppCompatTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tvUsedValue;
      AppCompatTextView tvUsedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedValue == null) {
        break missingId;
      }

      // rootView and ccContainer are passed as the same object, so getRoot and ccContainer return
      // one view.
      return new ItemCounterDetailsBinding((ConstraintLayout) rootView, ccContainer, ivInfinity,
          llUsedValue, pbCounter, tvDescription, tvLink, tvTitle, tvTotalValue, tvUsedValue);
    }
    // Example: if tvDescription is absent, the lookups for ivInfinity, llUsedValue and pbCounter
    // have already succeeded. id is R.id.tvDescription, the message names it, and tvLink through
    // tvUsedValue are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
