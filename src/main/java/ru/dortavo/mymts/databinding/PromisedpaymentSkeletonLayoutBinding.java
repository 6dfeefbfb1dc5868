/*
 * Binds a layout whose root is a SkeletonLayout with no child lookups: bind takes an already
 * inflated view, checks it for null and stores it as both rootView and skeleton.
 */
package ru.dortavo.mymts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class PromisedpaymentSkeletonLayoutBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  @NonNull
  public final SkeletonLayout skeleton;

  private PromisedpaymentSkeletonLayoutBinding(@NonNull SkeletonLayout rootView,
      @NonNull SkeletonLayout skeleton) {
    this.rootView = rootView;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromisedpaymentSkeletonLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The skeleton is the root itself, so a root of any other type throws ClassCastException here.
    SkeletonLayout skeleton = (SkeletonLayout) rootView;

    return new PromisedpaymentSkeletonLayoutBinding((SkeletonLayout) rootView, skeleton);
  }
}
