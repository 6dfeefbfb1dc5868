/*
 * Wraps a layout whose root is itself an AppCompatTextView, so the binding has no child fields and
 * getRoot is the only way to reach that text view. inflate creates the view, and bind only checks
 * it and casts it.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.mts.client.R;

public final class InstallmentDetailsInfoItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private InstallmentDetailsInfoItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallmentDetailsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.installment_details_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallmentDetailsInfoItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation done; a root of any
    // other type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InstallmentDetailsInfoItemBinding((AppCompatTextView) rootView);
  }
}
