/*
 * Gives typed access to the tutorial player screen layout, a ConstraintLayout with two buttons, a
 * close image button, two image views, a button row, a MultiProgressBarCustom and an included
 * layout. Either inflate overload builds the tree from R.layout.tutorial_player_fragment and
 * passes its root to bind. bind finds each child by id in field order and wraps the circleBar
 * include in its own BusyCircleBinding. The first absent child stops the lookups and raises a
 * NullPointerException naming its id.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.synnaps.ui.views.progressbar.MultiProgressBarCustom;

public final class TutorialPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton brnRepeat;

  @NonNull
  public final AppCompatButton btnDetail;

  /**
   * Holds the binding of the circleBar include rather than the raw view, so that layout's children
   * are reached through it.
   */
  @NonNull
  public final BusyCircleBinding circleBar;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageView containerImage;

  @NonNull
  public final AppCompatImageView ivNoImage;

  @NonNull
  public final LinearLayoutCompat llPlayerVideoEndBtns;

  @NonNull
  public final MultiProgressBarCustom progressBar;

  private TutorialPlayerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton brnRepeat, @NonNull AppCompatButton btnDetail,
      @NonNull BusyCircleBinding circleBar, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatImageView containerImage, @NonNull AppCompatImageView ivNoImage,
      @NonNull LinearLayoutCompat llPlayerVideoEndBtns,
      @NonNull MultiProgressBarCustom progressBar) {
    this.rootView = rootView;
    this.brnRepeat = brnRepeat;
    this.btnDetail = btnDetail;
    this.circleBar = circleBar;
    this.closeButton = closeButton;
    this.containerImage = containerImage;
    this.ivNoImage = ivNoImage;
    this.llPlayerVideoEndBtns = llPlayerVideoEndBtns;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; when
    // attachToParent is true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPlayerFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one breaks out to the error below.
    int id;
    // Lookups follow field order from brnRepeat to progressBar; with btnDetail and progressBar
    // both absent, the block is left at btnDetail and the message names it.
    missingId: {
      id = R.id.brnRepeat;
      AppCompatButton brnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (brnRepeat == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.circleBar;
      View circleBar = ViewBindings.findChildViewById(rootView, id);
      if (circleBar == null) {
        break missingId;
      }
      // BusyCircleBinding.bind receives the found include view, and its result is what the
      // constructor stores in circleBar.
      BusyCircleBinding binding_circleBar = BusyCircleBinding.bind(circleBar);

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.containerImage;
      AppCompatImageView containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.ivNoImage;
      AppCompatImageView ivNoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoImage == null) {
        break missingId;
      }

      id = R.id.llPlayerVideoEndBtns;
      LinearLayoutCompat llPlayerVideoEndBtns = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerVideoEndBtns == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MultiProgressBarCustom progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so missing
      // children are reported before a wrong root type.
      return new TutorialPlayerFragmentBinding((ConstraintLayout) rootView, brnRepeat, btnDetail,
          binding_circleBar, closeButton, containerImage, ivNoImage, llPlayerVideoEndBtns,
          progressBar);
    }
    // Reached only through a break; id still holds the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
