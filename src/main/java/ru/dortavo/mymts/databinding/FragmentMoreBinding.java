/*
 * Binds R.layout.fragment_more, giving its screen typed references to the toolbar, a run of
 * OptionView entries, a skeleton placeholder, an error block and an included account header.
 * inflate builds the tree and passes its root to bind, the only route to the private constructor.
 * bind looks up each required id in a fixed order and throws a NullPointerException naming the
 * first one absent, so a returned binding never holds a null field. References are final and
 * belong to the one hierarchy they were found in.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.dortavo.components.views.OptionView;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clError;

  /**
   * Typed as plain View, so any view class with this id is accepted; divider1 is found under its
   * own separate id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * A binding over the included account layout, not a view; its inner widgets come from that
   * binding's fields.
   */
  @NonNull
  public final ItemAccountBinding header;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final Toolbar moreToolbar;

  /**
   * Nine OptionView fields follow, each filled from its own id; being one type, they depend on
   * bind passing them in constructor order.
   */
  @NonNull
  public final OptionView ovLogout;

  @NonNull
  public final OptionView ovManageNumber;

  @NonNull
  public final OptionView ovNews;

  @NonNull
  public final OptionView ovOtherApps;

  @NonNull
  public final OptionView ovRoaming;

  @NonNull
  public final OptionView ovServiceCenter;

  @NonNull
  public final OptionView ovSettings;

  @NonNull
  public final OptionView ovSpeedtest;

  @NonNull
  public final OptionView ovSupport;

  @NonNull
  public final SkeletonLayout sktLayout;

  @NonNull
  public final AppCompatTextView tvBalanceError;

  private FragmentMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clError, @NonNull View divider, @NonNull View divider1,
      @NonNull ItemAccountBinding header, @NonNull AppCompatImageView ivError,
      @NonNull Toolbar moreToolbar, @NonNull OptionView ovLogout,
      @NonNull OptionView ovManageNumber, @NonNull OptionView ovNews,
      @NonNull OptionView ovOtherApps, @NonNull OptionView ovRoaming,
      @NonNull OptionView ovServiceCenter, @NonNull OptionView ovSettings,
      @NonNull OptionView ovSpeedtest, @NonNull OptionView ovSupport,
      @NonNull SkeletonLayout sktLayout, @NonNull AppCompatTextView tvBalanceError) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clError = clError;
    this.divider = divider;
    this.divider1 = divider1;
    this.header = header;
    this.ivError = ivError;
    this.moreToolbar = moreToolbar;
    this.ovLogout = ovLogout;
    this.ovManageNumber = ovManageNumber;
    this.ovNews = ovNews;
    this.ovOtherApps = ovOtherApps;
    this.ovRoaming = ovRoaming;
    this.ovServiceCenter = ovServiceCenter;
    this.ovSettings = ovSettings;
    this.ovSpeedtest = ovSpeedtest;
    this.ovSupport = ovSupport;
    this.sktLayout = sktLayout;
    this.tvBalanceError = tvBalanceError;
  }

  /**
   * Returns the same view handed to bind, typed as CoordinatorLayout instead of View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the root returned is this layout's own top view; a given parent
    // lends LayoutParams only, and attaching happens by hand just below, which needs that parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; since every break happens right after a failed
    // lookup, the value left here after the block is the missing one.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clError;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.divider;
      // A plain View result needs no cast to a narrower class, so unlike the typed lookups this
      // one cannot fail with ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ItemAccountBinding.bind checks the ids inside the include and may throw its own missing-id
      // error before the remaining lookups run.
      ItemAccountBinding bindingHeader = ItemAccountBinding.bind(header);

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.moreToolbar;
      Toolbar moreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbar == null) {
        break missingId;
      }

      id = R.id.ovLogout;
      OptionView ovLogout = ViewBindings.findChildViewById(rootView, id);
      if (ovLogout == null) {
        break missingId;
      }

      id = R.id.ovManageNumber;
      OptionView ovManageNumber = ViewBindings.findChildViewById(rootView, id);
      if (ovManageNumber == null) {
        break missingId;
      }

      id = R.id.ovNews;
      OptionView ovNews = ViewBindings.findChildViewById(rootView, id);
      if (ovNews == null) {
        break missingId;
      }

      id = R.id.ovOtherApps;
      OptionView ovOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (ovOtherApps == null) {
        break missingId;
      }

      id = R.id.ovRoaming;
      OptionView ovRoaming = ViewBindings.findChildViewById(rootView, id);
      if (ovRoaming == null) {
        break missingId;
      }

      id = R.id.ovServiceCenter;
      OptionView ovServiceCenter = ViewBindings.findChildViewById(rootView, id);
      if (ovServiceCenter == null) {
        break missingId;
      }

      id = R.id.ovSettings;
      OptionView ovSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovSettings == null) {
        break missingId;
      }

      id = R.id.ovSpeedtest;
      OptionView ovSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (ovSpeedtest == null) {
        break missingId;
      }

      id = R.id.ovSupport;
      OptionView ovSupport = ViewBindings.findChildViewById(rootView, id);
      if (ovSupport == null) {
        break missingId;
      }

      id = R.id.sktLayout;
      SkeletonLayout sktLayout = ViewBindings.findChildViewById(rootView, id);
      if (sktLayout == null) {
        break missingId;
      }

      id = R.id.tvBalanceError;
      AppCompatTextView tvBalanceError = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceError == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only now, after all eighteen lookups pass; argument
      // order must match the constructor, and with nine OptionView and two View values in a row a
      // swap would compile silently.
      return new FragmentMoreBinding((CoordinatorLayout) rootView, appBar, clError, divider,
          divider1, bindingHeader, ivError, moreToolbar, ovLogout, ovManageNumber, ovNews,
          ovOtherApps, ovRoaming, ovServiceCenter, ovSettings, ovSpeedtest, ovSupport, sktLayout,
          tvBalanceError);
    }
    // getResourceName converts the numeric id to its full resource name, so the message shows the
    // id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
