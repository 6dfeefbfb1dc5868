/*
 * Binds the layout_chat_message_info layout: two Guideline children and a text view under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind fetches the three
 * children in order and throws a NullPointerException naming the first id it cannot find. The root
 * is cast to ConstraintLayout only after all three are found.
 */
package ru.dortavo.chatcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dortavo.chatcore.R;

public final class LayoutChatMessageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView tvInfo;

  private LayoutChatMessageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so parent only supplies layout parameters; attaching, if
    // requested, happens once, below.
    View root = inflater.inflate(R.layout.layout_chat_message_info, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Checks run in order guidelineEnd, guidelineStart, tvInfo. If both guidelines are found but
    // tvInfo is not, id holds R.id.tvInfo at the break and that name is reported.
    missingId: {
      id = R.id.guidelineEnd;
      // A view with this id that is not a Guideline throws ClassCastException here, before any
      // later child is checked.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new LayoutChatMessageInfoBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, tvInfo);
    }
    // The resource name is looked up only on the failure path, and it needs the id to exist in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
