/*
 * Binds a rate-the-app card: a ConstraintLayout root holding a title, a rating bar, an accept
 * button and a cancel image button. bind checks for the four children and keeps typed references
 * to them, with clMain standing for the root. A missing child stops binding with a
 * NullPointerException that names it.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.SimpleRatingBar;

public final class LayoutHomeRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatImageButton ivCancel;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutHomeRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatImageButton ivCancel, @NonNull SimpleRatingBar ratingBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.clMain = clMain;
    this.ivCancel = ivCancel;
    this.ratingBar = ratingBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of checks is btnAccept, the root cast, ivCancel, ratingBar, then tvTitle. Which
   * error a broken layout produces depends on that order.
   */
  @NonNull
  public static LayoutHomeRateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // This cast comes after the btnAccept lookup, so a layout lacking btnAccept reports the
      // missing ID even when its root is not a ConstraintLayout. Any later fault shows up only
      // once the root has passed this cast.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivCancel;
      AppCompatImageButton ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // SimpleRatingBar is a project view class, so the layout must declare this ID on that class,
      // or on a subclass of it, for the assignment's implicit cast to succeed.
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHomeRateAppBinding((ConstraintLayout) rootView, btnAccept, clMain, ivCancel,
          ratingBar, tvTitle);
    }
    // If btnAccept and ivCancel are found but ratingBar is not, id holds R.id.ratingBar, and the
    // thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
