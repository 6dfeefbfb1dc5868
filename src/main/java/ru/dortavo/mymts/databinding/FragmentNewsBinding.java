/*
 * Gives the news screen one object with a typed field for each view it uses, so callers never look
 * views up themselves. Both inflate overloads build the view tree and pass it to bind. Bind can
 * also take a tree inflated elsewhere. It looks up six children by ID in alphabetical order of ID
 * name, wraps the included error block in its own binding, and only then constructs the instance.
 * Every field is final and set once, so a binding always describes the single tree it was built
 * from.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Top view of the tree, handed out by getRoot. Bind casts it to ConstraintLayout, so a layout
   * whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abNews;

  /**
   * A nested binding rather than a bare View, because the view under this ID is the top of a
   * separately included layout whose own children are reached through it.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SkeletonLayout slNews;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final Toolbar tbNews;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abNews,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull RecyclerView rvNews,
      @NonNull SkeletonLayout slNews, @NonNull SwipeRefreshLayout srlMain,
      @NonNull Toolbar tbNews) {
    this.rootView = rootView;
    this.abNews = abNews;
    this.errorNetwork = errorNetwork;
    this.rvNews = rvNews;
    this.slNews = slNews;
    this.srlMain = srlMain;
    this.tbNews = tbNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any container. Use the three-argument
    // form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true. The parent only supplies
    // layout params, so the returned view stays the layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation succeeds. With attachToParent true the parent must
      // be non-null, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips construction, leaving id set to the ID
    // that failed. Only the first absent view in this order is reported; for example, if both
    // rvNews and tbNews are missing, the message names rvNews.
    missingId: {
      id = R.id.abNews;
      AppBarLayout abNews = ViewBindings.findChildViewById(rootView, id);
      if (abNews == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // Binding the include right away means a child missing inside it is reported by that
      // binding's bind before the remaining lookups here run.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.slNews;
      SkeletonLayout slNews = ViewBindings.findChildViewById(rootView, id);
      if (slNews == null) {
        break missingId;
      }

      id = R.id.srlMain;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tbNews;
      Toolbar tbNews = ViewBindings.findChildViewById(rootView, id);
      if (tbNews == null) {
        break missingId;
      }

      return new FragmentNewsBinding((ConstraintLayout) rootView, abNews, binding_errorNetwork,
          rvNews, slNews, srlMain, tbNews);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the exception message
    // names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
