/*
 * Wraps the fragment_service_my layout, which has a NestedScrollView root holding two lists and
 * their two header texts. inflate builds the tree, attaches it to the parent only when asked, and
 * passes it to bind. bind resolves the four children in a fixed order and fails on the first one
 * that is missing. Only the three-argument inflate is offered.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class FragmentServiceMyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvServiceFree;

  @NonNull
  public final RecyclerView rvServicePaid;

  @NonNull
  public final TextView tvHeaderFree;

  @NonNull
  public final TextView tvHeaderPaid;

  private FragmentServiceMyBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvServiceFree, @NonNull RecyclerView rvServicePaid,
      @NonNull TextView tvHeaderFree, @NonNull TextView tvHeaderPaid) {
    this.rootView = rootView;
    this.rvServiceFree = rvServiceFree;
    this.rvServicePaid = rvServicePaid;
    this.tvHeaderFree = tvHeaderFree;
    this.tvHeaderPaid = tvHeaderPaid;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When several ids are missing, the one reported is the first in this order: rvServiceFree,
      // rvServicePaid, tvHeaderFree, tvHeaderPaid.
      id = R.id.rvServiceFree;
      RecyclerView rvServiceFree = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceFree == null) {
        break missingId;
      }

      id = R.id.rvServicePaid;
      RecyclerView rvServicePaid = ViewBindings.findChildViewById(rootView, id);
      if (rvServicePaid == null) {
        break missingId;
      }

      id = R.id.tvHeaderFree;
      // Declared as plain TextView, so any subclass in the layout, such as an AppCompatTextView,
      // is accepted without a cast error.
      TextView tvHeaderFree = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderFree == null) {
        break missingId;
      }

      id = R.id.tvHeaderPaid;
      TextView tvHeaderPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPaid == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed. A non-NestedScrollView root
      // therefore surfaces as a ClassCastException, not as a missing id.
      return new FragmentServiceMyBinding((NestedScrollView) rootView, rvServiceFree,
          rvServicePaid, tvHeaderFree, tvHeaderPaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
