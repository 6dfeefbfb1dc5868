/*
 * Wraps the item_date_header layout, whose root is a single AppCompatTextView, so the root and
 * tvDateHeader are the same view. inflate inflates detached, attaches on request and calls bind.
 * bind has no children to look up, so it only checks for null and casts.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.mts.client.R;

public final class ItemDateHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvDateHeader;

  private ItemDateHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvDateHeader) {
    this.rootView = rootView;
    this.tvDateHeader = tvDateHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateHeaderBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no lookup runs that would otherwise fail on null.
    // Casting null succeeds in Java, so without the check a binding with null fields would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than AppCompatTextView throws ClassCastException here.
    AppCompatTextView tvDateHeader = (AppCompatTextView) rootView;

    return new ItemDateHeaderBinding((AppCompatTextView) rootView, tvDateHeader);
  }
}
