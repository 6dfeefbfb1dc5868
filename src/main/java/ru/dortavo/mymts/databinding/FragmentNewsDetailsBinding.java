/*
 * Collects the views of the news detail screen, including a WebView, into one object with a final
 * typed field each. Either inflate overload creates the tree and sends it to bind. Bind searches
 * the tree for six IDs in alphabetical order, binds the included error layout through its own
 * binding class, and constructs the instance only when every lookup succeeded. If any lookup
 * fails, nothing is built, and bind throws NullPointerException naming the first absent ID.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentNewsDetailsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It must really be a ConstraintLayout, because bind casts the
   * view it receives without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abNewsDetails;

  /**
   * Wraps the included error layout as a binding, so its inner views are reached as fields of that
   * object rather than by further lookups.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final SkeletonLayout slNewsDetails;

  @NonNull
  public final SwipeRefreshLayout srlNewsDetails;

  @NonNull
  public final Toolbar tbNewsDetails;

  /**
   * The lookup result is assigned to WebView, so a view of another type under this ID fails with
   * ClassCastException during bind instead of returning null.
   */
  @NonNull
  public final WebView wvNews;

  private FragmentNewsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abNewsDetails,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull SkeletonLayout slNewsDetails, @NonNull SwipeRefreshLayout srlNewsDetails,
      @NonNull Toolbar tbNewsDetails, @NonNull WebView wvNews) {
    this.rootView = rootView;
    this.abNewsDetails = abNewsDetails;
    this.errorNetwork = errorNetwork;
    this.slNewsDetails = slNewsDetails;
    this.srlNewsDetails = srlNewsDetails;
    this.tbNewsDetails = tbNewsDetails;
    this.wvNews = wvNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root's layout params then come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which would return the parent instead of the
    // inflated root. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Every check below exits this labelled block on failure, so the constructor runs only when
    // all six views exist. The id variable then holds the failing ID for the message.
    missingId: {
      id = R.id.abNewsDetails;
      AppBarLayout abNewsDetails = ViewBindings.findChildViewById(rootView, id);
      if (abNewsDetails == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // Fails inside the included layout's own bind if that layout lacks a required child, before
      // the remaining IDs here are checked.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.slNewsDetails;
      SkeletonLayout slNewsDetails = ViewBindings.findChildViewById(rootView, id);
      if (slNewsDetails == null) {
        break missingId;
      }

      id = R.id.srlNewsDetails;
      SwipeRefreshLayout srlNewsDetails = ViewBindings.findChildViewById(rootView, id);
      if (srlNewsDetails == null) {
        break missingId;
      }

      id = R.id.tbNewsDetails;
      Toolbar tbNewsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tbNewsDetails == null) {
        break missingId;
      }

      id = R.id.wvNews;
      WebView wvNews = ViewBindings.findChildViewById(rootView, id);
      if (wvNews == null) {
        break missingId;
      }

      // Casting the given view means bind accepts any View but only succeeds for a
      // ConstraintLayout root.
      return new FragmentNewsDetailsBinding((ConstraintLayout) rootView, abNewsDetails,
          binding_errorNetwork, slNewsDetails, srlNewsDetails, tbNewsDetails, wvNews);
    }
    // Resolves the numeric ID to its resource name for the error message. Resources throws
    // NotFoundException if the ID is unknown to them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
