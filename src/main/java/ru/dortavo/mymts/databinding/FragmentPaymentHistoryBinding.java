/*
 * Collects the views of the payment history layout into public final fields so callers can reach
 * each one without their own lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds every required id in a fixed order, wraps the
 * included error layout in its own binding, and builds the instance only if every lookup succeeds.
 * If a view is absent it throws, naming that view's resource, so a partly filled binding never
 * escapes.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearFilter;

  @NonNull
  public final AppCompatTextView btnPeriodChange;

  /**
   * Holds the binding of the included error layout rather than a View, so its inner views are
   * reached through that object's fields.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to every view it references
   * at once and draws nothing itself.
   */
  @NonNull
  public final Group groupHeader;

  /**
   * A Barrier, not a Group: other views constrain against the farthest edge of the views it
   * references.
   */
  @NonNull
  public final Barrier groupPeriod;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final NestedScrollView skeletonContainer;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvPaymentsSum;

  @NonNull
  public final AppCompatTextView tvPaymentsSumDesc;

  @NonNull
  public final AppCompatTextView tvPeriodCaption;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores references and checks nothing.
   */
  private FragmentPaymentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClearFilter, @NonNull AppCompatTextView btnPeriodChange,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull Group groupHeader,
      @NonNull Barrier groupPeriod, @NonNull RecyclerView rvHistory,
      @NonNull SkeletonLayout skeleton, @NonNull NestedScrollView skeletonContainer,
      @NonNull SwipeRefreshLayout srlContent, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvPaymentsSum,
      @NonNull AppCompatTextView tvPaymentsSumDesc, @NonNull AppCompatTextView tvPeriodCaption) {
    this.rootView = rootView;
    this.btnClearFilter = btnClearFilter;
    this.btnPeriodChange = btnPeriodChange;
    this.errorNetwork = errorNetwork;
    this.groupHeader = groupHeader;
    this.groupPeriod = groupPeriod;
    this.rvHistory = rvHistory;
    this.skeleton = skeleton;
    this.skeletonContainer = skeletonContainer;
    this.srlContent = srlContent;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvPaymentsSum = tvPaymentsSum;
    this.tvPaymentsSumDesc = tvPaymentsSumDesc;
    this.tvPeriodCaption = tvPeriodCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so whoever later
    // attaches getRoot must supply them.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach set to true returns the
    // parent instead of the new root, and bind needs the root; parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top-level ConstraintLayout: lookups search below it, and the
   * final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id on the view that was not found.
      // Lookups follow field order, so if toolbar and tvEmpty are both absent the message names
      // toolbar.
      id = R.id.btnClearFilter;
      AppCompatImageView btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.btnPeriodChange;
      AppCompatTextView btnPeriodChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriodChange == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // The included layout is found by its include id and bound by its own bind before any later
      // id is checked.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.groupHeader;
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.groupPeriod;
      Barrier groupPeriod = ViewBindings.findChildViewById(rootView, id);
      if (groupPeriod == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.skeletonContainer;
      NestedScrollView skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.srlContent;
      SwipeRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPaymentsSum;
      AppCompatTextView tvPaymentsSum = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentsSum == null) {
        break missingId;
      }

      id = R.id.tvPaymentsSumDesc;
      AppCompatTextView tvPaymentsSumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentsSumDesc == null) {
        break missingId;
      }

      id = R.id.tvPeriodCaption;
      AppCompatTextView tvPeriodCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodCaption == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new FragmentPaymentHistoryBinding((ConstraintLayout) rootView, btnClearFilter,
          btnPeriodChange, binding_errorNetwork, groupHeader, groupPeriod, rvHistory, skeleton,
          skeletonContainer, srlContent, toolbar, tvEmpty, tvPaymentsSum, tvPaymentsSumDesc,
          tvPeriodCaption);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a failure at the
    // last step reports an entry of id/tvPeriodCaption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
