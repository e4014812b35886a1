/*
 * Wraps the book_dialog_local_reader_more layout, whose root must be a LinearLayout, and holds its
 * single required child, tvChangeCharset. Both inflate overloads end in bind, and bind can also be
 * called directly on a view that is already inflated. Binding either returns a complete instance
 * or throws, so no field is ever null.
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

public final class BookDialogLocalReaderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChangeCharset;

  private BookDialogLocalReaderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChangeCharset) {
    this.rootView = rootView;
    this.tvChangeCharset = tvChangeCharset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogLocalReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogLocalReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand below so that the returned view is the inflated root, not the parent. If attachToParent
    // is true, the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.book_dialog_local_reader_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogLocalReaderMoreBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.tvChangeCharset;
      TextView tvChangeCharset = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCharset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new BookDialogLocalReaderMoreBinding((LinearLayout) rootView, tvChangeCharset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
