/*
 * Binds a dialog layout whose root is a LinearLayout holding two TextViews. The inflate overloads
 * load the layout and pass the root to bind. bind looks up both text views by id and wraps them
 * with the root. If a text view cannot be found, bind throws a NullPointerException naming it, so
 * no caller ever sees a binding with a null field.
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

public final class BookDialogBookDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDownloadAllBook;

  @NonNull
  public final TextView tvDownloadHouXu;

  private BookDialogBookDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDownloadAllBook, @NonNull TextView tvDownloadHouXu) {
    this.rootView = rootView;
    this.tvDownloadAllBook = tvDownloadAllBook;
    this.tvDownloadHouXu = tvDownloadHouXu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogBookDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the root element are not applied as layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogBookDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.book_dialog_book_download, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogBookDownloadBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // tvDownloadAllBook is looked up first; if it is missing, id keeps its value and the search
      // stops before tvDownloadHouXu.
      id = R.id.tvDownloadAllBook;
      TextView tvDownloadAllBook = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAllBook == null) {
        break missingId;
      }

      id = R.id.tvDownloadHouXu;
      TextView tvDownloadHouXu = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHouXu == null) {
        break missingId;
      }

      // Unlike the FrameLayout-rooted dialogs, this root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new BookDialogBookDownloadBinding((LinearLayout) rootView, tvDownloadAllBook,
          tvDownloadHouXu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
