/*
 * Binds item_tariff_new, a layout whose root is a CardView. inflate builds it, and bind looks up
 * the image, the fbServices flexbox, two text views and a ParamItemView by id, keeping each in a
 * final field. The root is also stored as cardContainer, so that field and getRoot return the same
 * card. A missing child ends in a NullPointerException naming its id, so inflate and bind return
 * only fully filled bindings.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.google.android.flexbox.FlexboxLayout;

import ru.dortavo.ui.view.ParamItemView;

public final class ItemTariffNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final FlexboxLayout fbServices;

  @NonNull
  public final TextView tvDescriptionDetail;

  @NonNull
  public final ParamItemView tvMyTariff;

  @NonNull
  public final TextView tvTitleDetail;

  private ItemTariffNewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull CardView cardContainer,
      @NonNull FlexboxLayout fbServices, @NonNull TextView tvDescriptionDetail,
      @NonNull ParamItemView tvMyTariff, @NonNull TextView tvTitleDetail) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.cardContainer = cardContainer;
    this.fbServices = fbServices;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvMyTariff = tvMyTariff;
    this.tvTitleDetail = tvTitleDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here because it is used only for layout params; attaching is a separate
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tariff_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffNewBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      // The card is the root, so it needs no lookup; a root that is not a CardView fails here with
      // ClassCastException, after appCompatImageView3 has already been found.
      CardView cardContainer = (CardView) rootView;

      id = R.id.fbServices;
      FlexboxLayout fbServices = ViewBindings.findChildViewById(rootView, id);
      if (fbServices == null) {
        break missingId;
      }

      id = R.id.tvDescriptionDetail;
      TextView tvDescriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDetail == null) {
        break missingId;
      }

      id = R.id.tvMyTariff;
      // The generic lookup is cast to the declared type at this assignment, so a view of another
      // type under tvMyTariff would throw ClassCastException rather than return null.
      ParamItemView tvMyTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTariff == null) {
        break missingId;
      }

      id = R.id.tvTitleDetail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      return new ItemTariffNewBinding((CardView) rootView, appCompatImageView3, cardContainer,
          fbServices, tvDescriptionDetail, tvMyTariff, tvTitleDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
