/*
 * Gives typed access to the views of the tariff screen layout so callers avoid repeated lookups.
 * inflate builds the tree from R.layout.layout_tariffs_my and passes its root to bind. bind finds
 * each required child by id and turns the three included layouts into their own binding objects.
 * It then hands everything to the private constructor. The root must be a
 * VerticalSwipeRefreshLayout and doubles as the swipeRefresh field, so getRoot and swipeRefresh
 * return the same object.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.dortavo.components.views.VerticalSwipeRefreshLayout;
import ru.dortavo.ui.view.infinitePager.InfiniteBannerPager;

public final class LayoutTariffsMyBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final Barrier barrierTariff;

  @NonNull
  public final AppCompatButton btnChange;

  /**
   * The binding of the included item layout rather than the raw view, so that layout's children
   * are reached through this object.
   */
  @NonNull
  public final ItemTariffNewBinding include;

  /**
   * includeErrorBanners and includeErrorTariff share the LayoutHomeDataErrorBinding type but wrap
   * two separate includes with different ids, so each holds its own copy of that layout's views.
   */
  @NonNull
  public final LayoutHomeDataErrorBinding includeErrorBanners;

  @NonNull
  public final LayoutHomeDataErrorBinding includeErrorTariff;

  @NonNull
  public final InfiniteBannerPager pagerOffers;

  @NonNull
  public final SkeletonLayout sktBanner;

  @NonNull
  public final SkeletonLayout sktTariff;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  private LayoutTariffsMyBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull Barrier barrierTariff, @NonNull AppCompatButton btnChange,
      @NonNull ItemTariffNewBinding include,
      @NonNull LayoutHomeDataErrorBinding includeErrorBanners,
      @NonNull LayoutHomeDataErrorBinding includeErrorTariff,
      @NonNull InfiniteBannerPager pagerOffers, @NonNull SkeletonLayout sktBanner,
      @NonNull SkeletonLayout sktTariff, @NonNull VerticalSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.barrierTariff = barrierTariff;
    this.btnChange = btnChange;
    this.include = include;
    this.includeErrorBanners = includeErrorBanners;
    this.includeErrorTariff = includeErrorTariff;
    this.pagerOffers = pagerOffers;
    this.sktBanner = sktBanner;
    this.sktTariff = sktTariff;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTariffsMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it while false keeps the root
    // unattached; attaching is done by addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_tariffs_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTariffsMyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one breaks out to the error below.
    int id;
    // Lookups run in field order and stop at the first absent id; if both barrierTariff and
    // btnChange are missing, id still holds R.id.barrierTariff when the block is left, so the
    // message names that one.
    missingId: {
      id = R.id.barrierTariff;
      Barrier barrierTariff = ViewBindings.findChildViewById(rootView, id);
      if (barrierTariff == null) {
        break missingId;
      }

      id = R.id.btnChange;
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by ItemTariffNewBinding.bind; the
      // constructor stores that binding, not the view.
      ItemTariffNewBinding binding_include = ItemTariffNewBinding.bind(include);

      id = R.id.includeErrorBanners;
      View includeErrorBanners = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorBanners == null) {
        break missingId;
      }
      LayoutHomeDataErrorBinding binding_includeErrorBanners = LayoutHomeDataErrorBinding.bind(includeErrorBanners);

      id = R.id.includeErrorTariff;
      View includeErrorTariff = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorTariff == null) {
        break missingId;
      }
      LayoutHomeDataErrorBinding binding_includeErrorTariff = LayoutHomeDataErrorBinding.bind(includeErrorTariff);

      id = R.id.pagerOffers;
      InfiniteBannerPager pagerOffers = ViewBindings.findChildViewById(rootView, id);
      if (pagerOffers == null) {
        break missingId;
      }

      id = R.id.sktBanner;
      SkeletonLayout sktBanner = ViewBindings.findChildViewById(rootView, id);
      if (sktBanner == null) {
        break missingId;
      }

      id = R.id.sktTariff;
      SkeletonLayout sktTariff = ViewBindings.findChildViewById(rootView, id);
      if (sktTariff == null) {
        break missingId;
      }

      // The swipe layout needs no lookup because it is the root itself, so both constructor
      // arguments are the same object; a root of another type throws ClassCastException here,
      // after every child check has passed.
      VerticalSwipeRefreshLayout swipeRefresh = (VerticalSwipeRefreshLayout) rootView;

      return new LayoutTariffsMyBinding((VerticalSwipeRefreshLayout) rootView, barrierTariff,
          btnChange, binding_include, binding_includeErrorBanners, binding_includeErrorTariff,
          pagerOffers, sktBanner, sktTariff, swipeRefresh);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
