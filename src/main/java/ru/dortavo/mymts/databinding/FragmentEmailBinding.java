/*
 * Binds the views of the fragment_email layout, whose root is a ConstraintLayout, to typed final
 * fields. inflate builds the view tree without letting the inflater attach it, optionally adds it
 * to a parent, and hands the root to bind. bind resolves six child views in a fixed order and
 * throws on the first one that is absent, so a returned binding never holds a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

/**
 * ViewBinding for the fragment_email.xml file.
 */
public final class FragmentEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnSaveEmail;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final Toolbar tbEmail;

  @NonNull
  public final InputTextTwoButtons tilEmail;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the given root.
   */
  private FragmentEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnSaveEmail, @NonNull ConstraintLayout clMain,
      @NonNull NestedScrollView nsvMain, @NonNull Toolbar tbEmail,
      @NonNull InputTextTwoButtons tilEmail, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSaveEmail = btnSaveEmail;
    this.clMain = clMain;
    this.nsvMain = nsvMain;
    this.tbEmail = tbEmail;
    this.tilEmail = tilEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at addView with NullPointerException; the
   * single-argument overload always passes null and false, so it never reaches addView.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any break skips the constructor call and falls
    // through to the error path with id set to the failing lookup.
    missingId: {
      id = R.id.btnSaveEmail;
      LoadingButton btnSaveEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEmail == null) {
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

      id = R.id.tbEmail;
      Toolbar tbEmail = ViewBindings.findChildViewById(rootView, id);
      if (tbEmail == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      InputTextTwoButtons tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; clMain is looked up
      // as a child by ID, separate from the root.
      return new FragmentEmailBinding((ConstraintLayout) rootView, btnSaveEmail, clMain, nsvMain,
          tbEmail, tilEmail, tvTitle);
    }
    // An ID that was never found, for example btnSaveEmail, produces a message ending in
    // id/btnSaveEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
