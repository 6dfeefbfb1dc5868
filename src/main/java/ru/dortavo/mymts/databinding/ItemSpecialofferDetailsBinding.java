/*
 * Binds item_specialoffer_details. inflate builds the layout, and bind looks up the image and two
 * text views by id beneath the root, then stores them in final fields. The root must be a
 * ConstraintLayout and is the same object as ccDetailsContainer, so getRoot and that field return
 * one view.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class ItemSpecialofferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final ConstraintLayout ccDetailsContainer;

  @NonNull
  public final TextView tvDescriptionDetail;

  @NonNull
  public final TextView tvTitleDetail;

  private ItemSpecialofferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull ConstraintLayout ccDetailsContainer, @NonNull TextView tvDescriptionDetail,
      @NonNull TextView tvTitleDetail) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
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
  public static ItemSpecialofferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, only shapes the layout params here; attaching happens below, and
    // with attachToParent true a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_specialoffer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialofferDetailsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    // Checks run on the image first, then the two texts; id holds whichever lookup failed first,
    // so a layout missing both tvDescriptionDetail and tvTitleDetail reports tvDescriptionDetail.
    missingId: {
      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup; the cast throws
      // ClassCastException if the root is of another type, before the remaining texts are checked.
      ConstraintLayout ccDetailsContainer = (ConstraintLayout) rootView;

      id = R.id.tvDescriptionDetail;
      TextView tvDescriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDetail == null) {
        break missingId;
      }

      id = R.id.tvTitleDetail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      return new ItemSpecialofferDetailsBinding((ConstraintLayout) rootView, appCompatImageView3,
          ccDetailsContainer, tvDescriptionDetail, tvTitleDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
