/*
 * Binds the password change layout: a save button of the LoadingButton type, an inner
 * ConstraintLayout inside a scroll container, a toolbar, and three InputTextTwoButtons fields for
 * the old, new and confirmed password. Both inflate overloads create the tree and call bind. Bind
 * finds the seven IDs in alphabetical order and builds the object, or throws NullPointerException
 * for the first one missing. The root is cast rather than looked up, so it must be a
 * ConstraintLayout. It is a different view from clMain, which sits lower in the tree under its own
 * ID.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

public final class FragmentPasswordChangeBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot and obtained in bind by a cast of the view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnSavePassword;

  /**
   * An inner ConstraintLayout found by ID, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final Toolbar tbPasswordChange;

  /**
   * The three password inputs use the InputTextTwoButtons type. A plain EditText or other view
   * under these IDs makes bind throw ClassCastException.
   */
  @NonNull
  public final InputTextTwoButtons tilNewConfirmPassword;

  @NonNull
  public final InputTextTwoButtons tilNewPassword;

  @NonNull
  public final InputTextTwoButtons tilOldPassword;

  private FragmentPasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnSavePassword, @NonNull ConstraintLayout clMain,
      @NonNull NestedScrollView nsvMain, @NonNull Toolbar tbPasswordChange,
      @NonNull InputTextTwoButtons tilNewConfirmPassword,
      @NonNull InputTextTwoButtons tilNewPassword, @NonNull InputTextTwoButtons tilOldPassword) {
    // Plain assignments. Non-null values are guaranteed only because the private constructor is
    // called solely from bind after every check.
    this.rootView = rootView;
    this.btnSavePassword = btnSavePassword;
    this.clMain = clMain;
    this.nsvMain = nsvMain;
    this.tbPasswordChange = tbPasswordChange;
    this.tilNewConfirmPassword = tilNewConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout params from a container, and no attaching
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches so bind receives the layout's own root. When the inflater is asked
    // to attach, it returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_password_change, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups go from btnSavePassword to tilOldPassword. The first that fails breaks out with id
    // naming it; for example, if tilNewPassword and tilOldPassword are both absent, only
    // tilNewPassword is reported.
    missingId: {
      id = R.id.btnSavePassword;
      LoadingButton btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.nsvMain;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.tbPasswordChange;
      Toolbar tbPasswordChange = ViewBindings.findChildViewById(rootView, id);
      if (tbPasswordChange == null) {
        break missingId;
      }

      id = R.id.tilNewConfirmPassword;
      // Confirm comes before the new password only because of the alphabetical ordering. The order
      // matters only for which missing ID is named.
      InputTextTwoButtons tilNewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      InputTextTwoButtons tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilOldPassword;
      InputTextTwoButtons tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded. It throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new FragmentPasswordChangeBinding((ConstraintLayout) rootView, btnSavePassword,
          clMain, nsvMain, tbPasswordChange, tilNewConfirmPassword, tilNewPassword, tilOldPassword);
    }
    // Resolves the failing ID to its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
