/*
 * Binds a home top banner layout, whose root is a FrameLayout, to typed fields for its banner
 * container, banner image, close button, skeleton placeholder and an InfiniteBannerPager. bind
 * must be given an inflated tree. It resolves the five children by id in declaration order and
 * builds the holder only if every one is present.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ru.dortavo.ui.view.infinitePager.InfiniteBannerPager;

public final class LayoutHomeTopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final AppCompatImageButton ivCloseBanner;

  @NonNull
  public final SkeletonLayout sktTopBanner;

  @NonNull
  public final InfiniteBannerPager vpSasma;

  private LayoutHomeTopBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBannerContainer, @NonNull ShapeableImageView ivBanner,
      @NonNull AppCompatImageButton ivCloseBanner, @NonNull SkeletonLayout sktTopBanner,
      @NonNull InfiniteBannerPager vpSasma) {
    this.rootView = rootView;
    this.clBannerContainer = clBannerContainer;
    this.ivBanner = ivBanner;
    this.ivCloseBanner = ivCloseBanner;
    this.sktTopBanner = sktTopBanner;
    this.vpSasma = vpSasma;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike bindings whose container is the root, clBannerContainer is a descendant of the
      // FrameLayout root and must be found by search.
      id = R.id.clBannerContainer;
      ConstraintLayout clBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBannerContainer == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivCloseBanner;
      AppCompatImageButton ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      id = R.id.sktTopBanner;
      SkeletonLayout sktTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (sktTopBanner == null) {
        break missingId;
      }

      id = R.id.vpSasma;
      // The assignment checks that the found view really is an InfiniteBannerPager; a view of
      // another type with this id throws ClassCastException.
      InfiniteBannerPager vpSasma = ViewBindings.findChildViewById(rootView, id);
      if (vpSasma == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only once all five lookups have succeeded.
      return new LayoutHomeTopBannerBinding((FrameLayout) rootView, clBannerContainer, ivBanner,
          ivCloseBanner, sktTopBanner, vpSasma);
    }
    // Only the first missing id is ever reported, because later ones are not looked up; for
    // example, without ivBanner the message names ivBanner even if vpSasma is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
