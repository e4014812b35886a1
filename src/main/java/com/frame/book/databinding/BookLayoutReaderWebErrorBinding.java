/*
 * Binds the web-error reader layout: a LinearLayout root, also exposed as llPageError, with a
 * title text view plus close and refresh round buttons. inflate inflates the layout and hands the
 * tree to bind, which resolves the three children in order and throws on the first one missing.
 * Its ids are a subset of those bound for the reader error layout, without the content text or the
 * other two buttons.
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

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookLayoutReaderWebErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPageError;

  @NonNull
  public final RoundButton rbClosePage;

  @NonNull
  public final RoundButton rbErrorRefresh;

  @NonNull
  public final TextView tvErrorTitle;

  private BookLayoutReaderWebErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPageError, @NonNull RoundButton rbClosePage,
      @NonNull RoundButton rbErrorRefresh, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.llPageError = llPageError;
    this.rbClosePage = rbClosePage;
    this.rbErrorRefresh = rbErrorRefresh;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookLayoutReaderWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLayoutReaderWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the parent's layout params
    // while leaving attachment to the caller. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.book_layout_reader_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLayoutReaderWebErrorBinding bind(@NonNull View rootView) {
    LinearLayout llPageError = (LinearLayout) rootView;

    int id;
    // A missing view breaks out with id set to its own id. For example, if tv_error_title is
    // absent after both buttons were found, the thrown message names that id.
    missingId: {
      id = R.id.rbClosePage;
      RoundButton rbClosePage = ViewBindings.findChildViewById(rootView, id);
      if (rbClosePage == null) {
        break missingId;
      }

      id = R.id.rbErrorRefresh;
      RoundButton rbErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rbErrorRefresh == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new BookLayoutReaderWebErrorBinding((LinearLayout) rootView, llPageError, rbClosePage,
          rbErrorRefresh, tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
