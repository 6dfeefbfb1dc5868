/*
 * Binds an agreement item whose three detail rows are nested layouts. bind finds each include's
 * root under the item, wraps it in its own InstallmentDetailsInvoiceItemBinding, then finds the
 * title, and builds the binding only when all four exist. Callers reach a row's views through
 * these nested bindings, and getRoot returns the item's ConstraintLayout.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

/**
 * Binds R.layout.item_number_agreements. The three ov* rows are includes of
 * installment_details_invoice_item, each bound by its own binding.
 */
public final class ItemNumberAgreementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InstallmentDetailsInvoiceItemBinding ovDateEnd;

  @NonNull
  public final InstallmentDetailsInvoiceItemBinding ovDateStart;

  @NonNull
  public final InstallmentDetailsInvoiceItemBinding ovDebt;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemNumberAgreementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InstallmentDetailsInvoiceItemBinding ovDateEnd,
      @NonNull InstallmentDetailsInvoiceItemBinding ovDateStart,
      @NonNull InstallmentDetailsInvoiceItemBinding ovDebt, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ovDateEnd = ovDateEnd;
    this.ovDateStart = ovDateStart;
    this.ovDebt = ovDebt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below, so bind gets the
    // item root itself.
    View root = inflater.inflate(R.layout.item_number_agreements, parent, false);
    // attachToParent adds the item before bind runs, so a failed lookup leaves the item already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberAgreementsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.ovDateEnd;
      // The include is looked up as a plain View, because only its own binding holds the types of
      // the views inside it.
      View ovDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (ovDateEnd == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found, before the next id is tried, so the include
      // views are bound in the order ovDateEnd, ovDateStart, ovDebt.
      InstallmentDetailsInvoiceItemBinding binderovDateEnd = InstallmentDetailsInvoiceItemBinding.bind(ovDateEnd);

      id = R.id.ovDateStart;
      View ovDateStart = ViewBindings.findChildViewById(rootView, id);
      if (ovDateStart == null) {
        break missingId;
      }
      InstallmentDetailsInvoiceItemBinding binderovDateStart = InstallmentDetailsInvoiceItemBinding.bind(ovDateStart);

      id = R.id.ovDebt;
      View ovDebt = ViewBindings.findChildViewById(rootView, id);
      if (ovDebt == null) {
        break missingId;
      }
      InstallmentDetailsInvoiceItemBinding binderovDebt = InstallmentDetailsInvoiceItemBinding.bind(ovDebt);

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The fields receive the nested bindings, not the include views; the root cast requires a
      // ConstraintLayout.
      return new ItemNumberAgreementsBinding((ConstraintLayout) rootView, binderovDateEnd,
          binderovDateStart, binderovDebt, tvTitle);
    }
    // id still holds the last id tried; with ovDateEnd and ovDateStart present but ovDebt absent,
    // the message names ovDebt and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
