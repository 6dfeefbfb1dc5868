/*
 * Binds the fragment_autopayment_card_detail layout to typed final fields. inflate inflates the
 * layout and passes its root to bind; bind can also be called directly on a root that is already
 * inflated. bind looks up each required child by id and wraps the two included layouts in their
 * own binding objects. It throws on the first child it cannot find, so a returned instance never
 * holds a null field.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

public final class FragmentAutopaymentCardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnDeleteCard;

  @NonNull
  public final LoadingButton btnSaveCard;

  /**
   * This is the binding of the included bank card layout, not a view; reach the included views
   * through its fields or its getRoot.
   */
  @NonNull
  public final LayoutAutopaymentBankCardBinding cardLayout;

  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorLayout;

  @NonNull
  public final NestedScrollView nsvContenet;

  @NonNull
  public final InputTextTwoButtons tilName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAutopaymentCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnDeleteCard, @NonNull LoadingButton btnSaveCard,
      @NonNull LayoutAutopaymentBankCardBinding cardLayout,
      @NonNull LayoutNetworkErrorRefreshBinding errorLayout,
      @NonNull NestedScrollView nsvContenet, @NonNull InputTextTwoButtons tilName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnDeleteCard = btnDeleteCard;
    this.btnSaveCard = btnSaveCard;
    this.cardLayout = cardLayout;
    this.errorLayout = errorLayout;
    this.nsvContenet = nsvContenet;
    this.tilName = tilName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopaymentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopaymentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters for root. It
    // also returns root itself, which bind needs as its lookup base; attaching here would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_autopayment_card_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaymentCardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before testing for null, so breaking out of this block leaves
    // id naming the first missing view, in the order checked below.
    missingId: {
      id = R.id.btnDeleteCard;
      LoadingButton btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.btnSaveCard;
      LoadingButton btnSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCard == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws its own error if one
      // is absent.
      LayoutAutopaymentBankCardBinding binding_cardLayout = LayoutAutopaymentBankCardBinding.bind(cardLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutNetworkErrorRefreshBinding binding_errorLayout = LayoutNetworkErrorRefreshBinding.bind(errorLayout);

      id = R.id.nsvContenet;
      NestedScrollView nsvContenet = ViewBindings.findChildViewById(rootView, id);
      if (nsvContenet == null) {
        break missingId;
      }

      id = R.id.tilName;
      InputTextTwoButtons tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentAutopaymentCardDetailBinding((ConstraintLayout) rootView, btnDeleteCard,
          btnSaveCard, binding_cardLayout, binding_errorLayout, nsvContenet, tilName, toolbar);
    }
    // Example: if btnDeleteCard is found but btnSaveCard is not, id still holds R.id.btnSaveCard,
    // and the message ends with its full resource name, <package>:id/btnSaveCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
