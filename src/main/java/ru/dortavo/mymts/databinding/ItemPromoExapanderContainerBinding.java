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
 * Binds R.layout.item_promo_exapander_container, a <merge> layout: the root of this binding is the
 * caller's parent, not a view of its own.
 */
public final class ItemPromoExapanderContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvPromoDetails;

  private ItemPromoExapanderContainerBinding(@NonNull View rootView,
      @NonNull RecyclerView rvPromoDetails) {
    this.rootView = rootView;
    this.rvPromoDetails = rvPromoDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoExapanderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a <merge>, so its views go straight into parent, which becomes
    // getRoot.
    inflater.inflate(R.layout.item_promo_exapander_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPromoExapanderContainerBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.rvPromoDetails;
      RecyclerView rvPromoDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPromoDetails == null) {
        break missingId;
      }

      return new ItemPromoExapanderContainerBinding(rootView, rvPromoDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
