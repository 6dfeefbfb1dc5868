/*
 * Binds the open-internet screen, which has seventeen views plus two included layouts, the counter
 * and the error block. Each included layout is exposed as its own binding object, and the rest are
 * final typed fields. The inflate overloads create the tree and pass it to bind. Bind resolves
 * every ID in string order of its name, so view10 and view11 are checked before view6. It binds
 * each include as soon as its container is found and constructs the binding only after all lookups
 * succeed. The first missing ID is reported through a NullPointerException, and the root must be a
 * ConstraintLayout because bind casts it.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Binding-класс для Layout {@link R.layout#fragment_open_internet}.
 */
public final class FragmentOpenInternetBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind obtains it by casting the view it was given, not by an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout barrier that lays out against referenced views. It has no content of its
   * own, but bind still requires it to exist.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final AppCompatButton btnTariff;

  /**
   * Binding for the layout included under ccCounter, created by that layout's own bind, so its
   * inner views come from that class.
   */
  @NonNull
  public final ItemCounterBinding ccCounter;

  /**
   * Error layout.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorLayout;

  /**
   * Positioning guide inside the ConstraintLayout. It must be present, as bind fails without it
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineCenter;

  /**
   * Skeleton.
   */
  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The title and value text views below are separate fields. Filling them is up to the caller;
   * bind only checks that they exist and have the AppCompatTextView type.
   */
  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvIntervalTitle;

  @NonNull
  public final AppCompatTextView tvIntervalValue;

  /**
   * Plain View fields with no narrower type, so bind accepts any view class under these IDs, and
   * callers can use only View methods on them.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Typed as a plain View like the numbered views, so any view class is accepted under this ID.
   */
  @NonNull
  public final View viewBarrier;

  private FragmentOpenInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull AppCompatButton btnTariff,
      @NonNull ItemCounterBinding ccCounter,
      @NonNull LayoutNetworkErrorRefreshBinding errorLayout,
      @NonNull Guideline guidelineCenter, @NonNull SkeletonLayout skeleton,
      @NonNull SwipeRefreshLayout srlContent, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAmountTitle, @NonNull AppCompatTextView tvAmountValue,
      @NonNull AppCompatTextView tvIntervalTitle, @NonNull AppCompatTextView tvIntervalValue,
      @NonNull View view10, @NonNull View view11, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull View view9, @NonNull View viewBarrier) {
    // Assignments only. Every argument was already checked non-null by bind, which is the sole
    // caller of this private constructor.
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.btnTariff = btnTariff;
    this.ccCounter = ccCounter;
    this.errorLayout = errorLayout;
    this.guidelineCenter = guidelineCenter;
    this.skeleton = skeleton;
    this.srlContent = srlContent;
    this.toolbar = toolbar;
    this.tvAmountTitle = tvAmountTitle;
    this.tvAmountValue = tvAmountValue;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvIntervalValue = tvIntervalValue;
    this.view10 = view10;
    this.view11 = view11;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
    this.viewBarrier = viewBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no container-derived layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the result is the layout root, which bind expects. The parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_open_internet, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenInternetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with id set to the failing ID, skipping every later
    // check and the constructor.
    missingId: {
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.btnTariff;
      AppCompatButton btnTariff = ViewBindings.findChildViewById(rootView, id);
      if (btnTariff == null) {
        break missingId;
      }

      id = R.id.ccCounter;
      // The include's top view is fetched as a plain View and then bound as an ItemCounterBinding,
      // which checks its own children.
      View ccCounter = ViewBindings.findChildViewById(rootView, id);
      if (ccCounter == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault inside the counter layout is reported by its
      // own bind ahead of any view missing further down.
      ItemCounterBinding binding_ccCounter = ItemCounterBinding.bind(ccCounter);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Same pattern as the counter. The error block's inner views are resolved here, in the
      // middle of the sequence.
      LayoutNetworkErrorRefreshBinding binding_errorLayout = LayoutNetworkErrorRefreshBinding.bind(errorLayout);

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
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

      id = R.id.tvAmountTitle;
      AppCompatTextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvIntervalTitle;
      AppCompatTextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tvIntervalValue;
      AppCompatTextView tvIntervalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalValue == null) {
        break missingId;
      }

      // String ordering puts view10 and view11 before view6 to view9. If view11 and view6 are both
      // absent, the message names view11.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all seventeen direct views and both includes are known to be
      // present.
      id = R.id.viewBarrier;
      View viewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewBarrier == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order with
      // the two nested bindings in their alphabetical slots.
      return new FragmentOpenInternetBinding((ConstraintLayout) rootView, barrier3, btnTariff,
          binding_ccCounter, binding_errorLayout, guidelineCenter, skeleton, srlContent, toolbar,
          tvAmountTitle, tvAmountValue, tvIntervalTitle, tvIntervalValue, view10, view11, view6,
          view7, view8, view9, viewBarrier);
    }
    // Converts the failing numeric ID to its resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
