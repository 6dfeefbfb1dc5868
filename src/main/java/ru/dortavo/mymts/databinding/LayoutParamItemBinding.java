/*
 * Binds a parameter item row whose root is a LinearLayout holding an icon, a title and a unit
 * text. inflate builds the tree from the layout resource and passes it to bind. bind resolves the
 * three children by id, and the root also serves as the conatainer field.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutParamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conatainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  private LayoutParamItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conatainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.conatainer = conatainer;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from parent without
    // adding it, and makes inflate return the row instead of parent.
    View root = inflater.inflate(R.layout.layout_param_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParamItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root, so it is cast rather than searched, because findChildViewById
      // never matches the root itself.
      LinearLayout conatainer = (LinearLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new LayoutParamItemBinding((LinearLayout) rootView, conatainer, ivIcon, tvTitle,
          tvUnit);
    }
    // For example, with ivIcon and tvTitle present but tvUnit missing, id is R.id.tvUnit and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
