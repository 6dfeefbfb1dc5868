/*
 * Wraps a divider layout that has no child views with ids, so the binding holds only its root View
 * and bind needs no lookups.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutOptionDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutOptionDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionDividerBinding bind(@NonNull View rootView) {
    // A null root is rejected at once with a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutOptionDividerBinding(rootView);
  }
}
