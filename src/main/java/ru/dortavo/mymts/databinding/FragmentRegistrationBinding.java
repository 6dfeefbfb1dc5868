/*
 * Binds the registration layout, a NestedScrollView root holding a loading button, a toolbar, two
 * text inputs and a TextView, to final fields. inflate builds the tree and passes its root to
 * bind. bind looks up five ids in order and throws naming the first one absent, so a binding is
 * only built when every view exists.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton btnRegistration;

  @NonNull
  public final Toolbar tbRegistration;

  @NonNull
  public final InputTextTwoButtons tilPassword;

  @NonNull
  public final InputTextTwoButtons tilPhone;

  @NonNull
  public final TextView tvForgotPass;

  /**
   * Private; only bind constructs instances, passing views in parameter order.
   */
  private FragmentRegistrationBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton btnRegistration, @NonNull Toolbar tbRegistration,
      @NonNull InputTextTwoButtons tilPassword, @NonNull InputTextTwoButtons tilPhone,
      @NonNull TextView tvForgotPass) {
    this.rootView = rootView;
    this.btnRegistration = btnRegistration;
    this.tbRegistration = tbRegistration;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.tvForgotPass = tvForgotPass;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than parent, which bind
    // needs; attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView root of this layout; the cast below throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its lookup so a break leaves the missing one; with tilPhone and
      // tvForgotPass both absent, tilPhone is reported.
      id = R.id.btnRegistration;
      LoadingButton btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.tbRegistration;
      Toolbar tbRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tbRegistration == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      InputTextTwoButtons tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      InputTextTwoButtons tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tvForgotPass;
      TextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      // tilPassword and tilPhone share a type, so swapping them here would still compile; the
      // order must match the constructor's parameters.
      return new FragmentRegistrationBinding((NestedScrollView) rootView, btnRegistration,
          tbRegistration, tilPassword, tilPhone, tvForgotPass);
    }
    // Turns the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
