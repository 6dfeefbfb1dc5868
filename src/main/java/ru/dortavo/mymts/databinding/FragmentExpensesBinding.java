/*
 * Gives typed access to the views of the fragment_expenses layout, rooted in a CoordinatorLayout
 * with an app bar, a pie chart, two recycler lists, five SkeletonLayout wrappers and filter and
 * period controls. inflate creates the tree and passes its root to bind. bind resolves twenty-one
 * children by ID, binds the included error layout through LayoutNetworkErrorRefreshBinding, and
 * takes clRoot directly from the root. A missing child stops the search and raises a
 * NullPointerException naming it; otherwise the private constructor stores every reference in a
 * final field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * ViewBinding for the fragment_expenses.xml file.
 */
public final class FragmentExpensesBinding implements ViewBinding {
  /**
   * Same object as clRoot; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearFilter;

  @NonNull
  public final ConstraintLayout clDateFilter;

  @NonNull
  public final ConstraintLayout clEmptyCaption;

  @NonNull
  public final ConstraintLayout clError;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so clRoot and getRoot() refer to
   * one view, and changes made through either affect both.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final AppBarLayout expensesAppBar;

  @NonNull
  public final AppCompatImageView ivFilter;

  /**
   * Despite its ll prefix this field is a binding of the included error layout, not a view; use
   * its getRoot() to reach the container view itself.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding llNetworkErrorContainer;

  @NonNull
  public final CollapsingToolbarLayout myTariffLayout;

  /**
   * Typed as PieChart, so chart-specific methods are available on this field without a cast.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView rvCategoriesSummary;

  @NonNull
  public final RecyclerView rvTransactions;

  /**
   * Five SkeletonLayout fields, slCategories through slTransactions, are resolved separately; bind
   * fails if any one of them is absent from the layout.
   */
  @NonNull
  public final SkeletonLayout slCategories;

  @NonNull
  public final SkeletonLayout slFilter;

  @NonNull
  public final SkeletonLayout slPieChart;

  @NonNull
  public final SkeletonLayout slTbFilter;

  @NonNull
  public final SkeletonLayout slTransactions;

  @NonNull
  public final Toolbar tbExpenses;

  @NonNull
  public final AppCompatTextView tvEmptyCaption;

  @NonNull
  public final AppCompatTextView tvFilterTitle;

  @NonNull
  public final AppCompatTextView tvPeriodCaption;

  @NonNull
  public final AppCompatTextView tvPeriodChange;

