/*
 * Gives typed access to a network error layout: the root ConstraintLayout, a refresh button and a
 * message text view. bind reuses the root as clMain and looks up the other two views by id,
 * throwing on the first one it does not find.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class LayoutNetworkErrorRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatButton ivRefresh;

  @NonNull
  public final AppCompatTextView tvRefreshMessage;

  private LayoutNetworkErrorRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull AppCompatButton ivRefresh,
      @NonNull AppCompatTextView tvRefreshMessage) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivRefresh = ivRefresh;
    this.tvRefreshMessage = tvRefreshMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkErrorRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMain and rootView are the same object, so both fields refer to the one root
      // ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivRefresh;
      // ivRefresh must be an AppCompatButton in the layout; a view of another type with this id
      // fails the assignment with a ClassCastException.
      AppCompatButton ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvRefreshMessage;
      AppCompatTextView tvRefreshMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshMessage == null) {
        break missingId;
      }

      return new LayoutNetworkErrorRefreshBinding((ConstraintLayout) rootView, clMain, ivRefresh,
          tvRefreshMessage);
    }
    // If tvRefreshMessage is the absent view, id still equals R.id.tvRefreshMessage here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
