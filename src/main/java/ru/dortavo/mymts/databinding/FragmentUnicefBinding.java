/*
 * Holds direct references to the views of one inflated layout whose root is a LinearLayout, so
 * callers can reach them without repeated lookups. Callers either go through inflate, which builds
 * the view tree and hands it to bind, or call bind on a tree they already have. bind looks up
 * every required child id once and passes the results to the private constructor, which only
 * stores them, so each public field is set once and never reassigned. If any id cannot be found,
 * no binding is built and bind throws instead.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentUnicefBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablUnicef;

  @NonNull
  public final Button btnUnicef;

  @NonNull
  public final ConstraintLayout clInfoContainer;

  /**
   * Thirteen SkeletonLayout fields start here, one for each id that bind looks up; this class only
   * finds and stores them and does not configure them.
   */
  @NonNull
  public final SkeletonLayout slBtnUnicef;

  @NonNull
  public final SkeletonLayout slDesc1;

  @NonNull
  public final SkeletonLayout slDesc10;

  @NonNull
  public final SkeletonLayout slDesc11;

  @NonNull
  public final SkeletonLayout slDesc2;

  @NonNull
  public final SkeletonLayout slDesc3;

  @NonNull
  public final SkeletonLayout slDesc4;

  @NonNull
  public final SkeletonLayout slDesc5;

  @NonNull
  public final SkeletonLayout slDesc6;

  @NonNull
  public final SkeletonLayout slDesc7;

  @NonNull
  public final SkeletonLayout slDesc8;

  @NonNull
  public final SkeletonLayout slDesc9;

  @NonNull
  public final SkeletonLayout slTitle;

  @NonNull
  public final Toolbar tbUnicef;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvButtonDesc;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnicefDesc;

  /**
   * Private, so bind is the only place a binding is built; every argument has already been checked
   * for null there, and the constructor just stores it.
   */
  private FragmentUnicefBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout ablUnicef,
      @NonNull Button btnUnicef, @NonNull ConstraintLayout clInfoContainer,
      @NonNull SkeletonLayout slBtnUnicef, @NonNull SkeletonLayout slDesc1,
      @NonNull SkeletonLayout slDesc10, @NonNull SkeletonLayout slDesc11,
      @NonNull SkeletonLayout slDesc2, @NonNull SkeletonLayout slDesc3,
      @NonNull SkeletonLayout slDesc4, @NonNull SkeletonLayout slDesc5,
      @NonNull SkeletonLayout slDesc6, @NonNull SkeletonLayout slDesc7,
      @NonNull SkeletonLayout slDesc8, @NonNull SkeletonLayout slDesc9,
      @NonNull SkeletonLayout slTitle, @NonNull Toolbar tbUnicef, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountDesc, @NonNull TextView tvButtonDesc, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneDesc, @NonNull TextView tvTitle, @NonNull TextView tvUnicefDesc) {
    this.rootView = rootView;
    this.ablUnicef = ablUnicef;
    this.btnUnicef = btnUnicef;
    this.clInfoContainer = clInfoContainer;
    this.slBtnUnicef = slBtnUnicef;
    this.slDesc1 = slDesc1;
    this.slDesc10 = slDesc10;
    this.slDesc11 = slDesc11;
    this.slDesc2 = slDesc2;
    this.slDesc3 = slDesc3;
    this.slDesc4 = slDesc4;
    this.slDesc5 = slDesc5;
    this.slDesc6 = slDesc6;
    this.slDesc7 = slDesc7;
    this.slDesc8 = slDesc8;
    this.slDesc9 = slDesc9;
    this.slTitle = slTitle;
    this.tbUnicef = tbUnicef;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvButtonDesc = tvButtonDesc;
    this.tvPhone = tvPhone;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvTitle = tvTitle;
    this.tvUnicefDesc = tvUnicefDesc;
  }

  /**
   * Returns the same view that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a parent; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentUnicefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnicefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root and not the parent; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_unicef, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true, parent must not be
    // null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnicefBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor and falling through
    // to the throw; when all lookups succeed, the return inside ends the method.
    missingId: {
      // The lookup order follows the field names compared as text, so slDesc10 and slDesc11 are
      // checked before slDesc2. If several views are missing, only the first one reached in this
      // order is reported.
      id = R.id.ablUnicef;
      // findChildViewById searches the views under rootView and returns null, rather than
      // throwing, when the id is absent.
      AppBarLayout ablUnicef = ViewBindings.findChildViewById(rootView, id);
      if (ablUnicef == null) {
        break missingId;
      }

      id = R.id.btnUnicef;
      Button btnUnicef = ViewBindings.findChildViewById(rootView, id);
      if (btnUnicef == null) {
        break missingId;
      }

      id = R.id.clInfoContainer;
      ConstraintLayout clInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContainer == null) {
        break missingId;
      }

      id = R.id.slBtnUnicef;
      SkeletonLayout slBtnUnicef = ViewBindings.findChildViewById(rootView, id);
      if (slBtnUnicef == null) {
        break missingId;
      }

      id = R.id.slDesc1;
      SkeletonLayout slDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc1 == null) {
        break missingId;
      }

      id = R.id.slDesc10;
      SkeletonLayout slDesc10 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc10 == null) {
        break missingId;
      }

      id = R.id.slDesc11;
      SkeletonLayout slDesc11 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc11 == null) {
        break missingId;
      }

      id = R.id.slDesc2;
      SkeletonLayout slDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc2 == null) {
        break missingId;
      }

      id = R.id.slDesc3;
      SkeletonLayout slDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc3 == null) {
        break missingId;
      }

      id = R.id.slDesc4;
      SkeletonLayout slDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc4 == null) {
        break missingId;
      }

      id = R.id.slDesc5;
      SkeletonLayout slDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc5 == null) {
        break missingId;
      }

      id = R.id.slDesc6;
      SkeletonLayout slDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc6 == null) {
        break missingId;
      }

      id = R.id.slDesc7;
      SkeletonLayout slDesc7 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc7 == null) {
        break missingId;
      }

      id = R.id.slDesc8;
      SkeletonLayout slDesc8 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc8 == null) {
        break missingId;
      }

      id = R.id.slDesc9;
      SkeletonLayout slDesc9 = ViewBindings.findChildViewById(rootView, id);
      if (slDesc9 == null) {
        break missingId;
      }

      id = R.id.slTitle;
      SkeletonLayout slTitle = ViewBindings.findChildViewById(rootView, id);
      if (slTitle == null) {
        break missingId;
      }

      id = R.id.tbUnicef;
      Toolbar tbUnicef = ViewBindings.findChildViewById(rootView, id);
      if (tbUnicef == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountDesc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tvButtonDesc;
      TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDesc == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneDesc;
      TextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnicefDesc;
      TextView tvUnicefDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnicefDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, after every lookup has already passed.
      return new FragmentUnicefBinding((LinearLayout) rootView, ablUnicef, btnUnicef,
          clInfoContainer, slBtnUnicef, slDesc1, slDesc10, slDesc11, slDesc2, slDesc3, slDesc4,
          slDesc5, slDesc6, slDesc7, slDesc8, slDesc9, slTitle, tbUnicef, tvAmount, tvAmountDesc,
          tvButtonDesc, tvPhone, tvPhoneDesc, tvTitle, tvUnicefDesc);
    }
    // Because each step sets id before it searches, id now holds the first id that was not found.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning a binding with null fields, so a caller never
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