  /**
   * Parameters follow the alphabetical ID order that bind also uses for its lookups; rootView and
   * clRoot receive the same view.
   */
  private FragmentExpensesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnClearFilter, @NonNull ConstraintLayout clDateFilter,
      @NonNull ConstraintLayout clEmptyCaption, @NonNull ConstraintLayout clError,
      @NonNull CoordinatorLayout clRoot, @NonNull AppBarLayout expensesAppBar,
      @NonNull AppCompatImageView ivFilter,
      @NonNull LayoutNetworkErrorRefreshBinding llNetworkErrorContainer,
      @NonNull CollapsingToolbarLayout myTariffLayout, @NonNull PieChart pieChart,
      @NonNull RecyclerView rvCategoriesSummary, @NonNull RecyclerView rvTransactions,
      @NonNull SkeletonLayout slCategories, @NonNull SkeletonLayout slFilter,
      @NonNull SkeletonLayout slPieChart, @NonNull SkeletonLayout slTbFilter,
      @NonNull SkeletonLayout slTransactions, @NonNull Toolbar tbExpenses,
      @NonNull AppCompatTextView tvEmptyCaption, @NonNull AppCompatTextView tvFilterTitle,
      @NonNull AppCompatTextView tvPeriodCaption, @NonNull AppCompatTextView tvPeriodChange) {
    this.rootView = rootView;
    this.btnClearFilter = btnClearFilter;
    this.clDateFilter = clDateFilter;
    this.clEmptyCaption = clEmptyCaption;
    this.clError = clError;
    this.clRoot = clRoot;
    this.expensesAppBar = expensesAppBar;
    this.ivFilter = ivFilter;
    this.llNetworkErrorContainer = llNetworkErrorContainer;
    this.myTariffLayout = myTariffLayout;
    this.pieChart = pieChart;
    this.rvCategoriesSummary = rvCategoriesSummary;
    this.rvTransactions = rvTransactions;
    this.slCategories = slCategories;
    this.slFilter = slFilter;
    this.slPieChart = slPieChart;
    this.slTbFilter = slTbFilter;
    this.slTransactions = slTransactions;
    this.tbExpenses = tbExpenses;
    this.tvEmptyCaption = tvEmptyCaption;
    this.tvFilterTitle = tvFilterTitle;
    this.tvPeriodCaption = tvPeriodCaption;
    this.tvPeriodChange = tvPeriodChange;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false for attaching regardless of the argument, and attaching happens
   * through addView afterwards. That call needs a non-null parent, so passing true with null
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpensesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID in id before searching, so a break leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.btnClearFilter;
      AppCompatImageView btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.clDateFilter;
      ConstraintLayout clDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (clDateFilter == null) {
        break missingId;
      }

      id = R.id.clEmptyCaption;
      ConstraintLayout clEmptyCaption = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyCaption == null) {
        break missingId;
      }

      id = R.id.clError;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      // This cast has no null or type check and sits in the middle of the lookups. If the root is
      // not a CoordinatorLayout it throws ClassCastException, even when a later child such as
      // expensesAppBar is also absent.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.expensesAppBar;
      AppBarLayout expensesAppBar = ViewBindings.findChildViewById(rootView, id);
      if (expensesAppBar == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.llNetworkErrorContainer;
      // The included layout is fetched as a plain View because its own binding class, not this
      // one, resolves its internal children.
      View llNetworkErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkErrorContainer == null) {
        break missingId;
      }
      // LayoutNetworkErrorRefreshBinding.bind may throw its own missing-view exception, which
      // would surface before the lookups from myTariffLayout onward are tried.
      LayoutNetworkErrorRefreshBinding bindingLlNetworkErrorContainer = LayoutNetworkErrorRefreshBinding.bind(llNetworkErrorContainer);

      // The type here is CollapsingToolbarLayout from ru.dortavo.components, not the Material one.
      // Code written for the Material class will not compile against this field.
      id = R.id.myTariffLayout;
      CollapsingToolbarLayout myTariffLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTariffLayout == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rvCategoriesSummary;
      RecyclerView rvCategoriesSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesSummary == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.slCategories;
      SkeletonLayout slCategories = ViewBindings.findChildViewById(rootView, id);
      if (slCategories == null) {
        break missingId;
      }

      id = R.id.slFilter;
      SkeletonLayout slFilter = ViewBindings.findChildViewById(rootView, id);
      if (slFilter == null) {
        break missingId;
      }

      id = R.id.slPieChart;
      SkeletonLayout slPieChart = ViewBindings.findChildViewById(rootView, id);
      if (slPieChart == null) {
        break missingId;
      }

      id = R.id.slTbFilter;
      SkeletonLayout slTbFilter = ViewBindings.findChildViewById(rootView, id);
      if (slTbFilter == null) {
        break missingId;
      }

      id = R.id.slTransactions;
      SkeletonLayout slTransactions = ViewBindings.findChildViewById(rootView, id);
      if (slTransactions == null) {
        break missingId;
      }

      id = R.id.tbExpenses;
      Toolbar tbExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tbExpenses == null) {
        break missingId;
      }

      id = R.id.tvEmptyCaption;
      AppCompatTextView tvEmptyCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCaption == null) {
        break missingId;
      }

      id = R.id.tvFilterTitle;
      AppCompatTextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvPeriodCaption;
      AppCompatTextView tvPeriodCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodCaption == null) {
        break missingId;
      }

      id = R.id.tvPeriodChange;
      AppCompatTextView tvPeriodChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodChange == null) {
        break missingId;
      }

      // The root is cast again here and also passed as clRoot, so the binding holds the same
      // CoordinatorLayout in two fields.
      return new FragmentExpensesBinding((CoordinatorLayout) rootView, btnClearFilter, clDateFilter,
          clEmptyCaption, clError, clRoot, expensesAppBar, ivFilter, bindingLlNetworkErrorContainer,
          myTariffLayout, pieChart, rvCategoriesSummary, rvTransactions, slCategories, slFilter,
          slPieChart, slTbFilter, slTransactions, tbExpenses, tvEmptyCaption, tvFilterTitle,
          tvPeriodCaption, tvPeriodChange);
    }
    // For example, a layout lacking tvPeriodChange passes all twenty earlier lookups and fails
    // here with a message ending in id/tvPeriodChange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
