/*
 * Binds the item_counter layout to typed fields: a nested container, two images, a used-value row,
 * a progress bar and three text views. inflate inflates the layout detached, attaches it to the
 * parent only when asked, then calls bind. bind resolves all eight children by ID in a fixed order
 * and aborts at the first absent one, with a NullPointerException carrying its resource name. The
 * root is cast to ConstraintLayout only after every child is found.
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

public final class ItemCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a descendant by ID, so unlike in ItemCounterDetailsBinding it is a different view
   * from the root.
   */
  @NonNull
  public final ConstraintLayout ccContainer;

  @NonNull
  public final AppCompatImageView ivInfinity;

  @NonNull
  public final AppCompatImageView ivRightImage;

  @NonNull
  public final LinearLayoutCompat llUsedValue;

  @NonNull
  public final ProgressBar pbCounter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  @NonNull
  public final AppCompatTextView tvUsedValue;

  private ItemCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccContainer, @NonNull AppCompatImageView ivInfinity,
      @NonNull AppCompatImageView ivRightImage, @NonNull LinearLayoutCompat llUsedValue,
      @NonNull ProgressBar pbCounter, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTotalValue, @NonNull AppCompatTextView tvUsedValue) {
    this.rootView = rootView;
    this.ccContainer = ccContainer;
    this.ivInfinity = ivInfinity;
    this.ivRightImage = ivRightImage;
    this.llUsedValue = llUsedValue;
    this.pbCounter = pbCounter;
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
  public static ItemCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCounterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup. After a break it therefore identifies the view that
    // was not found, and all lookups after it are skipped.
    missingId: {
      id = R.id.ccContainer;
      ConstraintLayout ccContainer = ViewBindings.findChildViewById(rootView, id);
      if (ccContainer == null) {
        break missingId;
      }

      id = R.id.ivInfinity;
      AppCompatImageView ivInfinity = ViewBindings.findChildViewById(rootView, id);
      if (ivInfinity == null) {
        break missingId;
      }

      id = R.id.ivRightImage;
      AppCompatImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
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

      id = R.id.tvTitle;
      // Typed as plain TextView, so any TextView subclass with this ID binds. A view of an
      // unrelated class with this ID throws ClassCastException at this assignment.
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

      // The root cast is the last step. A root that is not a ConstraintLayout fails with
      // ClassCastException only after all eight lookups succeeded.
      return new ItemCounterBinding((ConstraintLayout) rootView, ccContainer, ivInfinity,
          ivRightImage, llUsedValue, pbCounter, tvTitle, tvTotalValue, tvUsedValue);
    }
    // Example: if ccContainer, ivInfinity and ivRightImage resolve but llUsedValue is absent, the
    // message names llUsedValue. pbCounter and the text views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
