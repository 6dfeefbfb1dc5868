/*
 * Binds the fragment_autopayment_scheduler layout to 34 typed public fields plus the root, so
 * callers reach every child without their own lookups. inflate inflates the layout and hands its
 * root to bind, or bind is called directly on an inflated root. bind checks the children one by
 * one in a fixed order, wraps the two included layouts in their own binding objects, and throws
 * naming the first id it cannot find. A returned instance therefore never holds a null field.
 * After construction it only keeps references, and getRoot returns the root ConstraintLayout.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.dortavo.components.views.InputTextTwoButtons;
import ru.dortavo.components.views.LoadingButton;

/**
 * The binding keeps references only; it sets no adapters, listeners or texts, so the owning code
 * must configure each view after bind returns.
 */
public final class FragmentAutopaymentSchedulerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier places itself at the outermost edge of the views it references and
   * draws nothing. It is held here because it carries an id in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LoadingButton btnApplyAutopay;

  @NonNull
  public final LoadingButton btnDeleteAutoPayment;

  /**
   * clMain is a ConstraintLayout found beneath the root. It is a different object from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The binding of the included bank card layout, the same type used by the card detail binding.
   * Reach its views through its own fields rather than through cvSingleBankCard as a view.
   */
  @NonNull
  public final LayoutAutopaymentBankCardBinding cvSingleBankCard;

  /**
   * The binding of the included network error layout; its getRoot is the view to show or hide as a
   * whole.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorLayout;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * setting visibility on this field shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupBalanceLimit;

  /**
   * Like groupBalanceLimit, changing this Group's visibility affects all views it references in
   * the layout, not just one.
   */
  @NonNull
  public final Group groupSchedulers;

  @NonNull
  public final LinearLayoutCompat llChosenDate;

  @NonNull
  public final LinearLayoutCompat llEveryType;

  @NonNull
  public final LinearLayoutCompat llPaymentsSystems;

  @NonNull
  public final NestedScrollView nsvMain;

  /**
   * The RecyclerView is held without an adapter or layout manager; the caller must attach both
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvCards;

  /**
   * A container from the skeletonlayout library that can cover its children with placeholder
   * shapes; switching between that state and the real content is left to callers.
   */
  @NonNull
  public final SkeletonLayout slMain;

  /**
   * The spinner is held without an adapter; its items must be supplied by the owning code.
   */
  @NonNull
  public final AppCompatSpinner spinnerSchedulersTypes;

  @NonNull
  public final Toolbar tbAutopayScheduler;

  /**
   * This field and the eleven below share the InputTextTwoButtons type, each bound to its own id,
   * so a caller must pick the field by name rather than by type.
   */
  @NonNull
  public final InputTextTwoButtons tilBalanceLimitSum;

  @NonNull
  public final InputTextTwoButtons tilEmailNotify;

  @NonNull
  public final InputTextTwoButtons tilOnceDayPaymentInterval;

  @NonNull
  public final InputTextTwoButtons tilPaymentChosenStartDate;

  @NonNull
  public final InputTextTwoButtons tilPaymentChosenStartTime;

  @NonNull
  public final InputTextTwoButtons tilPaymentEndDate;

  @NonNull
  public final InputTextTwoButtons tilPaymentEndTime;

  @NonNull
  public final InputTextTwoButtons tilPaymentStartDate;

  @NonNull
  public final InputTextTwoButtons tilPaymentStartTime;

  @NonNull
  public final InputTextTwoButtons tilPaymentTitle;

  @NonNull
  public final InputTextTwoButtons tilSmsNotify;

  @NonNull
  public final InputTextTwoButtons tilSum;

  @NonNull
  public final AppCompatTextView tvAllCardsTitle;

  @NonNull
  public final AppCompatTextView tvCardsTitle;

  @NonNull
  public final AppCompatTextView tvNotifyTypesTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTypesTitle;

  @NonNull
  public final AppCompatTextView tvUserPhone;

  /**
   * Private, so the only way to build an instance is bind, which rejects any null view before
   * reaching this constructor.
   */
  private FragmentAutopaymentSchedulerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LoadingButton btnApplyAutopay,
      @NonNull LoadingButton btnDeleteAutoPayment, @NonNull ConstraintLayout clMain,
      @NonNull LayoutAutopaymentBankCardBinding cvSingleBankCard,
      @NonNull LayoutNetworkErrorRefreshBinding errorLayout, @NonNull Group groupBalanceLimit,
      @NonNull Group groupSchedulers, @NonNull LinearLayoutCompat llChosenDate,
      @NonNull LinearLayoutCompat llEveryType, @NonNull LinearLayoutCompat llPaymentsSystems,
      @NonNull NestedScrollView nsvMain, @NonNull RecyclerView rvCards,
      @NonNull SkeletonLayout slMain, @NonNull AppCompatSpinner spinnerSchedulersTypes,
      @NonNull Toolbar tbAutopayScheduler, @NonNull InputTextTwoButtons tilBalanceLimitSum,
      @NonNull InputTextTwoButtons tilEmailNotify,
      @NonNull InputTextTwoButtons tilOnceDayPaymentInterval,
      @NonNull InputTextTwoButtons tilPaymentChosenStartDate,
      @NonNull InputTextTwoButtons tilPaymentChosenStartTime,
      @NonNull InputTextTwoButtons tilPaymentEndDate,
      @NonNull InputTextTwoButtons tilPaymentEndTime,
      @NonNull InputTextTwoButtons tilPaymentStartDate,
      @NonNull InputTextTwoButtons tilPaymentStartTime,
      @NonNull InputTextTwoButtons tilPaymentTitle, @NonNull InputTextTwoButtons tilSmsNotify,
      @NonNull InputTextTwoButtons tilSum, @NonNull AppCompatTextView tvAllCardsTitle,
      @NonNull AppCompatTextView tvCardsTitle, @NonNull AppCompatTextView tvNotifyTypesTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTypesTitle,
      @NonNull AppCompatTextView tvUserPhone) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnApplyAutopay = btnApplyAutopay;
    this.btnDeleteAutoPayment = btnDeleteAutoPayment;
    this.clMain = clMain;
    this.cvSingleBankCard = cvSingleBankCard;
    this.errorLayout = errorLayout;
    this.groupBalanceLimit = groupBalanceLimit;
    this.groupSchedulers = groupSchedulers;
    this.llChosenDate = llChosenDate;
    this.llEveryType = llEveryType;
    this.llPaymentsSystems = llPaymentsSystems;
    this.nsvMain = nsvMain;
    this.rvCards = rvCards;
    this.slMain = slMain;
    this.spinnerSchedulersTypes = spinnerSchedulersTypes;
    this.tbAutopayScheduler = tbAutopayScheduler;
    this.tilBalanceLimitSum = tilBalanceLimitSum;
    this.tilEmailNotify = tilEmailNotify;
    this.tilOnceDayPaymentInterval = tilOnceDayPaymentInterval;
    this.tilPaymentChosenStartDate = tilPaymentChosenStartDate;
    this.tilPaymentChosenStartTime = tilPaymentChosenStartTime;
    this.tilPaymentEndDate = tilPaymentEndDate;
    this.tilPaymentEndTime = tilPaymentEndTime;
    this.tilPaymentStartDate = tilPaymentStartDate;
    this.tilPaymentStartTime = tilPaymentStartTime;
    this.tilPaymentTitle = tilPaymentTitle;
    this.tilSmsNotify = tilSmsNotify;
    this.tilSum = tilSum;
    this.tvAllCardsTitle = tvAllCardsTitle;
    this.tvCardsTitle = tvCardsTitle;
    this.tvNotifyTypesTitle = tvNotifyTypesTitle;
    this.tvTitle = tvTitle;
    this.tvTypesTitle = tvTypesTitle;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopaymentSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopaymentSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent's layout parameters apply to root while
    // returning root itself, the base bind searches under.
    View root = inflater.inflate(R.layout.fragment_autopayment_scheduler, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaymentSchedulerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so any break below leaves it holding the id of the first
    // view not found. The order of these steps decides which one is reported when several are
    // missing.
    missingId: {
      id = R.id.barrier;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself.
      // Helpers like Barrier and Group are found this way too, because they are views with ids.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnApplyAutopay;
      LoadingButton btnApplyAutopay = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyAutopay == null) {
        break missingId;
      }

      id = R.id.btnDeleteAutoPayment;
      LoadingButton btnDeleteAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAutoPayment == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvSingleBankCard;
      // The included layout is found as a plain View first, because the binding needs its root
      // rather than a typed widget.
      View cvSingleBankCard = ViewBindings.findChildViewById(rootView, id);
      if (cvSingleBankCard == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw its own
      // missing-view error before the lookups below run.
      LayoutAutopaymentBankCardBinding binding_cvSingleBankCard = LayoutAutopaymentBankCardBinding.bind(cvSingleBankCard);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Same pattern as cvSingleBankCard: a failure inside the included layout surfaces from this
      // nested bind with that layout's id.
      LayoutNetworkErrorRefreshBinding binding_errorLayout = LayoutNetworkErrorRefreshBinding.bind(errorLayout);

      id = R.id.groupBalanceLimit;
      Group groupBalanceLimit = ViewBindings.findChildViewById(rootView, id);
      if (groupBalanceLimit == null) {
        break missingId;
      }

      id = R.id.groupSchedulers;
      Group groupSchedulers = ViewBindings.findChildViewById(rootView, id);
      if (groupSchedulers == null) {
        break missingId;
      }

      id = R.id.llChosenDate;
      LinearLayoutCompat llChosenDate = ViewBindings.findChildViewById(rootView, id);
      if (llChosenDate == null) {
        break missingId;
      }

      id = R.id.llEveryType;
      LinearLayoutCompat llEveryType = ViewBindings.findChildViewById(rootView, id);
      if (llEveryType == null) {
        break missingId;
      }

      id = R.id.llPaymentsSystems;
      LinearLayoutCompat llPaymentsSystems = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentsSystems == null) {
        break missingId;
      }

      id = R.id.nsvMain;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.slMain;
      SkeletonLayout slMain = ViewBindings.findChildViewById(rootView, id);
      if (slMain == null) {
        break missingId;
      }

      id = R.id.spinnerSchedulersTypes;
      AppCompatSpinner spinnerSchedulersTypes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSchedulersTypes == null) {
        break missingId;
      }

      id = R.id.tbAutopayScheduler;
      Toolbar tbAutopayScheduler = ViewBindings.findChildViewById(rootView, id);
      if (tbAutopayScheduler == null) {
        break missingId;
      }

      id = R.id.tilBalanceLimitSum;
      InputTextTwoButtons tilBalanceLimitSum = ViewBindings.findChildViewById(rootView, id);
      if (tilBalanceLimitSum == null) {
        break missingId;
      }

      id = R.id.tilEmailNotify;
      InputTextTwoButtons tilEmailNotify = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailNotify == null) {
        break missingId;
      }

      id = R.id.tilOnceDayPaymentInterval;
      InputTextTwoButtons tilOnceDayPaymentInterval = ViewBindings.findChildViewById(rootView, id);
      if (tilOnceDayPaymentInterval == null) {
        break missingId;
      }

      id = R.id.tilPaymentChosenStartDate;
      InputTextTwoButtons tilPaymentChosenStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentChosenStartDate == null) {
        break missingId;
      }

      id = R.id.tilPaymentChosenStartTime;
      InputTextTwoButtons tilPaymentChosenStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentChosenStartTime == null) {
        break missingId;
      }

      id = R.id.tilPaymentEndDate;
      InputTextTwoButtons tilPaymentEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentEndDate == null) {
        break missingId;
      }

      id = R.id.tilPaymentEndTime;
      InputTextTwoButtons tilPaymentEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentEndTime == null) {
        break missingId;
      }

      id = R.id.tilPaymentStartDate;
      InputTextTwoButtons tilPaymentStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentStartDate == null) {
        break missingId;
      }

      id = R.id.tilPaymentStartTime;
      InputTextTwoButtons tilPaymentStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentStartTime == null) {
        break missingId;
      }

      id = R.id.tilPaymentTitle;
      InputTextTwoButtons tilPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tilSmsNotify;
      InputTextTwoButtons tilSmsNotify = ViewBindings.findChildViewById(rootView, id);
      if (tilSmsNotify == null) {
        break missingId;
      }

      id = R.id.tilSum;
      InputTextTwoButtons tilSum = ViewBindings.findChildViewById(rootView, id);
      if (tilSum == null) {
        break missingId;
      }

      id = R.id.tvAllCardsTitle;
      AppCompatTextView tvAllCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCardsTitle == null) {
        break missingId;
      }

      id = R.id.tvCardsTitle;
      AppCompatTextView tvCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardsTitle == null) {
        break missingId;
      }

      id = R.id.tvNotifyTypesTitle;
      AppCompatTextView tvNotifyTypesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTypesTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypesTitle;
      AppCompatTextView tvTypesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypesTitle == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      AppCompatTextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; another root type fails
      // here with ClassCastException even though every child was found.
      return new FragmentAutopaymentSchedulerBinding((ConstraintLayout) rootView, barrier,
          btnApplyAutopay, btnDeleteAutoPayment, clMain, binding_cvSingleBankCard,
          binding_errorLayout, groupBalanceLimit, groupSchedulers, llChosenDate, llEveryType,
          llPaymentsSystems, nsvMain, rvCards, slMain, spinnerSchedulersTypes, tbAutopayScheduler,
          tilBalanceLimitSum, tilEmailNotify, tilOnceDayPaymentInterval, tilPaymentChosenStartDate,
          tilPaymentChosenStartTime, tilPaymentEndDate, tilPaymentEndTime, tilPaymentStartDate,
          tilPaymentStartTime, tilPaymentTitle, tilSmsNotify, tilSum, tvAllCardsTitle,
          tvCardsTitle, tvNotifyTypesTitle, tvTitle, tvTypesTitle, tvUserPhone);
    }
    // Example: if every lookup through tilSum succeeds but tvAllCardsTitle is absent, id holds
    // R.id.tvAllCardsTitle. The message then ends with its full resource name,
    // <package>:id/tvAllCardsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
