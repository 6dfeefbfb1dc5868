/*
 * Binds the fragment_servicedetail layout, mixing direct widget references with nested bindings
 * for included layouts. Six of the children (btnLink, errorNetwork and the four param option
 * slots) are each found as a plain View and then wrapped by their own binding class's bind. The
 * other children are stored as found. Every lookup is made against the root and runs in a fixed
 * order, and the first missing id aborts the whole bind with a NullPointerException naming it. The
 * result is immutable, so callers reach the nested views through the nested binding fields, not
 * through this object's direct fields.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.LoadingButton;

public final class FragmentServicedetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding, not a view. Its root is the view with id btnLink, and its own children are
   * reached through its fields.
   */
  @NonNull
  public final LayoutButtonLinkBinding btnLink;

  @NonNull
  public final AppCompatTextView btnPresentation;

  @NonNull
  public final AppCompatButton btnProcessSubscribe;

  @NonNull
  public final AppCompatButton btnProcessUnsubscribe;

  @NonNull
  public final LoadingButton btnSubscribe;

  @NonNull
  public final LoadingButton btnUnsubscribe;

  /**
   * A nested binding over the view with id errorNetwork. The same binding class is used for the
   * errorNetwork slot in the services screen binding.
   */
  @NonNull
  public final LayoutNetworkErrorRefreshBinding errorNetwork;

  /**
   * The row container and its left and right option bindings are found separately against the
   * root. This code uses no parent-child link between them.
   */
  @NonNull
  public final LinearLayout firstParam;

  /**
   * firstParamLeft, firstParamRight, secondParamLeft and secondParamRight are four separate
   * instances of the same binding class, each wrapping a different root view.
   */
  @NonNull
  public final LayoutServiceOptionBinding firstParamLeft;

  @NonNull
  public final LayoutServiceOptionBinding firstParamRight;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final LinearLayout secondParam;

  @NonNull
  public final LayoutServiceOptionBinding secondParamLeft;

  @NonNull
  public final LayoutServiceOptionBinding secondParamRight;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final SwipeRefreshLayout srService;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionHeader;

  @NonNull
  public final TextView tvFullDescription;

  private FragmentServicedetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutButtonLinkBinding btnLink,
      @NonNull AppCompatTextView btnPresentation, @NonNull AppCompatButton btnProcessSubscribe,
      @NonNull AppCompatButton btnProcessUnsubscribe, @NonNull LoadingButton btnSubscribe,
      @NonNull LoadingButton btnUnsubscribe, @NonNull LayoutNetworkErrorRefreshBinding errorNetwork,
      @NonNull LinearLayout firstParam, @NonNull LayoutServiceOptionBinding firstParamLeft,
      @NonNull LayoutServiceOptionBinding firstParamRight, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout llContent, @NonNull RecyclerView rvDetails,
      @NonNull LinearLayout secondParam, @NonNull LayoutServiceOptionBinding secondParamLeft,
      @NonNull LayoutServiceOptionBinding secondParamRight, @NonNull SkeletonLayout skeleton,
      @NonNull SwipeRefreshLayout srService, @NonNull Toolbar toolbar,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionHeader,
      @NonNull TextView tvFullDescription) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnLink = btnLink;
    this.btnPresentation = btnPresentation;
    this.btnProcessSubscribe = btnProcessSubscribe;
    this.btnProcessUnsubscribe = btnProcessUnsubscribe;
    this.btnSubscribe = btnSubscribe;
    this.btnUnsubscribe = btnUnsubscribe;
    this.errorNetwork = errorNetwork;
    this.firstParam = firstParam;
    this.firstParamLeft = firstParamLeft;
    this.firstParamRight = firstParamRight;
    this.frameLayout = frameLayout;
    this.llContent = llContent;
    this.rvDetails = rvDetails;
    this.secondParam = secondParam;
    this.secondParamLeft = secondParamLeft;
    this.secondParamRight = secondParamRight;
    this.skeleton = skeleton;
    this.srService = srService;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvDescriptionHeader = tvDescriptionHeader;
    this.tvFullDescription = tvFullDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root gets no LayoutParams from a container
    // until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the inflated root. Passing true
    // to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_servicedetail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicedetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnLink;
      // Looked up as a plain View because only the nested binding depends on the included layout's
      // root type. The type check is left to that binding's own bind.
      View btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }
      // Called right after its own null check, before any later id is looked up. If the included
      // layout lacks one of its own children, that nested bind's exception escapes from here and
      // names the nested id, even when later ids in this layout are also missing.
      LayoutButtonLinkBinding binding_btnLink = LayoutButtonLinkBinding.bind(btnLink);

      id = R.id.btnPresentation;
      AppCompatTextView btnPresentation = ViewBindings.findChildViewById(rootView, id);
      if (btnPresentation == null) {
        break missingId;
      }

      id = R.id.btnProcessSubscribe;
      AppCompatButton btnProcessSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessSubscribe == null) {
        break missingId;
      }

      id = R.id.btnProcessUnsubscribe;
      AppCompatButton btnProcessUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessUnsubscribe == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      LoadingButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnUnsubscribe;
      LoadingButton btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      id = R.id.errorNetwork;
      View errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }
      // Same pattern as btnLink. A failure inside the nested bind escapes directly and skips this
      // method's own error message.
      LayoutNetworkErrorRefreshBinding binding_errorNetwork = LayoutNetworkErrorRefreshBinding.bind(errorNetwork);

      id = R.id.firstParam;
      LinearLayout firstParam = ViewBindings.findChildViewById(rootView, id);
      if (firstParam == null) {
        break missingId;
      }

      id = R.id.firstParamLeft;
      View firstParamLeft = ViewBindings.findChildViewById(rootView, id);
      if (firstParamLeft == null) {
        break missingId;
      }
      // The left and right option slots of both rows repeat this pattern. Each slot must exist by
      // id and must also hold all the children its binding class requires.
      LayoutServiceOptionBinding binding_firstParamLeft = LayoutServiceOptionBinding.bind(firstParamLeft);

      id = R.id.firstParamRight;
      View firstParamRight = ViewBindings.findChildViewById(rootView, id);
      if (firstParamRight == null) {
        break missingId;
      }
      LayoutServiceOptionBinding binding_firstParamRight = LayoutServiceOptionBinding.bind(firstParamRight);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.secondParam;
      LinearLayout secondParam = ViewBindings.findChildViewById(rootView, id);
      if (secondParam == null) {
        break missingId;
      }

      id = R.id.secondParamLeft;
      View secondParamLeft = ViewBindings.findChildViewById(rootView, id);
      if (secondParamLeft == null) {
        break missingId;
      }
      LayoutServiceOptionBinding binding_secondParamLeft = LayoutServiceOptionBinding.bind(secondParamLeft);

      id = R.id.secondParamRight;
      View secondParamRight = ViewBindings.findChildViewById(rootView, id);
      if (secondParamRight == null) {
        break missingId;
      }
      LayoutServiceOptionBinding binding_secondParamRight = LayoutServiceOptionBinding.bind(secondParamRight);

      id = R.id.skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.srService;
      SwipeRefreshLayout srService = ViewBindings.findChildViewById(rootView, id);
      if (srService == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionHeader;
      TextView tvDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.tvFullDescription;
      TextView tvFullDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDescription == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several parameters
      // share a type, such as the four LayoutServiceOptionBinding values and the two LoadingButton
      // values, so swapping two of them would still compile but would wire the wrong views.
      return new FragmentServicedetailBinding((ConstraintLayout) rootView, appBar,
          binding_btnLink, btnPresentation, btnProcessSubscribe, btnProcessUnsubscribe,
          btnSubscribe, btnUnsubscribe, binding_errorNetwork, firstParam, binding_firstParamLeft,
          binding_firstParamRight, frameLayout, llContent, rvDetails, secondParam,
          binding_secondParamLeft, binding_secondParamRight, skeleton, srService, toolbar,
          tvDescription, tvDescriptionHeader, tvFullDescription);
    }
    // Reached only by a break inside the block, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
