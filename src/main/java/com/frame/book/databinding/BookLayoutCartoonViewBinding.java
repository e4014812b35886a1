/*
 * Binds the book_layout_cartoon_view layout, a FrameLayout root holding the rvCartoon
 * CartoonRecyclerView and the tvState TextView, to public fields. Callers either inflate it
 * through one of the overloads or bind an existing tree. In both cases bind resolves the two
 * children before the private constructor runs.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.book.reader.image.CartoonRecyclerView;

public final class BookLayoutCartoonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CartoonRecyclerView rvCartoon;

  @NonNull
  public final TextView tvState;

  private BookLayoutCartoonViewBinding(@NonNull FrameLayout rootView,
      @NonNull CartoonRecyclerView rvCartoon, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.rvCartoon = rvCartoon;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookLayoutCartoonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLayoutCartoonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the FrameLayout root. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.book_layout_cartoon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLayoutCartoonViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.rvCartoon;
      CartoonRecyclerView rvCartoon = ViewBindings.findChildViewById(rootView, id);
      if (rvCartoon == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new BookLayoutCartoonViewBinding((FrameLayout) rootView, rvCartoon, tvState);
    }
    // Reached only after a break. id then holds whichever of R.id.rvCartoon or R.id.tvState
    // failed, and getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
