/*
 * Wraps the fragment_autopayments_cards layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order, and wraps the error
 * block as its own binding. An instance holds only references fixed at construction, so it stays
 * valid as long as that view tree does.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class FragmentAutopaymentsCardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This holds the binding of the included error block rather than a plain view, so that block's
   * own views are reached through its fields.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final AppCompatImageView ivAddNewCard;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final SkeletonLayout slMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentAutopaymentsCardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull AppCompatImageView ivAddNewCard, @NonNull NestedScrollView nsvContainer,
      @NonNull RecyclerView rvCards, @NonNull SkeletonLayout slMain,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar tb,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.errorNetwork = errorNetwork;
    this.ivAddNewCard = ivAddNewCard;
    this.nsvContainer = nsvContainer;
    this.rvCards = rvCards;
    this.slMain = slMain;
    this.swipeRefresh = swipeRefresh;
    this.tb = tb;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopaymentsCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopaymentsCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when the caller asked to attach, so
    // parent only supplies layout params and the addView below does the attaching. A caller
    // passing attachToParent true must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_autopayments_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaymentsCardsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each failed lookup jumps out of this block with id still set to the missing id, and only a
    // full pass reaches the return inside. If both tb and tvTitle were missing, the error names
    // tb, because it is checked first.
    missingId: {
      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.ivAddNewCard;
      AppCompatImageView ivAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewCard == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout; any other root type fails on this cast.
      return new FragmentAutopaymentsCardsBinding((CoordinatorLayout) rootView, binding_errorNetwork,
          ivAddNewCard, nsvContainer, rvCards, slMain, swipeRefresh, tb, tvEmpty, tvTitle);
    }
    // The numeric id becomes its full resource name, one ending in id/rvCards when rvCards is
    // absent, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
