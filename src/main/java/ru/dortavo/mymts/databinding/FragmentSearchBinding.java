/*
 * Builds a typed holder for the fragment_search layout, either inflating the layout or wrapping a
 * view tree that already exists. The three-argument inflate builds the tree without attaching it,
 * adds it to the parent only when asked, and then hands the tree to bind. bind looks up ten
 * required child views in a fixed order and stores each one in a final field, so every field is
 * set once and never changes. The first id that cannot be found stops the lookup, and that id is
 * reported by its resource name in a NullPointerException.
 */
package ru.dortavo.mymts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.mts.client.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final ConstraintLayout clNetworkError;

  @NonNull
  public final ConstraintLayout clSearchError;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorMsg;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView errorTitle;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final RecyclerView rvSearch;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView4, @NonNull ConstraintLayout clNetworkError,
      @NonNull ConstraintLayout clSearchError, @NonNull AppCompatImageView errorIcon,
      @NonNull AppCompatTextView errorMsg, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView errorTitle, @NonNull AppCompatEditText etSearch,
      @NonNull ProgressBar pbSearch, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.clNetworkError = clNetworkError;
    this.clSearchError = clSearchError;
    this.errorIcon = errorIcon;
    this.errorMsg = errorMsg;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.etSearch = etSearch;
    this.pbSearch = pbSearch;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root,
    // so the root's layout_ attributes are not applied until some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies LayoutParams for the root.
    // With true, inflate would return the parent instead of the inflated root, and bind would then
    // look in the wrong view.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // parent is @Nullable, but this branch calls addView on it, so passing null together with true
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error path knows which
    // view was missing.
    int id;
    // Any break from this labeled block skips the return and falls through to the exception below.
    // Only a full run through every lookup builds the binding.
    missingId: {
      id = R.id.appCompatImageView4;
      // The generic return type of findChildViewById is inferred from the variable. If a view with
      // this id has another widget type, the assignment throws a ClassCastException instead of
      // reporting a missing id.
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.clNetworkError;
      ConstraintLayout clNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkError == null) {
        break missingId;
      }

      id = R.id.clSearchError;
      ConstraintLayout clSearchError = ViewBindings.findChildViewById(rootView, id);
      if (clSearchError == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      AppCompatTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // The root is cast only after all children have been found. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, and only when no child is
      // missing.
      return new FragmentSearchBinding((ConstraintLayout) rootView, appCompatImageView4,
          clNetworkError, clSearchError, errorIcon, errorMsg, errorText, errorTitle, etSearch,
          pbSearch, rvSearch);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, a
    // missing etSearch produces "Missing required view with ID: <package>:id/etSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
