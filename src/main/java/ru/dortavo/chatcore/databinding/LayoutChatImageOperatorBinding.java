/*
 * Binds the views of the layout_chat_image_operator layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up nine child views by id in a fixed order and
 * passes them with the root to the private constructor. A failed lookup ends the search and
 * becomes a NullPointerException naming that id, so a returned binding has every field set. The
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package ru.dortavo.chatcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.dortavo.chatcore.R;

public final class LayoutChatImageOperatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final ConstraintLayout ccContainer;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ShapeableImageView ivAttachment;

  @NonNull
  public final AppCompatImageView ivNoPhoto;

  @NonNull
  public final ShapeableImageView ivOperatorAvatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Private, so every instance comes from bind, which has already rejected each null child before
   * calling this.
   */
  private LayoutChatImageOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier4, @NonNull Barrier barrier5, @NonNull ConstraintLayout ccContainer,
      @NonNull Guideline guideline4, @NonNull ShapeableImageView ivAttachment,
      @NonNull AppCompatImageView ivNoPhoto, @NonNull ShapeableImageView ivOperatorAvatar,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.ccContainer = ccContainer;
    this.guideline4 = guideline4;
    this.ivAttachment = ivAttachment;
    this.ivNoPhoto = ivNoPhoto;
    this.ivOperatorAvatar = ivOperatorAvatar;
    this.progress = progress;
    this.tvDate = tvDate;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; it is the same object bind was given
   * as its root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatImageOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters for the new root, while attaching
    // is left to the explicit addView call below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_chat_image_operator, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatImageOperatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. With barrier4 present and barrier5 absent, id stays R.id.barrier5 and the later
    // lookups never run.
    missingId: {
      id = R.id.barrier4;
      // A view that has this id but is not a Barrier fails at this typed assignment with a
      // ClassCastException, not with the missing-view exception.
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.ccContainer;
      ConstraintLayout ccContainer = ViewBindings.findChildViewById(rootView, id);
      if (ccContainer == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ShapeableImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.ivNoPhoto;
      AppCompatImageView ivNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPhoto == null) {
        break missingId;
      }

      id = R.id.ivOperatorAvatar;
      ShapeableImageView ivOperatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOperatorAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. It runs only after all nine children
      // have been found.
      return new LayoutChatImageOperatorBinding((ConstraintLayout) rootView, barrier4, barrier5,
          ccContainer, guideline4, ivAttachment, ivNoPhoto, ivOperatorAvatar, progress, tvDate);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
