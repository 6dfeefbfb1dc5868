/*
 * Binds the item_service layout. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up each required child by id and keeps the found views in final
 * public fields. The root must be a ConstraintLayout, and it is also exposed as mainLayout, so
 * that field and getRoot return the same object. Callers either use inflate or call bind on a view
 * they inflated themselves. In both cases a missing child ends in a NullPointerException naming
 * its id, so a half-filled binding is never returned.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton btnTurbo;

  @NonNull
  public final FlexboxLayout fbServices;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ProgressBar loaderTurbo;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatImageButton swService;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemServiceBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageButton btnTurbo, @NonNull FlexboxLayout fbServices,
      @NonNull AppCompatImageView ivArrow, @NonNull ProgressBar loaderTurbo,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatImageButton swService,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnTurbo = btnTurbo;
    this.fbServices = fbServices;
    this.ivArrow = ivArrow;
    this.loaderTurbo = loaderTurbo;
    this.mainLayout = mainLayout;
    this.swService = swService;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params and does not
    // add the view, so attaching is left to the next step; parent may be null here.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    // id always holds the last id looked up, so after a break it names the first child not found
    // in the order below; for example, if btnTurbo is missing, barrier has already matched and the
    // message names btnTurbo.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnTurbo;
      AppCompatImageButton btnTurbo = ViewBindings.findChildViewById(rootView, id);
      if (btnTurbo == null) {
        break missingId;
      }

      id = R.id.fbServices;
      FlexboxLayout fbServices = ViewBindings.findChildViewById(rootView, id);
      if (fbServices == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.loaderTurbo;
      ProgressBar loaderTurbo = ViewBindings.findChildViewById(rootView, id);
      if (loaderTurbo == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a child, so it needs no lookup; a root that is
      // not a ConstraintLayout fails here with a ClassCastException before the later children are
      // checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.swService;
      AppCompatImageButton swService = ViewBindings.findChildViewById(rootView, id);
      if (swService == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemServiceBinding((ConstraintLayout) rootView, barrier, btnTurbo, fbServices,
          ivArrow, loaderTurbo, mainLayout, swService, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
