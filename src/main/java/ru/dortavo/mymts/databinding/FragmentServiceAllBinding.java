/*
 * Wraps the fragment_service_all layout, whose root is itself a NestedScrollView. As a result,
 * nsvAllServices and getRoot return the same object. bind needs to look up only one child,
 * rvService. Only the three-argument inflate exists here, so callers must always say whether the
 * view is attached to the parent.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class FragmentServiceAllBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nsvAllServices;

  @NonNull
  public final RecyclerView rvService;

  private FragmentServiceAllBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsvAllServices, @NonNull RecyclerView rvService) {
    this.rootView = rootView;
    this.nsvAllServices = nsvAllServices;
    this.rvService = rvService;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root is this view. The cast runs before any id check, so a
      // root of another type throws a ClassCastException first.
      NestedScrollView nsvAllServices = (NestedScrollView) rootView;

      id = R.id.rvService;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      return new FragmentServiceAllBinding((NestedScrollView) rootView, nsvAllServices, rvService);
    }
    // rvService is the only lookup that can break, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
