/*
 * Binds a layout whose whole tree is a single AppCompatTextView: inflate creates it from
 * R.layout.layout_uppercase_title and bind wraps it without any child lookups.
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

public final class LayoutUppercaseTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTitleUppercase;

  private LayoutUppercaseTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTitleUppercase) {
    this.rootView = rootView;
    this.tvTitleUppercase = tvTitleUppercase;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUppercaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_uppercase_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUppercaseTitleBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard, so a null root fails
    // here with a message naming the argument rather than in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title view is the root itself, so tvTitleUppercase and getRoot return the same object.
    AppCompatTextView tvTitleUppercase = (AppCompatTextView) rootView;

    return new LayoutUppercaseTitleBinding((AppCompatTextView) rootView, tvTitleUppercase);
  }
}
