/*
 * Binds an error state made of two images, an error picture and a reload control, inside a
 * ConstraintLayout root. bind checks for both images and returns a holder with final references to
 * them. If either is missing, it throws a NullPointerException with that view's resource name.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutHomeDataErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatImageView errorImageView;

  @NonNull
  public final AppCompatImageView ivReload;

  private LayoutHomeDataErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull AppCompatImageView errorImageView,
      @NonNull AppCompatImageView ivReload) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.errorImageView = errorImageView;
    this.ivReload = ivReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeDataErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Aliases the root instead of looking it up, so clMain and rootView always hold the same
      // view. The cast fails first if the root is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.errorImageView;
      AppCompatImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.ivReload;
      AppCompatImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      return new LayoutHomeDataErrorBinding((ConstraintLayout) rootView, clMain, errorImageView,
          ivReload);
    }
    // Reached only through a break. If errorImageView is found but ivReload is not, id equals
    // R.id.ivReload, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
