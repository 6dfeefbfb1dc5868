/*
 * Binds a layout whose root is a ConstraintLayout and which holds input fields, a toolbar, text
 * views, a skeleton and two included sub-layouts. inflate builds the tree and hands it to bind.
 * bind finds each required view under the root; for each included sub-layout, it passes the found
 * view straight to that sub-layout's own bind, which produces a nested binding object. The private
 * constructor stores the results, so each field is set once. A missing view stops the remaining
 * lookups and makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

public final class FragmentWrongpaymenttransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of an included layout rather than a view; its root and children are
   * reached through this object.
   */
  @NonNull
  public final LayoutButtonLinkBinding btnLink;

  @NonNull
  public final LoadingButton btnSend;

  @NonNull
  public final ConstraintLayout ccContent;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dateDivider;

  /**
   * Like btnLink, this holds a nested binding rather than a raw view.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final LinearLayoutCompat llDate;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final InputTextTwoButtons tilAmount;

  @NonNull
  public final InputTextTwoButtons tilDocument;

  @NonNull
  public final InputTextTwoButtons tilPhoneRight;

  @NonNull
  public final InputTextTwoButtons tilPhoneWrong;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateError;

  @NonNull
  public final AppCompatTextView tvDateHint;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvNoteDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Receives the two included bindings that bind has already built, not their raw root views.
   */
  private FragmentWrongpaymenttransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutButtonLinkBinding btnLink, @NonNull LoadingButton btnSend,
      @NonNull ConstraintLayout ccContent, @NonNull View dateDivider,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull LinearLayoutCompat llDate,
      @NonNull SkeletonLayout skeleton, @NonNull InputTextTwoButtons tilAmount,
      @NonNull InputTextTwoButtons tilDocument, @NonNull InputTextTwoButtons tilPhoneRight,
      @NonNull InputTextTwoButtons tilPhoneWrong, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDateError,
      @NonNull AppCompatTextView tvDateHint, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvNoteDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnSend = btnSend;
    this.ccContent = ccContent;
    this.dateDivider = dateDivider;
    this.errorNetwork = errorNetwork;
    this.llDate = llDate;
    this.skeleton = skeleton;
    this.tilAmount = tilAmount;
    this.tilDocument = tilDocument;
    this.tilPhoneRight = tilPhoneRight;
    this.tilPhoneWrong = tilPhoneWrong;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDateError = tvDateError;
    this.tvDateHint = tvDateHint;
    this.tvNote = tvNote;
    this.tvNoteDescription = tvNoteDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongpaymenttransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongpaymenttransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root is returned; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_wrongpaymenttransfer, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongpaymenttransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A null lookup breaks out of this block to the throw below; the return inside runs only when
    // every lookup succeeds.
    missingId: {
      id = R.id.btnLink;
      View btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, so any failure inside
      // LayoutButtonLinkBinding.bind shows up here, before btnSend is even looked up.
      LayoutButtonLinkBinding binding_btnLink = LayoutButtonLinkBinding.bind(btnLink);

      id = R.id.btnSend;
      LoadingButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ccContent;
      ConstraintLayout ccContent = ViewBindings.findChildViewById(rootView, id);
      if (ccContent == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // As with btnLink, the included layout is bound immediately, in lookup order, before llDate
      // is searched.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.llDate;
      LinearLayoutCompat llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      InputTextTwoButtons tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tilDocument;
      InputTextTwoButtons tilDocument = ViewBindings.findChildViewById(rootView, id);
      if (tilDocument == null) {
        break missingId;
      }

      id = R.id.tilPhoneRight;
      InputTextTwoButtons tilPhoneRight = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneRight == null) {
        break missingId;
      }

      id = R.id.tilPhoneWrong;
      InputTextTwoButtons tilPhoneWrong = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneWrong == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateError;
      AppCompatTextView tvDateError = ViewBindings.findChildViewById(rootView, id);
      if (tvDateError == null) {
        break missingId;
      }

      // The resource id is tv_date_hint while the field is named tvDateHint; if this view is
      // missing, the exception message names tv_date_hint.
      id = R.id.tv_date_hint;
      AppCompatTextView tvDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHint == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteDescription;
      AppCompatTextView tvNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWrongpaymenttransferBinding((ConstraintLayout) rootView, binding_btnLink,
          btnSend, ccContent, dateDivider, binding_errorNetwork, llDate, skeleton, tilAmount,
          tilDocument, tilPhoneRight, tilPhoneWrong, toolbar, tvDate, tvDateError, tvDateHint,
          tvNote, tvNoteDescription, tvTitle);
    }
    // id holds the first id that was not found, and getResourceName expands it to its full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
