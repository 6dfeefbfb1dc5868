/*
 * Wraps an inflated shop-entry layout whose root is a ConstraintLayout, with typed references to
 * its container, two images and two text views. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up each child by resource id and either builds the
 * holder or throws, naming the first id it could not find. Fields are final and set once in the
 * private constructor, so a holder exists only when every view was found.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutHomeShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShopContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivShopIcon;

  @NonNull
  public final AppCompatTextView tvShopTitle;

  @NonNull
  public final AppCompatTextView tvShopUrl;

  private LayoutHomeShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShopContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivShopIcon, @NonNull AppCompatTextView tvShopTitle,
      @NonNull AppCompatTextView tvShopUrl) {
    this.rootView = rootView;
    this.clShopContainer = clShopContainer;
    this.ivArrow = ivArrow;
    this.ivShopIcon = ivShopIcon;
    this.tvShopTitle = tvShopTitle;
    this.tvShopUrl = tvShopUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the new layout itself rather than
    // the parent, while still taking layout params from parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_home_shop, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, so it is cast rather than searched; a root that is
      // not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout clShopContainer = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivShopIcon;
      AppCompatImageView ivShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShopIcon == null) {
        break missingId;
      }

      id = R.id.tvShopTitle;
      AppCompatTextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      id = R.id.tvShopUrl;
      AppCompatTextView tvShopUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShopUrl == null) {
        break missingId;
      }

      return new LayoutHomeShopBinding((ConstraintLayout) rootView, clShopContainer, ivArrow,
          ivShopIcon, tvShopTitle, tvShopUrl);
    }
    // id still holds the last id tried; for example, if ivArrow is found but ivShopIcon is not,
    // the message names the ivShopIcon resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
