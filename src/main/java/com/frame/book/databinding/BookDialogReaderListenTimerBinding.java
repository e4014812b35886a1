/*
 * Wraps the book_dialog_reader_listen_timer layout: a LinearLayout root with a RecyclerView, an
 * ImageView and a title TextView. Either inflate overload inflates the layout, optionally attaches
 * it, and passes the root to bind. bind resolves the three children by ID in order and fails on
 * the first absent one.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookDialogReaderListenTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * An ImageView despite its tv prefix. Its type follows the layout, not the name.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvTitle;

  private BookDialogReaderListenTimerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItems, @NonNull ImageView tvClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogReaderListenTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogReaderListenTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the returned view is the inflated root
    // whether or not it is added.
    View root = inflater.inflate(R.layout.book_dialog_reader_listen_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogReaderListenTimerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rvItems, tvClose, tvTitle. If only tvTitle is missing, the first two lookups
    // succeed and the exception names tvTitle.
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BookDialogReaderListenTimerBinding((LinearLayout) rootView, rvItems, tvClose,
          tvTitle);
    }
    // The resource name of the failed ID makes the exception message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
