package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

/**
 * Binds R.layout.item_rv_container_promised_command, a <merge> layout: the root of this binding is
 * the caller's parent, not a view of its own.
 */
public final class ItemRvContainerPromisedCommandBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvDetails;

  private ItemRvContainerPromisedCommandBinding(@NonNull View rootView,
      @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.rvDetails = rvDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvContainerPromisedCommandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a <merge>, so its views go straight into parent, which becomes
    // getRoot.
    inflater.inflate(R.layout.item_rv_container_promised_command, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemRvContainerPromisedCommandBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      return new ItemRvContainerPromisedCommandBinding(rootView, rvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
