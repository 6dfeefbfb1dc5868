/*
 * Binds the share-balance confirmation layout, whose top view also serves as clMain. inflate
 * builds the tree without attaching it, optionally adds it to the parent, then delegates to bind.
 * bind looks up each remaining required child by ID and throws, naming the first one not found.
 * The resulting object is immutable, so each instance maps to exactly one view tree.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.LoadingButton;

public final class FragmentShareBalanceConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final Toolbar tbSharedBalanceConfirm;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvShareApproveTitle;

  private FragmentShareBalanceConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnConfirm, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout llMain, @NonNull NestedScrollView nsvMain,
      @NonNull RecyclerView rvMain, @NonNull Toolbar tbSharedBalanceConfirm,
      @NonNull AppCompatTextView tvAgreement, @NonNull AppCompatTextView tvShareApproveTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clMain = clMain;
    this.llMain = llMain;
    this.nsvMain = nsvMain;
    this.rvMain = rvMain;
    this.tbSharedBalanceConfirm = tbSharedBalanceConfirm;
    this.tvAgreement = tvAgreement;
    this.tvShareApproveTitle = tvShareApproveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBalanceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBalanceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so the inflater uses parent only for layout params; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_share_balance_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBalanceConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null; control skips the return and reaches
    // the throw with id still set to that view's ID.
    missingId: {
      id = R.id.btnConfirm;
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // clMain is the root view itself rather than a child, so it is cast instead of searched for
      // and has no null check; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.llMain;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.nsvMain;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tbSharedBalanceConfirm;
      Toolbar tbSharedBalanceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tbSharedBalanceConfirm == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvShareApproveTitle;
      AppCompatTextView tvShareApproveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApproveTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clMain, so getRoot and clMain
      // return the same view.
      return new FragmentShareBalanceConfirmBinding((ConstraintLayout) rootView, btnConfirm,
          clMain, llMain, nsvMain, rvMain, tbSharedBalanceConfirm, tvAgreement, tvShareApproveTitle);
    }
    // Only the first missing ID in lookup order is reported; for example, btnConfirm is named
    // before llMain when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
