/*
 * Gives the home screen typed, ready-made references to the views of R.layout.fragment_home, so
 * callers never look them up by id themselves. Both inflate overloads build the view tree and hand
 * its root to bind, which is the only path to the private constructor. bind finds each required
 * view by id in a fixed order, wraps included sub-layouts in their own binding objects, and passes
 * everything to the constructor. A single missing id aborts with a NullPointerException naming it,
 * so any returned instance has every field set. The references are final and stay tied to the one
 * hierarchy they were found in.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.OptionView;
import ru.dortavo.ui.view.infinitePager.InfiniteBannerPager;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind fills it by casting the view it was
   * given, so the layout's top element must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This field, countersError, shopError and topBannerError share the LayoutHomeDataErrorBinding
   * type, yet each wraps a different included view found under its own id, so their child views
   * are distinct objects.
   */
  @NonNull
  public final LayoutHomeDataErrorBinding bottomBannerError;

  @NonNull
  public final ConstraintLayout clCountersHeader;

  @NonNull
  public final LayoutHomeDataErrorBinding countersError;

  @NonNull
  public final LayoutHomeHeaderBinding header;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final LinearLayoutCompat llOptions;

  @NonNull
  public final OptionView ovBonus;

  @NonNull
  public final OptionView ovService;

  @NonNull
  public final OptionView ovTariff;

  @NonNull
  public final LayoutHomeRateAppBinding rateApp;

  @NonNull
  public final RecyclerView rvCounters;

  @NonNull
  public final RecyclerView rvShops;

  @NonNull
  public final LayoutHomeScoringBinding scoring;

  @NonNull
  public final LayoutHomeDataErrorBinding shopError;

  @NonNull
  public final SkeletonLayout sktBottomBanner;

  @NonNull
  public final SkeletonLayout sktCounters;

  @NonNull
  public final SkeletonLayout sktOptions;

  @NonNull
  public final SkeletonLayout sktShop;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Unlike homeToolbar, which is itself a Toolbar widget, this is a binding over the included view
   * with id toolbar; its widgets are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutHomeToolbarBinding toolbar;

  @NonNull
  public final LayoutHomeTopBannerBinding topBanner;

  @NonNull
  public final LayoutHomeDataErrorBinding topBannerError;

  @NonNull
  public final AppCompatTextView tvCounters;

  @NonNull
  public final TextView tvEmptyCounters;

  @NonNull
  public final AppCompatTextView tvRemains;

  @NonNull
  public final InfiniteBannerPager vpMainScreen;

  /**
   * Private, so instances come only from bind; it stores references without checks, relying on
   * bind having already proved each one non-null.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LayoutHomeDataErrorBinding bottomBannerError,
      @NonNull ConstraintLayout clCountersHeader,
      @NonNull LayoutHomeDataErrorBinding countersError, @NonNull LayoutHomeHeaderBinding header,
      @NonNull Toolbar homeToolbar, @NonNull LinearLayoutCompat llOptions,
      @NonNull OptionView ovBonus, @NonNull OptionView ovService, @NonNull OptionView ovTariff,
      @NonNull LayoutHomeRateAppBinding rateApp, @NonNull RecyclerView rvCounters,
      @NonNull RecyclerView rvShops, @NonNull LayoutHomeScoringBinding scoring,
      @NonNull LayoutHomeDataErrorBinding shopError, @NonNull SkeletonLayout sktBottomBanner,
      @NonNull SkeletonLayout sktCounters, @NonNull SkeletonLayout sktOptions,
      @NonNull SkeletonLayout sktShop, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull LayoutHomeToolbarBinding toolbar, @NonNull LayoutHomeTopBannerBinding topBanner,
      @NonNull LayoutHomeDataErrorBinding topBannerError, @NonNull AppCompatTextView tvCounters,
      @NonNull TextView tvEmptyCounters, @NonNull AppCompatTextView tvRemains,
      @NonNull InfiniteBannerPager vpMainScreen) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomBannerError = bottomBannerError;
    this.clCountersHeader = clCountersHeader;
    this.countersError = countersError;
    this.header = header;
    this.homeToolbar = homeToolbar;
    this.llOptions = llOptions;
    this.ovBonus = ovBonus;
    this.ovService = ovService;
    this.ovTariff = ovTariff;
    this.rateApp = rateApp;
    this.rvCounters = rvCounters;
    this.rvShops = rvShops;
    this.scoring = scoring;
    this.shopError = shopError;
    this.sktBottomBanner = sktBottomBanner;
    this.sktCounters = sktCounters;
    this.sktOptions = sktOptions;
    this.sktShop = sktShop;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
    this.topBannerError = topBannerError;
    this.tvCounters = tvCounters;
    this.tvEmptyCounters = tvEmptyCounters;
    this.tvRemains = tvRemains;
    this.vpMainScreen = vpMainScreen;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root have no container to be
   * resolved against; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not parent; a
    // non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand keeps root as the view bound below; passing true with a null parent fails
    // here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all the ids below, whether it came from inflate or
   * was inflated elsewhere; nothing is cached, so each call repeats every lookup.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found; the
    // code after the block reads it for the message.
    int id;
    // Leaving this block by break skips the constructor and falls through to the throw; reaching
    // its end means every lookup succeeded and the method has returned from inside.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView and its result is cast to the variable's type,
      // so a view with this id but another class fails with ClassCastException rather than the
      // missing-id error.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomBannerError;
      // Included layouts are found as a plain View and then wrapped by their own binding class,
      // whose bind can throw its own missing-id error for ids inside the include.
      View bottomBannerError = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerError == null) {
        break missingId;
      }
      LayoutHomeDataErrorBinding bindingBottomBannerError = LayoutHomeDataErrorBinding.bind(bottomBannerError);

      id = R.id.clCountersHeader;
      ConstraintLayout clCountersHeader = ViewBindings.findChildViewById(rootView, id);
      if (clCountersHeader == null) {
        break missingId;
      }

      id = R.id.countersError;
      View countersError = ViewBindings.findChildViewById(rootView, id);
      if (countersError == null) {
        break missingId;
      }
      LayoutHomeDataErrorBinding bindingCountersError = LayoutHomeDataErrorBinding.bind(countersError);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHomeHeaderBinding bindingHeader = LayoutHomeHeaderBinding.bind(header);

      id = R.id.homeToolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayoutCompat llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ovBonus;
      OptionView ovBonus = ViewBindings.findChildViewById(rootView, id);
      if (ovBonus == null) {
        break missingId;
      }

      id = R.id.ovService;
      OptionView ovService = ViewBindings.findChildViewById(rootView, id);
      if (ovService == null) {
        break missingId;
      }

      id = R.id.ovTariff;
      OptionView ovTariff = ViewBindings.findChildViewById(rootView, id);
      if (ovTariff == null) {
        break missingId;
      }

      id = R.id.rateApp;
      View rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }
      LayoutHomeRateAppBinding bindingRateApp = LayoutHomeRateAppBinding.bind(rateApp);

      id = R.id.rvCounters;
      RecyclerView rvCounters = ViewBindings.findChildViewById(rootView, id);
      if (rvCounters == null) {
        break missingId;
      }

      id = R.id.rvShops;
      RecyclerView rvShops = ViewBindings.findChildViewById(rootView, id);
      if (rvShops == null) {
        break missingId;
      }

      id = R.id.scoring;
      View scoring = ViewBindings.findChildViewById(rootView, id);
      if (scoring == null) {
        break missingId;
      }
      LayoutHomeScoringBinding bindingScoring = LayoutHomeScoringBinding.bind(scoring);

      id = R.id.shopError;
      View shopError = ViewBindings.findChildViewById(rootView, id);
      if (shopError == null) {
        break missingId;
      }
      LayoutHomeDataErrorBinding bindingShopError = LayoutHomeDataErrorBinding.bind(shopError);

      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported: if sktShop and tvRemains were both absent, the message names sktShop.
      id = R.id.sktBottomBanner;
      SkeletonLayout sktBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (sktBottomBanner == null) {
        break missingId;
      }

      id = R.id.sktCounters;
      SkeletonLayout sktCounters = ViewBindings.findChildViewById(rootView, id);
      if (sktCounters == null) {
        break missingId;
      }

      id = R.id.sktOptions;
      SkeletonLayout sktOptions = ViewBindings.findChildViewById(rootView, id);
      if (sktOptions == null) {
        break missingId;
      }

      id = R.id.sktShop;
      SkeletonLayout sktShop = ViewBindings.findChildViewById(rootView, id);
      if (sktShop == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutHomeToolbarBinding bindingToolbar = LayoutHomeToolbarBinding.bind(toolbar);

      id = R.id.topBanner;
      View topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }
      LayoutHomeTopBannerBinding bindingTopBanner = LayoutHomeTopBannerBinding.bind(topBanner);

      id = R.id.topBannerError;
      View topBannerError = ViewBindings.findChildViewById(rootView, id);
      if (topBannerError == null) {
        break missingId;
      }
      LayoutHomeDataErrorBinding bindingTopBannerError = LayoutHomeDataErrorBinding.bind(topBannerError);

      id = R.id.tvCounters;
      AppCompatTextView tvCounters = ViewBindings.findChildViewById(rootView, id);
      if (tvCounters == null) {
        break missingId;
      }

      id = R.id.tvEmptyCounters;
      TextView tvEmptyCounters = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCounters == null) {
        break missingId;
      }

      id = R.id.tvRemains;
      AppCompatTextView tvRemains = ViewBindings.findChildViewById(rootView, id);
      if (tvRemains == null) {
        break missingId;
      }

      id = R.id.vpMainScreen;
      InfiniteBannerPager vpMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (vpMainScreen == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes only after all lookups pass, so a root of another type
      // fails here with ClassCastException. Arguments must follow the constructor's parameter
      // order; four LayoutHomeDataErrorBinding, four SkeletonLayout and two RecyclerView values
      // sit side by side, so swapping two of a kind would still compile.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appbar, bindingBottomBannerError,
          clCountersHeader, bindingCountersError, bindingHeader, homeToolbar, llOptions, ovBonus,
          ovService, ovTariff, bindingRateApp, rvCounters, rvShops, bindingScoring,
          bindingShopError, sktBottomBanner, sktCounters, sktOptions, sktShop, swipeLayout,
          bindingToolbar, bindingTopBanner, bindingTopBannerError, tvCounters, tvEmptyCounters,
          tvRemains, vpMainScreen);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable, for example one ending in id/rvShops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
