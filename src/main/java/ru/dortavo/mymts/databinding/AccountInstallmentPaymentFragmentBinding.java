/*
 * Holds typed references to the views of the account_installment_payment_fragment layout. inflate
 * turns the layout into a View and then calls bind. bind looks up each required child by id, wraps
 * the errorNetwork view and the four ov views in their own binding classes, and passes everything
 * to the private constructor. The first required view not found makes bind throw a
 * NullPointerException naming that id's resource, so a binding is either complete or not created.
 * getRoot returns the top ConstraintLayout that holds the whole tree.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

public final class AccountInstallmentPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abMain;

  @NonNull
  public final LoadingButton btnPaid;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * This is a nested binding, not a View; its own bind has already run over that included section.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final LinearLayoutCompat llMainContainer;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * ovAccount, ovDateEnd, ovDebt and ovPayment each wrap a separate view in the same
   * InstallmentDetailsInvoiceItemBinding class, so each field reaches its own copy of that row's
   * children.
   */
  @NonNull
  public final InstallmentDetailsInvoiceItemBinding ovAccount;

  @NonNull
  public final InstallmentDetailsInvoiceItemBinding ovDateEnd;

  @NonNull
  public final InstallmentDetailsInvoiceItemBinding ovDebt;

  @NonNull
  public final InstallmentDetailsInvoiceItemBinding ovPayment;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final SkeletonLayout slSkeletonMain;

  @NonNull
  public final SwipeRefreshLayout srlContainer;

  @NonNull
  public final Toolbar tbMain;

  @NonNull
  public final InputTextTwoButtons tilEmail;

  @NonNull
  public final InputTextTwoButtons tilPaymentSum;

  @NonNull
  public final AppCompatTextView tvAccNumberLabel;

  @NonNull
  public final AppCompatTextView tvHeaderList;

  @NonNull
  public final AppCompatTextView tvPaymentTitle;

  /**
   * The constructor is private so that instances come only from bind, after every view has been
   * found.
   */
  private AccountInstallmentPaymentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abMain, @NonNull LoadingButton btnPaid,
      @NonNull ConstraintLayout clContainer, @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull LinearLayoutCompat llMainContainer, @NonNull NestedScrollView nsvContainer,
      @NonNull InstallmentDetailsInvoiceItemBinding ovAccount,
      @NonNull InstallmentDetailsInvoiceItemBinding ovDateEnd,
      @NonNull InstallmentDetailsInvoiceItemBinding ovDebt,
      @NonNull InstallmentDetailsInvoiceItemBinding ovPayment, @NonNull RecyclerView rvGoodsList,
      @NonNull SkeletonLayout slSkeletonMain, @NonNull SwipeRefreshLayout srlContainer,
      @NonNull Toolbar tbMain, @NonNull InputTextTwoButtons tilEmail,
      @NonNull InputTextTwoButtons tilPaymentSum, @NonNull AppCompatTextView tvAccNumberLabel,
      @NonNull AppCompatTextView tvHeaderList, @NonNull AppCompatTextView tvPaymentTitle) {
    this.rootView = rootView;
    this.abMain = abMain;
    this.btnPaid = btnPaid;
    this.clContainer = clContainer;
    this.errorNetwork = errorNetwork;
    this.llMainContainer = llMainContainer;
    this.nsvContainer = nsvContainer;
    this.ovAccount = ovAccount;
    this.ovDateEnd = ovDateEnd;
    this.ovDebt = ovDebt;
    this.ovPayment = ovPayment;
    this.rvGoodsList = rvGoodsList;
    this.slSkeletonMain = slSkeletonMain;
    this.srlContainer = srlContainer;
    this.tbMain = tbMain;
    this.tilEmail = tilEmail;
    this.tilPaymentSum = tilPaymentSum;
    this.tvAccNumberLabel = tvAccNumberLabel;
    this.tvHeaderList = tvHeaderList;
    this.tvPaymentTitle = tvPaymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static AccountInstallmentPaymentFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflater has no ViewGroup from which to
    // make layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInstallmentPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate with true would return the parent rather
    // than the new layout root that bind needs. Attaching, when asked for, is done by hand through
    // addView.
    View root = inflater.inflate(R.layout.account_installment_payment_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInstallmentPaymentFragmentBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // In this labelled block, any break jumps past the return to the throw below; reaching the
    // return means all nineteen lookups succeeded.
    missingId: {
      id = R.id.abMain;
      // The result type comes from the assignment, so a found view of another class fails with
      // ClassCastException rather than taking the break.
      AppBarLayout abMain = ViewBindings.findChildViewById(rootView, id);
      if (abMain == null) {
        break missingId;
      }

      id = R.id.btnPaid;
      LoadingButton btnPaid = ViewBindings.findChildViewById(rootView, id);
      if (btnPaid == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      // Kept as a plain View because it is the root of a nested layout that the next line binds.
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // Bound right after its lookup, so any failure in that nested bind surfaces before the ids
      // below are tried.
      LayoutNetworkErrorRefreshBinding binderrorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.llMainContainer;
      LinearLayoutCompat llMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.ovAccount;
      View ovAccount = ViewBindings.findChildViewById(rootView, id);
      if (ovAccount == null) {
        break missingId;
      }
      // The same row class is bound four times, once per ov view, and each call gives an
      // independent binding.
      InstallmentDetailsInvoiceItemBinding binderovAccount = InstallmentDetailsInvoiceItemBinding.bind(ovAccount);

      id = R.id.ovDateEnd;
      View ovDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (ovDateEnd == null) {
        break missingId;
      }
      InstallmentDetailsInvoiceItemBinding binderovDateEnd = InstallmentDetailsInvoiceItemBinding.bind(ovDateEnd);

      id = R.id.ovDebt;
      View ovDebt = ViewBindings.findChildViewById(rootView, id);
      if (ovDebt == null) {
        break missingId;
      }
      InstallmentDetailsInvoiceItemBinding binderovDebt = InstallmentDetailsInvoiceItemBinding.bind(ovDebt);

      id = R.id.ovPayment;
      View ovPayment = ViewBindings.findChildViewById(rootView, id);
      if (ovPayment == null) {
        break missingId;
      }
      InstallmentDetailsInvoiceItemBinding binderovPayment = InstallmentDetailsInvoiceItemBinding.bind(ovPayment);

      id = R.id.rvGoodsList;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.slSkeletonMain;
      SkeletonLayout slSkeletonMain = ViewBindings.findChildViewById(rootView, id);
      if (slSkeletonMain == null) {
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

      id = R.id.tilEmail;
      InputTextTwoButtons tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPaymentSum;
      InputTextTwoButtons tilPaymentSum = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentSum == null) {
        break missingId;
      }

      id = R.id.tvAccNumberLabel;
      AppCompatTextView tvAccNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderList;
      AppCompatTextView tvHeaderList = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderList == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      AppCompatTextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; for example binderovAccount, not the raw
      // ovAccount View, goes to the ovAccount field.
      return new AccountInstallmentPaymentFragmentBinding((ConstraintLayout) rootView, abMain,
          btnPaid, clContainer, binderrorNetwork, llMainContainer, nsvContainer, binderovAccount,
          binderovDateEnd, binderovDebt, binderovPayment, rvGoodsList, slSkeletonMain, srlContainer,
          tbMain, tilEmail, tilPaymentSum, tvAccNumberLabel, tvHeaderList, tvPaymentTitle);
    }
    // Turns the last id tried into its resource name. For example, if btnPaid was absent, the
    // message ends with a name of the form package:id/btnPaid.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that binds a layout lacking any required view gets this NullPointerException, not a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
