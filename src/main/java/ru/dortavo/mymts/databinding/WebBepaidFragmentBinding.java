/*
 * Gives typed access to the views of one inflated layout: an app bar, an included network-error
 * block, a progress bar, a toolbar and a web view. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id and throws if any is absent. getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.material.appbar.AppBarLayout;

public final class WebBepaidFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abMain;

  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final ProgressBar pbMain;

  @NonNull
  public final Toolbar tbMain;

  @NonNull
  public final WebView wvBepaid;

  private WebBepaidFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abMain, @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull ProgressBar pbMain, @NonNull Toolbar tbMain, @NonNull WebView wvBepaid) {
    this.rootView = rootView;
    this.abMain = abMain;
    this.errorNetwork = errorNetwork;
    this.pbMain = pbMain;
    this.tbMain = tbMain;
    this.wvBepaid = wvBepaid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBepaidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBepaidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so a parent is required
    // whenever attachToParent is true; a null parent there throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.web_bepaid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBepaidFragmentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block to the throw below. The
    // constructor runs only when all five views are found.
    missingId: {
      id = R.id.abMain;
      AppBarLayout abMain = ViewBindings.findChildViewById(rootView, id);
      if (abMain == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // The included error layout gets its own binding, whose bind can throw in turn if its own
      // children are missing.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.pbMain;
      ProgressBar pbMain = ViewBindings.findChildViewById(rootView, id);
      if (pbMain == null) {
        break missingId;
      }

      id = R.id.tbMain;
      Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.wvBepaid;
      WebView wvBepaid = ViewBindings.findChildViewById(rootView, id);
      if (wvBepaid == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new WebBepaidFragmentBinding((ConstraintLayout) rootView, abMain,
          binding_errorNetwork, pbMain, tbMain, wvBepaid);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
