/*
 * Binds a full tariffs layout whose FrameLayout root holds an included error section, a
 * RecyclerView and a skeleton placeholder. inflate creates the tree from the layout resource and
 * calls bind. bind finds each child by id and wraps the included section in a nested
 * LayoutHomeDataErrorBinding, so callers reach its views through includeErrorTariff.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class LayoutTariffsAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutHomeDataErrorBinding includeErrorTariff;

  @NonNull
  public final RecyclerView rvTariff;

  @NonNull
  public final SkeletonLayout sktTariff;

  private LayoutTariffsAllBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutHomeDataErrorBinding includeErrorTariff, @NonNull RecyclerView rvTariff,
      @NonNull SkeletonLayout sktTariff) {
    this.rootView = rootView;
    this.includeErrorTariff = includeErrorTariff;
    this.rvTariff = rvTariff;
    this.sktTariff = sktTariff;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTariffsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tariffs_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTariffsAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeErrorTariff;
      // The included section is found as a plain View and then wrapped, because the field stores
      // its binding, not the view.
      View includeErrorTariff = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorTariff == null) {
        break missingId;
      }
      // The nested bind runs before rvTariff is looked up, so anything it throws propagates ahead
      // of a missing-id error for the later views.
      LayoutHomeDataErrorBinding binding_includeErrorTariff = LayoutHomeDataErrorBinding.bind(includeErrorTariff);

      id = R.id.rvTariff;
      RecyclerView rvTariff = ViewBindings.findChildViewById(rootView, id);
      if (rvTariff == null) {
        break missingId;
      }

      id = R.id.sktTariff;
      SkeletonLayout sktTariff = ViewBindings.findChildViewById(rootView, id);
      if (sktTariff == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are resolved.
      return new LayoutTariffsAllBinding((FrameLayout) rootView, binding_includeErrorTariff,
          rvTariff, sktTariff);
    }
    // For example, if sktTariff is absent, id is R.id.sktTariff and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
