/*
 * Exposes the views of the fragment_enter_code layout: a RelativeLayout holding ten digit keys, a
 * remove key, an action button, an image button, a DotsViewModern view and a message text. inflate
 * produces the tree and delegates to bind. bind fetches all fifteen children in declaration order
 * and stops at the first absent one. The digit keys are separate fields named btn0 through btn9
 * rather than an array, so code that handles all of them must list each field.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.ui.view.DotsViewModern;

/**
 * ViewBinding for the fragment_enter_code.xml file.
 */
public final class FragmentEnterCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPincodeAction;

  /**
   * Unlike btn1 to btn9, this key is typed AppCompatTextView; since AppCompatTextView extends
   * TextView, it can still be handled alongside the others as a TextView.
   */
  @NonNull
  public final AppCompatTextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn8;

  @NonNull
  public final TextView btn9;

  /**
   * The field is camel case but its layout ID is btn_face_touch_id, as bind shows; search the
   * layout for that ID, not for the field name.
   */
  @NonNull
  public final AppCompatImageButton btnFaceTouchId;

  @NonNull
  public final AppCompatImageButton btnRemove;

  @NonNull
  public final DotsViewModern dotsView;

  @NonNull
  public final TextView message;

  /**
   * Arguments arrive in the same order bind looks them up; with fifteen views of few distinct
   * types, swapping two TextView arguments would still compile and mislabel keys.
   */
  private FragmentEnterCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btPincodeAction, @NonNull AppCompatTextView btn0, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4, @NonNull TextView btn5,
      @NonNull TextView btn6, @NonNull TextView btn7, @NonNull TextView btn8, @NonNull TextView btn9,
      @NonNull AppCompatImageButton btnFaceTouchId, @NonNull AppCompatImageButton btnRemove,
      @NonNull DotsViewModern dotsView, @NonNull TextView message) {
    this.rootView = rootView;
    this.btPincodeAction = btPincodeAction;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnFaceTouchId = btnFaceTouchId;
    this.btnRemove = btnRemove;
    this.dotsView = dotsView;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater; when attachToParent is true the root is added
   * with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and the first break ends the search. If both btn3 and
    // message were absent, the exception would name btn3.
    missingId: {
      id = R.id.btPincodeAction;
      Button btPincodeAction = ViewBindings.findChildViewById(rootView, id);
      if (btPincodeAction == null) {
        break missingId;
      }

      id = R.id.btn0;
      AppCompatTextView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      TextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      TextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      TextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      TextView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      TextView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      TextView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_face_touch_id;
      AppCompatImageButton btnFaceTouchId = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceTouchId == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.dotsView;
      DotsViewModern dotsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; anything else
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentEnterCodeBinding((RelativeLayout) rootView, btPincodeAction, btn0, btn1,
          btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnFaceTouchId, btnRemove, dotsView,
          message);
    }
    // Resolves the failing ID to its resource name so the exception text identifies the view, for
    // example a message ending in id/dotsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
