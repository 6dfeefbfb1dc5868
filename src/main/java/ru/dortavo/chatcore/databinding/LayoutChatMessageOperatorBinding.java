/*
 * Binds the layout_chat_message_operator layout to six typed child fields and its ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind fetches the children in a fixed
 * order and throws a NullPointerException with the first absent view's resource name. A returned
 * binding therefore holds all six children.
 */
package ru.dortavo.chatcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.dortavo.chatcore.R;

public final class LayoutChatMessageOperatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ccContainer;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final AppCompatImageView ivBubbleDecor;

  @NonNull
  public final ShapeableImageView ivOperatorAvatar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageText;

  /**
   * Private, so bind is the only source of instances, and each argument it passes is already
   * non-null.
   */
  private LayoutChatMessageOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ccContainer, @NonNull Guideline guideline4,
      @NonNull AppCompatImageView ivBubbleDecor, @NonNull ShapeableImageView ivOperatorAvatar,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvMessageText) {
    this.rootView = rootView;
    this.ccContainer = ccContainer;
    this.guideline4 = guideline4;
    this.ivBubbleDecor = ivBubbleDecor;
    this.ivOperatorAvatar = ivOperatorAvatar;
    this.tvDate = tvDate;
    this.tvMessageText = tvMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only supplies layout parameters; the optional
    // addView below attaches it once.
    View root = inflater.inflate(R.layout.layout_chat_message_operator, parent, false);
    // With attachToParent true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageOperatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order here decides which id is reported when several views are absent. If ccContainer
    // and guideline4 are both missing, only R.id.ccContainer is named.
    missingId: {
      id = R.id.ccContainer;
      FrameLayout ccContainer = ViewBindings.findChildViewById(rootView, id);
      if (ccContainer == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.ivBubbleDecor;
      AppCompatImageView ivBubbleDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleDecor == null) {
        break missingId;
      }

      id = R.id.ivOperatorAvatar;
      // A view with this id that is not a ShapeableImageView fails with ClassCastException at this
      // assignment, not with the missing-view error.
      ShapeableImageView ivOperatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOperatorAvatar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      AppCompatTextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a different root type throws ClassCastException
      // after all children are found.
      return new LayoutChatMessageOperatorBinding((ConstraintLayout) rootView, ccContainer,
          guideline4, ivBubbleDecor, ivOperatorAvatar, tvDate, tvMessageText);
    }
    // The resource name is resolved only when a lookup failed. It requires id to exist in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
