/*
 * Holds the accounts screen's inflated layout and exposes its six required child views as typed
 * fields. Either inflate overload builds the layout and passes its root to bind, which looks up
 * every view by id before calling the private constructor. bind can also be called on a view
 * inflated elsewhere. A missing view ends binding with a NullPointerException that names its
 * resource.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout ablAccounts;

  @NonNull
  public final AppCompatButton btnSaveEdit;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final SkeletonLayout slAccounts;

  @NonNull
  public final SwipeRefreshLayout srlContainer;

  @NonNull
  public final Toolbar tbAccounts;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private FragmentAccountsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout ablAccounts, @NonNull AppCompatButton btnSaveEdit,
      @NonNull RecyclerView rvAccounts, @NonNull SkeletonLayout slAccounts,
      @NonNull SwipeRefreshLayout srlContainer, @NonNull Toolbar tbAccounts) {
    this.rootView = rootView;
    this.ablAccounts = ablAccounts;
    this.btnSaveEdit = btnSaveEdit;
    this.rvAccounts = rvAccounts;
    this.slAccounts = slAccounts;
    this.srlContainer = srlContainer;
    this.tbAccounts = tbAccounts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root itself, not
    // the parent, while the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // After a break, id still holds the lookup that failed. If only btnSaveEdit is absent,
    // ablAccounts is found, id becomes R.id.btnSaveEdit, and that is the name reported.
    missingId: {
      id = R.id.ablAccounts;
      AppBarLayout ablAccounts = ViewBindings.findChildViewById(rootView, id);
      if (ablAccounts == null) {
        break missingId;
      }

      id = R.id.btnSaveEdit;
      AppCompatButton btnSaveEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEdit == null) {
        break missingId;
      }

      id = R.id.rvAccounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.slAccounts;
      SkeletonLayout slAccounts = ViewBindings.findChildViewById(rootView, id);
      if (slAccounts == null) {
        break missingId;
      }

      id = R.id.srlContainer;
      SwipeRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.tbAccounts;
      Toolbar tbAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tbAccounts == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new FragmentAccountsBinding((LinearLayoutCompat) rootView, ablAccounts, btnSaveEdit,
          rvAccounts, slAccounts, srlContainer, tbAccounts);
    }
    // getResourceName turns the numeric id into its readable "package:id/entry" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
