/*
 * Binds the two TextView children of a layout whose root is a LinearLayout. An inflated root goes
 * through bind just as an existing one does. bind returns an instance only when both ids resolve;
 * otherwise it throws with the resource name of the first missing one.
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

/** Interface class for a View Binding object associated with a single layout file. */
public final class BookDialogImageReaderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvDetailBook;

  private BookDialogImageReaderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddBook, @NonNull TextView tvDetailBook) {
    this.rootView = rootView;
    this.tvAddBook = tvAddBook;
    this.tvDetailBook = tvDetailBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogImageReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from one and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogImageReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_dialog_image_reader_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogImageReaderMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked before tvDetailBook, so if both are absent the exception reports tvAddBook.
      id = R.id.tvAddBook;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tvDetailBook;
      TextView tvDetailBook = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBook == null) {
        break missingId;
      }

      return new BookDialogImageReaderMoreBinding((LinearLayout) rootView, tvAddBook, tvDetailBook);
    }
    // getResourceName gives the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
