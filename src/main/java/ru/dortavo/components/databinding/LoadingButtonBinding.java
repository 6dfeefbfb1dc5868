/*
 * Binds the views of the loading_button layout. inflate merges that layout into a given parent and
 * hands the parent to bind. bind looks up the progress bar and the text view by id beneath that
 * root and returns a holder exposing both. Because the layout is attached to the parent, the
 * parent itself becomes the binding's root view.
 */
package ru.dortavo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dortavo.components.R;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressHolder;

  @NonNull
  public final AppCompatTextView textHolder;

  private LoadingButtonBinding(@NonNull View rootView, @NonNull ProgressBar progressHolder,
      @NonNull AppCompatTextView textHolder) {
    this.rootView = rootView;
    this.progressHolder = progressHolder;
    this.textHolder = textHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent, so the lookup below has to search parent rather than a
    // separately inflated root.
    inflater.inflate(R.layout.loading_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Success returns from inside this block; the code after it runs only when a break signals a
    // missing view.
    missingId: {
      id = R.id.progressHolder;
      ProgressBar progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.textHolder;
      AppCompatTextView textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      return new LoadingButtonBinding(rootView, progressHolder, textHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
