/*
 * Binds five child views of a ConstraintLayout root to typed fields. bind is the only entry point,
 * so the caller inflates the layout and passes its root. bind checks the children in a fixed order
 * and throws on the first one that is absent, naming its id.
 */
package ru.dortavo.chatcore.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dortavo.chatcore.R;

public final class LayoutChatInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final ConstraintLayout ccSend;

  /**
   * Declared as a plain View, so a view of any type with this id is accepted, with no cast at
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etText;

  @NonNull
  public final AppCompatImageView ivAttach;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private LayoutChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSend, @NonNull ConstraintLayout ccSend, @NonNull View divider,
      @NonNull EditText etText, @NonNull AppCompatImageView ivAttach) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ccSend = ccSend;
    this.divider = divider;
    this.etText = etText;
    this.ivAttach = ivAttach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Because id is overwritten before each lookup, the value left at a break names the failed
    // view. If btnSend and ccSend are found but divider is not, the message names R.id.divider.
    missingId: {
      id = R.id.btnSend;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ccSend;
      ConstraintLayout ccSend = ViewBindings.findChildViewById(rootView, id);
      if (ccSend == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      AppCompatImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this is reached only once
      // every child is present.
      return new LayoutChatInputBinding((ConstraintLayout) rootView, btnSend, ccSend, divider,
          etText, ivAttach);
    }
    // Converts the int id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
