/*
 * Gives typed access to the video player screen layout, a ConstraintLayout with ExoPlayer's
 * PlayerView, two buttons, a close image button and a button row. Either inflate overload builds
 * the tree from R.layout.video_player_fragment and hands its root to bind. bind looks up the five
 * children by id in field order and constructs the binding only if all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final AppCompatButton btnVideoRepeat;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayoutCompat llPlayerVideoEndBtns;

  /**
   * Only found and stored here; any player setup happens outside this binding.
   */
  @NonNull
  public final PlayerView playerView;

  private VideoPlayerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDetail, @NonNull AppCompatButton btnVideoRepeat,
      @NonNull AppCompatImageButton closeButton,
      @NonNull LinearLayoutCompat llPlayerVideoEndBtns, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnVideoRepeat = btnVideoRepeat;
    this.closeButton = closeButton;
    this.llPlayerVideoEndBtns = llPlayerVideoEndBtns;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a parent and is not attached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; the root is attached through addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one breaks out to the error below.
    int id;
    // Checks run btnDetail, btnVideoRepeat, closeButton, llPlayerVideoEndBtns, playerView; if only
    // playerView is missing, the four earlier lookups succeed and the message names playerView.
    missingId: {
      id = R.id.btnDetail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnVideoRepeat;
      AppCompatButton btnVideoRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoRepeat == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llPlayerVideoEndBtns;
      LinearLayoutCompat llPlayerVideoEndBtns = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerVideoEndBtns == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after every child is found, so a wrong root
      // type surfaces as ClassCastException only when no id is missing.
      return new VideoPlayerFragmentBinding((ConstraintLayout) rootView, btnDetail, btnVideoRepeat,
          closeButton, llPlayerVideoEndBtns, playerView);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
