/*
 * Binds R.layout.fragment_installment_main to typed view references for its screen. inflate builds
 * the tree and calls bind, which finds each required view by id and wraps the included
 * network-error layout in its own binding. It then passes them all to the private constructor, or
 * throws a NullPointerException naming the first id it could not find. The root is a
 * ConstraintLayout containing an app bar, a swipe-refresh container, a skeleton placeholder and a
 * list.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentInstallmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abMain;

  /**
   * A binding over the included error layout rather than a view; its own widgets are reached
   * through that binding's fields.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RecyclerView rvMainList;

  @NonNull
  public final SkeletonLayout slMain;

  @NonNull
  public final SwipeRefreshLayout srlContainer;

  @NonNull
  public final Toolbar tbMain;

  private FragmentInstallmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abMain, @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvMainList,
      @NonNull SkeletonLayout slMain, @NonNull SwipeRefreshLayout srlContainer,
      @NonNull Toolbar tbMain) {
    this.rootView = rootView;
    this.abMain = abMain;
    this.errorNetwork = errorNetwork;
    this.llMain = llMain;
    this.rvMainList = rvMainList;
    this.slMain = slMain;
    this.srlContainer = srlContainer;
    this.tbMain = tbMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout's top view; a given parent only
    // supplies its LayoutParams, and attachToParent true needs that parent to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_installment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed, which the throw
    // below reports; only the first missing id in this order is named.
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
      // Wrapping the include can itself throw, with that layout's own missing-id message.
      LayoutNetworkErrorRefreshBinding bindingErrorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.llMain;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rvMainList;
      RecyclerView rvMainList = ViewBindings.findChildViewById(rootView, id);
      if (rvMainList == null) {
        break missingId;
      }

      id = R.id.slMain;
      SkeletonLayout slMain = ViewBindings.findChildViewById(rootView, id);
      if (slMain == null) {
        break missingId;
      }

      id = R.id.srlContainer;
      SwipeRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.tbMain;
      Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast then requires the root to be a
      // ConstraintLayout, otherwise ClassCastException.
      return new FragmentInstallmentMainBinding((ConstraintLayout) rootView, abMain,
          bindingErrorNetwork, llMain, rvMainList, slMain, srlContainer, tbMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
