/*
 * Holds typed references to the views of a home toolbar layout: a main container, profile and
 * search images, name and phone titles, a skeleton layout and two placeholder text views. Only
 * bind is offered, so the caller must supply an already inflated tree. bind checks nine ids in a
 * fixed order and stops at the first one that is absent.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class LayoutHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SkeletonLayout sktHeaderLayout;

  @NonNull
  public final AppCompatTextView tvHomeTitleName;

  @NonNull
  public final AppCompatTextView tvHomeTitlePhone;

  @NonNull
  public final AppCompatTextView vtSkt1;

  @NonNull
  public final AppCompatTextView vtSkt2;

  private LayoutHomeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatImageView ivProfileImage, @NonNull AppCompatImageView ivSearch,
      @NonNull SkeletonLayout sktHeaderLayout, @NonNull AppCompatTextView tvHomeTitleName,
      @NonNull AppCompatTextView tvHomeTitlePhone, @NonNull AppCompatTextView vtSkt1,
      @NonNull AppCompatTextView vtSkt2) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.clMain = clMain;
    this.ivProfileImage = ivProfileImage;
    this.ivSearch = ivSearch;
    this.sktHeaderLayout = sktHeaderLayout;
    this.tvHomeTitleName = tvHomeTitleName;
    this.tvHomeTitlePhone = tvHomeTitlePhone;
    this.vtSkt1 = vtSkt1;
    this.vtSkt2 = vtSkt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below
    // without nested ifs; reaching the return means all nine views were found.
    missingId: {
      id = R.id.appCompatImageView;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has this id.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.sktHeaderLayout;
      // The lookup is generic, so a view of another type with this id fails with a
      // ClassCastException at this assignment rather than producing null.
      SkeletonLayout sktHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sktHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tvHomeTitleName;
      AppCompatTextView tvHomeTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitleName == null) {
        break missingId;
      }

      id = R.id.tvHomeTitlePhone;
      AppCompatTextView tvHomeTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitlePhone == null) {
        break missingId;
      }

      id = R.id.vtSkt1;
      AppCompatTextView vtSkt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtSkt1 == null) {
        break missingId;
      }

      id = R.id.vtSkt2;
      AppCompatTextView vtSkt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtSkt2 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // is reported by a ClassCastException here, not by the missing-id message.
      return new LayoutHomeToolbarBinding((ConstraintLayout) rootView, appCompatImageView, clMain,
          ivProfileImage, ivSearch, sktHeaderLayout, tvHomeTitleName, tvHomeTitlePhone, vtSkt1,
          vtSkt2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, a missing vtSkt2 is reported by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
