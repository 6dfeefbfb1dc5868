/*
 * Gives typed access to the four views of the item_application layout under a ConstraintLayout
 * root. inflate creates the view detached, attaches it only on request, and then calls bind. bind
 * looks up arrowImageView, itemAppIcon, itemDescription and itemTitle in that order and stops at
 * the first one absent, reporting its resource name in a NullPointerException.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final ShapeableImageView itemAppIcon;

  @NonNull
  public final AppCompatTextView itemDescription;

  @NonNull
  public final AppCompatTextView itemTitle;

  private ItemApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImageView, @NonNull ShapeableImageView itemAppIcon,
      @NonNull AppCompatTextView itemDescription, @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.itemAppIcon = itemAppIcon;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and jumps to the error path.
    // id then still holds the ID that was being searched when the lookup came back null.
    missingId: {
      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.itemAppIcon;
      // findChildViewById is generic, so the cast to ShapeableImageView happens at this
      // assignment. A view with this ID but of another class throws ClassCastException here
      // instead of producing the missing-ID message.
      ShapeableImageView itemAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAppIcon == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      AppCompatTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is reported only after all four
      // children were found.
      return new ItemApplicationBinding((ConstraintLayout) rootView, arrowImageView, itemAppIcon,
          itemDescription, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only itemTitle is absent, the first three lookups succeed, id ends as
    // R.id.itemTitle, and the message carries that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
