/*
 * Binds the fragment_authorized layout, rooted in a NestedScrollView, and exposes ten required
 * child views: two LoadingButtons, three OptionViews, two InputTextTwoButtons fields and three
 * text views. Callers get an instance from either inflate overload or from bind on an existing
 * view. bind resolves every id in a fixed order and builds the binding only when all are present.
 * The first missing id aborts with a NullPointerException naming that resource, so a partly filled
 * binding is never returned.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;
import ru.dortavo.components.views.OptionView;

public final class FragmentAuthorizedBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton btnAuth;

  @NonNull
  public final LoadingButton btnChangeAuthType;

  @NonNull
  public final OptionView ovGeo;

  @NonNull
  public final OptionView ovPreferences;

  @NonNull
  public final OptionView ovTariff;

  @NonNull
  public final InputTextTwoButtons tilPassword;

  @NonNull
  public final InputTextTwoButtons tilPhone;

  @NonNull
  public final TextView tvForgotPass;

  /**
   * Declared as AppCompatTextView while tvForgotPass and tvPassIntro are plain TextView, so only
   * this field exposes the AppCompat type.
   */
  @NonNull
  public final AppCompatTextView tvLicense;

  @NonNull
  public final TextView tvPassIntro;

  /**
   * Arguments arrive only from bind, in the same order as the fields, after each has been checked
   * for null.
   */
  private FragmentAuthorizedBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton btnAuth, @NonNull LoadingButton btnChangeAuthType,
      @NonNull OptionView ovGeo, @NonNull OptionView ovPreferences, @NonNull OptionView ovTariff,
      @NonNull InputTextTwoButtons tilPassword, @NonNull InputTextTwoButtons tilPhone,
      @NonNull TextView tvForgotPass, @NonNull AppCompatTextView tvLicense,
      @NonNull TextView tvPassIntro) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnChangeAuthType = btnChangeAuthType;
    this.ovGeo = ovGeo;
    this.ovPreferences = ovPreferences;
    this.ovTariff = ovTariff;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.tvForgotPass = tvForgotPass;
    this.tvLicense = tvLicense;
    this.tvPassIntro = tvPassIntro;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout root, which bind requires.
    // Attachment, when requested, is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizedBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // With ten lookups, a layout lacking both tilPhone and tvLicense reports tilPhone, since it is
    // checked first and the break skips the rest.
    missingId: {
      id = R.id.btnAuth;
      LoadingButton btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnChangeAuthType;
      LoadingButton btnChangeAuthType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAuthType == null) {
        break missingId;
      }

      id = R.id.ovGeo;
      OptionView ovGeo = ViewBindings.findChildViewById(rootView, id);
      if (ovGeo == null) {
        break missingId;
      }

      id = R.id.ovPreferences;
      OptionView ovPreferences = ViewBindings.findChildViewById(rootView, id);
      if (ovPreferences == null) {
        break missingId;
      }

      id = R.id.ovTariff;
      OptionView ovTariff = ViewBindings.findChildViewById(rootView, id);
      if (ovTariff == null) {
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

      id = R.id.tvLicense;
      AppCompatTextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvPassIntro;
      TextView tvPassIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPassIntro == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast needs the root to be a
      // NestedScrollView, or it throws ClassCastException.
      return new FragmentAuthorizedBinding((NestedScrollView) rootView, btnAuth, btnChangeAuthType,
          ovGeo, ovPreferences, ovTariff, tilPassword, tilPhone, tvForgotPass, tvLicense,
          tvPassIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
