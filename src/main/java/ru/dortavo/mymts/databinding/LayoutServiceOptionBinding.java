/*
 * Holds typed references to a service option layout: the root ConstraintLayout, exposed again as
 * conatainer, plus a description, an icon, a price and a unit view. bind expects an inflated tree.
 * It finds the four children by id in a fixed order and builds the holder only when all of them
 * are present.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutServiceOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conatainer;

  @NonNull
  public final TextView optionDescription;

  @NonNull
  public final AppCompatImageView optionIcon;

  @NonNull
  public final AppCompatTextView optionPrice;

  @NonNull
  public final AppCompatTextView optionUnit;

  private LayoutServiceOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conatainer, @NonNull TextView optionDescription,
      @NonNull AppCompatImageView optionIcon, @NonNull AppCompatTextView optionPrice,
      @NonNull AppCompatTextView optionUnit) {
    this.rootView = rootView;
    this.conatainer = conatainer;
    this.optionDescription = optionDescription;
    this.optionIcon = optionIcon;
    this.optionPrice = optionPrice;
    this.optionUnit = optionUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout conatainer = (ConstraintLayout) rootView;

      id = R.id.optionDescription;
      // optionDescription is typed as a plain TextView, so any TextView subclass with this id is
      // accepted.
      TextView optionDescription = ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      id = R.id.optionIcon;
      AppCompatImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.optionPrice;
      AppCompatTextView optionPrice = ViewBindings.findChildViewById(rootView, id);
      if (optionPrice == null) {
        break missingId;
      }

      id = R.id.optionUnit;
      AppCompatTextView optionUnit = ViewBindings.findChildViewById(rootView, id);
      if (optionUnit == null) {
        break missingId;
      }

      // rootView and conatainer both receive the same root object.
      return new LayoutServiceOptionBinding((ConstraintLayout) rootView, conatainer,
          optionDescription, optionIcon, optionPrice, optionUnit);
    }
    // Each failed check leaves id at the id it just tried, so the message names exactly the
    // missing view, such as optionPrice when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
