/*
 * Holds typed references to the views of the item_account layout, so callers reach them without
 * repeated lookups. inflate builds the layout without attaching it, optionally adds it to the
 * parent, and hands the view to bind. bind resolves every child by ID and either returns a fully
 * populated instance or throws, naming the first ID it could not find. The constructor is private
 * and only bind calls it, so every public field is non-null once an instance exists.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatImageView ivAccount;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivMainAccount;

  @NonNull
  public final ProgressBar pbWait;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvTop;

  private ItemAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull AppCompatImageView ivAccount, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivMainAccount,
      @NonNull ProgressBar pbWait, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlProgress, @NonNull AppCompatTextView tvBottom,
      @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivAccount = ivAccount;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivMainAccount = ivMainAccount;
    this.pbWait = pbWait;
    this.rlAccount = rlAccount;
    this.rlProgress = rlProgress;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand matters. With attachToRoot true, LayoutInflater returns
    // the parent rather than the inflated view, and bind would then search and cast the wrong
    // root. The parent is still passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout. Any other type fails here with ClassCastException,
    // before any child lookup runs.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    int id;
    // Each step stores the ID in id before its lookup. When a lookup returns null and breaks out
    // of this block, id therefore names the view that was missing, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.ivAccount;
      AppCompatImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivMainAccount;
      AppCompatImageView ivMainAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAccount == null) {
        break missingId;
      }

      id = R.id.pbWait;
      ProgressBar pbWait = ViewBindings.findChildViewById(rootView, id);
      if (pbWait == null) {
        break missingId;
      }

      id = R.id.rlAccount;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvTop;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ItemAccountBinding((ConstraintLayout) rootView, clMain, ivAccount, ivDelete,
          ivEdit, ivMainAccount, pbWait, rlAccount, rlProgress, tvBottom, tvTop);
    }
    // Example: if ivAccount, ivDelete and ivEdit resolve but ivMainAccount does not, id still
    // holds R.id.ivMainAccount. The message then ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
