/*
 * Binds the SMS-code restriction layout, which needs only a toolbar and an error-message text
 * view. inflate creates the tree and passes it to bind. bind resolves both views by ID in order
 * and throws a NullPointerException naming the first one that is missing.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class FragmentSmsCodeRestrictionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  private FragmentSmsCodeRestrictionBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar tb,
      @NonNull AppCompatTextView tvErrorMessage) {
    this.rootView = rootView;
    this.tb = tb;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms_code_restriction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeRestrictionBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks to the throw with id still holding that view's ID; tb is
    // checked first, so if both are missing the message names tb.
    missingId: {
      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentSmsCodeRestrictionBinding((ConstraintLayout) rootView, tb, tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
