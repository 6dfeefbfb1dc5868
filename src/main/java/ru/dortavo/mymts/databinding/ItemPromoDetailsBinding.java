/*
 * Binds a promo detail row made of a title and a description. inflate creates the layout, and bind
 * takes the root as ccDetailsContainer, then finds the two text views under it. Because the root
 * is also a public field, callers can reach the container by either name.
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
 * Binds R.layout.item_promo_details. Its root is ccDetailsContainer, so both name the same view.
 */
public final class ItemPromoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ccDetailsContainer;

  @NonNull
  public final AppCompatTextView tvDescriptionDetail;

  @NonNull
  public final AppCompatTextView tvTitleDetail;

  private ItemPromoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccDetailsContainer, @NonNull AppCompatTextView tvDescriptionDetail,
      @NonNull AppCompatTextView tvTitleDetail) {
    this.rootView = rootView;
    this.ccDetailsContainer = ccDetailsContainer;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvTitleDetail = tvTitleDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below, so bind gets the
    // item root itself.
    View root = inflater.inflate(R.layout.item_promo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoDetailsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than looked up: findChildViewById
      // skips the view it starts from and would not find it, so no id check is needed. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any id check.
      ConstraintLayout ccDetailsContainer = (ConstraintLayout) rootView;

      id = R.id.tvDescriptionDetail;
      AppCompatTextView tvDescriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDetail == null) {
        break missingId;
      }

      // id now names tvTitleDetail; if tvDescriptionDetail was found and this one was not, the
      // exception names tvTitleDetail.
      id = R.id.tvTitleDetail;
      AppCompatTextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      return new ItemPromoDetailsBinding((ConstraintLayout) rootView, ccDetailsContainer,
          tvDescriptionDetail, tvTitleDetail);
    }
    // id is always set here, since every break comes after an assignment in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
