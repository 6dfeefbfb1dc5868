/*
 * Holds typed references to the views of the fragment_tariffs_new layout, whose root must be a
 * LinearLayout. inflate inflates the layout and delegates to bind. bind looks up six views in
 * order, wraps errorNetwork in its own binding, and hands them to the private constructor. The
 * first missing id stops the lookup with a NullPointerException naming it.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.tabs.TabLayout;

import ru.dortavo.components.views.pager.BindingPager;

public final class FragmentTariffsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding: the view found under R.id.errorNetwork is passed to
   * LayoutNetworkErrorRefreshBinding.bind, and its children are reached through that binding.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  @NonNull
  public final BindingPager pager;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabSkeleton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the argument list in bind.
   */
  private FragmentTariffsNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNetworkErrorRefreshBinding errorNetwork, @NonNull BindingPager pager,
      @NonNull SkeletonLayout skeleton, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tabSkeleton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorNetwork = errorNetwork;
    this.pager = pager;
    this.skeleton = skeleton;
    this.tabLayout = tabLayout;
    this.tabSkeleton = tabSkeleton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is returned. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tariffs_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffsNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource id.
    int id;
    // Each failed lookup breaks here with id still set to the missing view's id. For example, if
    // tabLayout is absent, the errorNetwork, pager and skeleton lookups succeed and the message
    // names tabLayout.
    missingId: {
      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // The included layout is bound right after its null check, so its own missing children are
      // reported before pager is looked up.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.pager;
      BindingPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabSkeleton;
      LinearLayout tabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tabSkeleton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root passed to bind to be
      // a LinearLayout.
      return new FragmentTariffsNewBinding((LinearLayout) rootView, binding_errorNetwork, pager,
          skeleton, tabLayout, tabSkeleton, toolbar);
    }
    // id here is always the first id whose lookup returned null, turned into a resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
