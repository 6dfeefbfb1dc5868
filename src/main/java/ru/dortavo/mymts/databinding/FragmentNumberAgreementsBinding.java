/*
 * Binds the number agreements layout: two action buttons, one of them a LoadingButton, a scroll
 * container, a content column, a RecyclerView and a toolbar, each held as a final typed field. The
 * inflate overloads produce the tree and delegate to bind. Bind resolves the six IDs in
 * alphabetical order and either constructs the binding or throws NullPointerException naming the
 * first ID it could not find. The root itself is not looked up but cast, so the layout's top view
 * must be a ConstraintLayout.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

import ru.dortavo.components.views.LoadingButton;

/**
 * Binding-класс для Layout {@link R.layout#fragment_number_agreements}.
 */
public final class FragmentNumberAgreementsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Typed as the LoadingButton view, so the layout must use that class under this ID or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * Only the RecyclerView view is held here. Setting its adapter and layout manager is left to
   * callers.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNumberAgreementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull LoadingButton btnConfirm,
      @NonNull LinearLayoutCompat llContent, @NonNull NestedScrollView nsvContainer,
      @NonNull RecyclerView rvItems, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llContent = llContent;
    this.nsvContainer = nsvContainer;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumberAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root. Attaching, when
    // asked, is done separately below.
    View root = inflater.inflate(R.layout.fragment_number_agreements, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberAgreementsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run from btnCancel to toolbar. The first one that returns null jumps past the
    // constructor with id still naming it; for example, an absent llContent is reported even if
    // rvItems is missing too.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentNumberAgreementsBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          llContent, nsvContainer, rvItems, toolbar);
    }
    // Looks up the human-readable name of the failing ID so the thrown message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
