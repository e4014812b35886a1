/*
 * Wraps the book_dialog_web_reader_more layout, a LinearLayout root with two required TextViews,
 * in a binding object. inflate creates the view tree, and bind resolves both children by id,
 * building the binding only if each is found.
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

public final class BookDialogWebReaderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvFeedback;

  private BookDialogWebReaderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddBook, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.tvAddBook = tvAddBook;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogWebReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogWebReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.book_dialog_web_reader_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogWebReaderMoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id.
    int id;
    // If tvAddBook is missing, the block exits with id equal to R.id.tvAddBook and tvFeedback is
    // not searched. If only tvFeedback is missing, id holds R.id.tvFeedback.
    missingId: {
      id = R.id.tvAddBook;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new BookDialogWebReaderMoreBinding((LinearLayout) rootView, tvAddBook, tvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
