/*
 * Binds the sign-in prompt layout, a ConstraintLayout holding a login button and a text view. Only
 * bind is offered, so the caller must supply a tree that is already inflated.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutWidgetNeedAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView needAuthTextView;

  private LayoutWidgetNeedAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginButton, @NonNull TextView needAuthTextView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.needAuthTextView = needAuthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetNeedAuthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one breaks out to the error below.
    int id;
    // loginButton is checked before needAuthTextView, so when both are absent the error names
    // loginButton.
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.needAuthTextView;
      TextView needAuthTextView = ViewBindings.findChildViewById(rootView, id);
      if (needAuthTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      return new LayoutWidgetNeedAuthBinding((ConstraintLayout) rootView, loginButton,
          needAuthTextView);
    }
    // Converts the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
