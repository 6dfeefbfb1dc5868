/*
 * Binds one command row, a ConstraintLayout with a phone icon, an arrow icon and a command text.
 * inflate builds it from R.layout.promised_payment_command_item and passes the root to bind, which
 * finds the three children by id. The root is exposed both as commandRoot and through getRoot.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class PromisedPaymentCommandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commandRoot;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final TextView tvCommand;

  private PromisedPaymentCommandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commandRoot, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivPhone, @NonNull TextView tvCommand) {
    this.rootView = rootView;
    this.commandRoot = commandRoot;
    this.ivArrow = ivArrow;
    this.ivPhone = ivPhone;
    this.tvCommand = tvCommand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromisedPaymentCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.promised_payment_command_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromisedPaymentCommandItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is its own commandRoot, and this cast runs before any lookup, so a wrong root
      // type fails with ClassCastException ahead of any missing-id error.
      ConstraintLayout commandRoot = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvCommand;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      return new PromisedPaymentCommandItemBinding((ConstraintLayout) rootView, commandRoot, ivArrow,
          ivPhone, tvCommand);
    }
    // getResourceName maps the id of the first absent child to its name for the message; for
    // example, it gives R.id.ivPhone's name when ivArrow exists but ivPhone does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
