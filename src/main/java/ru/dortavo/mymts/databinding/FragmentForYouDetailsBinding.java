/*
 * Binds the views of the for-you details layout, whose ConstraintLayout root includes an app bar,
 * a toolbar, a web view, a progress bar, an empty-content text, an apply button and an included
 * network error layout. The binding comes from inflate with R.layout.fragment_for_you_details or
 * from bind on an existing root. bind rejects any tree that is missing one of the seven IDs.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentForYouDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abMain;

  @NonNull
  public final AppCompatButton btnApply;

  /**
   * Nested binding over the included error layout rather than a plain view.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final ProgressBar pbMain;

  @NonNull
  public final Toolbar tbMain;

  @NonNull
  public final AppCompatTextView tvEmptyContent;

  @NonNull
  public final WebView wvMain;

  /**
   * Private so that only bind, after all lookups succeed, can create instances.
   */
  private FragmentForYouDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abMain, @NonNull AppCompatButton btnApply,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull ProgressBar pbMain,
      @NonNull Toolbar tbMain, @NonNull AppCompatTextView tvEmptyContent, @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.abMain = abMain;
    this.btnApply = btnApply;
    this.errorNetwork = errorNetwork;
    this.pbMain = pbMain;
    this.tbMain = tbMain;
    this.tvEmptyContent = tvEmptyContent;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params,
    // and addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_for_you_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    // Breaking out of this block skips the return and leaves id at the ID that was not found.
    missingId: {
      id = R.id.abMain;
      AppBarLayout abMain = ViewBindings.findChildViewById(rootView, id);
      if (abMain == null) {
        break missingId;
      }

      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // Built before pbMain is looked up, so an error inside the included layout is raised ahead
      // of the later lookups.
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

      id = R.id.tvEmptyContent;
      AppCompatTextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.wvMain;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentForYouDetailsBinding((ConstraintLayout) rootView, abMain, btnApply,
          binding_errorNetwork, pbMain, tbMain, tvEmptyContent, wvMain);
    }
    // The message carries the full resource name of the first missing ID in lookup order; with
    // btnApply and wvMain both absent, only btnApply is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
