/*
 * Binds the item_add_acount layout, a LinearLayoutCompat root holding an icon and a title, to
 * typed fields. inflate inflates without attaching, optionally adds the view to the parent, then
 * delegates to bind. bind resolves both children by ID and throws on the first one that is absent.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class ItemAddAcountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAddAcountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAcountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAcountBinding bind(@NonNull View rootView) {
    int id;
    // ivIcon is looked up before tvTitle, so if both are absent the exception names ivIcon. id
    // always holds the ID of the lookup that just ran.
    missingId: {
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

      // The root is cast only after both children are found. A root that is not a
      // LinearLayoutCompat therefore surfaces as ClassCastException only when both IDs exist.
      return new ItemAddAcountBinding((LinearLayoutCompat) rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
