/*
 * Binds a home header layout whose root is a FrameLayout. It holds balance text, a loading
 * skeleton, error, blocked and promised-payment sections, and two embedded divider layouts. bind
 * looks up each required child in field order. For the two included layouts, it binds each subtree
 * with LayoutOptionDividerBinding.bind and stores that nested binding instead of the raw view. Any
 * missing child stops the process with a NullPointerException naming its ID, and the resulting
 * holder never changes after it is built.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.dortavo.components.views.SelectorChildLayout;

/**
 * Mixes direct view references with two nested binding objects. Code that reaches views inside the
 * included layouts goes through include2 and include3 instead of looking them up on this root.
 */
public final class LayoutHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ccBalanceContent;

  @NonNull
  public final ConstraintLayout ccContentBalance;

  @NonNull
  public final SelectorChildLayout clAddBalance;

  @NonNull
  public final ConstraintLayout clBalanceError;

  @NonNull
  public final ConstraintLayout clBlocked;

  @NonNull
  public final ConstraintLayout clPromisedPayment;

  /**
   * A binding object rather than a view. Its own root is the view found under R.id.include2, and
   * the views inside it come from the nested class.
   */
  @NonNull
  public final LayoutOptionDividerBinding include2;

  @NonNull
  public final LayoutOptionDividerBinding include3;

  @NonNull
  public final AppCompatImageView ivBalanceAdd;

  @NonNull
  public final AppCompatImageView ivBalanceError;

  @NonNull
  public final AppCompatImageView ivBlocked;

  @NonNull
  public final SkeletonLayout sktBalance;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceAdd;

  @NonNull
  public final AppCompatTextView tvBalanceDateTime;

  @NonNull
  public final AppCompatTextView tvBalanceError;

  @NonNull
  public final AppCompatTextView tvBalanceUnit;

  @NonNull
  public final AppCompatTextView tvBlocked;

  @NonNull
  public final AppCompatTextView tvPromisedPayment;

  /**
   * Typed as plain View, so any kind of view with this ID passes the lookup without a type check
   * beyond View.
   */
  @NonNull
  public final View view;

  private LayoutHomeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ccBalanceContent, @NonNull ConstraintLayout ccContentBalance,
      @NonNull SelectorChildLayout clAddBalance, @NonNull ConstraintLayout clBalanceError,
      @NonNull ConstraintLayout clBlocked, @NonNull ConstraintLayout clPromisedPayment,
      @NonNull LayoutOptionDividerBinding include2, @NonNull LayoutOptionDividerBinding include3,
      @NonNull AppCompatImageView ivBalanceAdd, @NonNull AppCompatImageView ivBalanceError,
      @NonNull AppCompatImageView ivBlocked, @NonNull SkeletonLayout sktBalance,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceAdd,
      @NonNull AppCompatTextView tvBalanceDateTime, @NonNull AppCompatTextView tvBalanceError,
      @NonNull AppCompatTextView tvBalanceUnit, @NonNull AppCompatTextView tvBlocked,
      @NonNull AppCompatTextView tvPromisedPayment, @NonNull View view) {
    this.rootView = rootView;
    this.ccBalanceContent = ccBalanceContent;
    this.ccContentBalance = ccContentBalance;
    this.clAddBalance = clAddBalance;
    this.clBalanceError = clBalanceError;
    this.clBlocked = clBlocked;
    this.clPromisedPayment = clPromisedPayment;
    this.include2 = include2;
    this.include3 = include3;
    this.ivBalanceAdd = ivBalanceAdd;
    this.ivBalanceError = ivBalanceError;
    this.ivBlocked = ivBlocked;
    this.sktBalance = sktBalance;
    this.tvBalance = tvBalance;
    this.tvBalanceAdd = tvBalanceAdd;
    this.tvBalanceDateTime = tvBalanceDateTime;
    this.tvBalanceError = tvBalanceError;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvBlocked = tvBlocked;
    this.tvPromisedPayment = tvPromisedPayment;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Performs nineteen ID lookups. Two of them are followed by a nested bind, so a failure may come
   * from this method's missing-ID throw or from an exception raised inside
   * LayoutOptionDividerBinding.bind, which propagates out unchanged.
   */
  @NonNull
  public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is not aliased here as in the smaller layouts. It is cast only at the end, so
      // every child is checked before the root's FrameLayout type is.
      id = R.id.ccBalanceContent;
      ConstraintLayout ccBalanceContent = ViewBindings.findChildViewById(rootView, id);
      if (ccBalanceContent == null) {
        break missingId;
      }

      id = R.id.ccContentBalance;
      ConstraintLayout ccContentBalance = ViewBindings.findChildViewById(rootView, id);
      if (ccContentBalance == null) {
        break missingId;
      }

      id = R.id.clAddBalance;
      SelectorChildLayout clAddBalance = ViewBindings.findChildViewById(rootView, id);
      if (clAddBalance == null) {
        break missingId;
      }

      id = R.id.clBalanceError;
      ConstraintLayout clBalanceError = ViewBindings.findChildViewById(rootView, id);
      if (clBalanceError == null) {
        break missingId;
      }

      id = R.id.clBlocked;
      ConstraintLayout clBlocked = ViewBindings.findChildViewById(rootView, id);
      if (clBlocked == null) {
        break missingId;
      }

      id = R.id.clPromisedPayment;
      ConstraintLayout clPromisedPayment = ViewBindings.findChildViewById(rootView, id);
      if (clPromisedPayment == null) {
        break missingId;
      }

      id = R.id.include2;
      // Fetched as a plain View because only its presence is checked here. Its inner structure is
      // left to the nested binding below.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a non-null view. Any
      // lookups that fail inside it are reported by that class, not through this method's id
      // variable.
      LayoutOptionDividerBinding binding_include2 = LayoutOptionDividerBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      LayoutOptionDividerBinding binding_include3 = LayoutOptionDividerBinding.bind(include3);

      id = R.id.ivBalanceAdd;
      AppCompatImageView ivBalanceAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceAdd == null) {
        break missingId;
      }

      id = R.id.ivBalanceError;
      AppCompatImageView ivBalanceError = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceError == null) {
        break missingId;
      }

      id = R.id.ivBlocked;
      AppCompatImageView ivBlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivBlocked == null) {
        break missingId;
      }

      id = R.id.sktBalance;
      // SkeletonLayout comes from the skeletonlayout library. As with every other lookup, a view
      // with this ID but of another class fails at this assignment with a ClassCastException.
      SkeletonLayout sktBalance = ViewBindings.findChildViewById(rootView, id);
      if (sktBalance == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceAdd;
      AppCompatTextView tvBalanceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAdd == null) {
        break missingId;
      }

      id = R.id.tvBalanceDateTime;
      AppCompatTextView tvBalanceDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDateTime == null) {
        break missingId;
      }

      id = R.id.tvBalanceError;
      AppCompatTextView tvBalanceError = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceError == null) {
        break missingId;
      }

      id = R.id.tvBalanceUnit;
      AppCompatTextView tvBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUnit == null) {
        break missingId;
      }

      id = R.id.tvBlocked;
      AppCompatTextView tvBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvBlocked == null) {
        break missingId;
      }

      id = R.id.tvPromisedPayment;
      AppCompatTextView tvPromisedPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPromisedPayment == null) {
        break missingId;
      }

      id = R.id.view;
      // The last lookup, so reaching the constructor call means all nineteen IDs were found,
      // including both included subtrees.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include views, in the constructor slots for
      // include2 and include3. Their position in the argument list must match the constructor's
      // parameter order.
      return new LayoutHomeHeaderBinding((FrameLayout) rootView, ccBalanceContent, ccContentBalance,
          clAddBalance, clBalanceError, clBlocked, clPromisedPayment, binding_include2,
          binding_include3, ivBalanceAdd, ivBalanceError, ivBlocked, sktBalance, tvBalance,
          tvBalanceAdd, tvBalanceDateTime, tvBalanceError, tvBalanceUnit, tvBlocked,
          tvPromisedPayment, view);
    }
    // For example, if every lookup up to tvBlocked succeeds but tvPromisedPayment is absent, id
    // holds R.id.tvPromisedPayment and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
