/*
 * Binds the layout_chat_message_mine layout to nine typed child fields plus its ConstraintLayout
 * root. inflate creates the tree and calls bind. bind fetches each child in a fixed order and
 * stops at the first null, throwing with that view's resource name. All nine must be present for a
 * binding to be returned.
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

import ru.dortavo.chatcore.R;

public final class LayoutChatMessageMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View rather than a Barrier, so its lookup accepts any view type with this id.
   */
  @NonNull
  public final View barrier2;

  /**
   * A FrameLayout in this layout; a view with this id of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout ccContainer;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView ivBubbleDecor;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvMessageText;

  /**
   * Private; bind is the only caller and supplies children it has already checked for null.
   */
  private LayoutChatMessageMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barrier2, @NonNull FrameLayout ccContainer, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView ivBubbleDecor, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvMessageText) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.ccContainer = ccContainer;
    this.guideline3 = guideline3;
    this.ivBubbleDecor = ivBubbleDecor;
    this.ivError = ivError;
    this.ivStatus = ivStatus;
    this.tvDate = tvDate;
    this.tvError = tvError;
    this.tvMessageText = tvMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout parameters, and avoids adding the
    // root twice when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_message_mine, parent, false);
    // parent must be non-null on this path, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block ends either in a return or in a break that leaves id set to the failed
    // lookup. For example, if all views before ivStatus are present and ivStatus is not, the
    // exception names R.id.ivStatus.
    missingId: {
      id = R.id.barrier2;
      // No cast is applied to this result, unlike the typed lookups below, which throw
      // ClassCastException on a type mismatch.
      View barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.ccContainer;
      FrameLayout ccContainer = ViewBindings.findChildViewById(rootView, id);
      if (ccContainer == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivBubbleDecor;
      AppCompatImageView ivBubbleDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleDecor == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      AppCompatTextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top view is a ConstraintLayout; it is reached
      // only after all nine lookups succeed.
      return new LayoutChatMessageMineBinding((ConstraintLayout) rootView, barrier2, ccContainer,
          guideline3, ivBubbleDecor, ivError, ivStatus, tvDate, tvError, tvMessageText);
    }
    // Builds the error text from the resource name of the id left by the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
