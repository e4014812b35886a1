/*
 * Wraps the book_dialog_mesh_reader_more layout: a LinearLayout root holding five required
 * TextViews. inflate creates the view tree and passes its root to bind. bind finds each TextView
 * by ID, in the order the fields are declared, and builds the binding only if all five exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookDialogMeshReaderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvAddMark;

  @NonNull
  public final TextView tvDetailBook;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTest;

  private BookDialogMeshReaderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddBook, @NonNull TextView tvAddMark, @NonNull TextView tvDetailBook,
      @NonNull TextView tvFeedback, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.tvAddBook = tvAddBook;
    this.tvAddMark = tvAddMark;
    this.tvDetailBook = tvDetailBook;
    this.tvFeedback = tvFeedback;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogMeshReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller gets a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogMeshReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so the inflated root is returned even when it is added to parent.
    // A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.book_dialog_mesh_reader_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogMeshReaderMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id set to that lookup. If tvAddBook is present
    // but tvAddMark is missing, the three later views are never looked up, and the message names
    // tvAddMark.
    missingId: {
      id = R.id.tvAddBook;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tvAddMark;
      TextView tvAddMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMark == null) {
        break missingId;
      }

      id = R.id.tvDetailBook;
      TextView tvDetailBook = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBook == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new BookDialogMeshReaderMoreBinding((LinearLayout) rootView, tvAddBook, tvAddMark,
          tvDetailBook, tvFeedback, tvTest);
    }
    // Reached only by a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
