/*
 * Binds the local-error reader layout, whose root doubles as llPageError and which holds one
 * required text view. inflate creates the tree and defers to bind, which throws a
 * NullPointerException naming the id if tvErrorContent is missing.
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

public final class BookLayoutReaderLocalErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPageError;

  @NonNull
  public final TextView tvErrorContent;

  private BookLayoutReaderLocalErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPageError, @NonNull TextView tvErrorContent) {
    this.rootView = rootView;
    this.llPageError = llPageError;
    this.tvErrorContent = tvErrorContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookLayoutReaderLocalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLayoutReaderLocalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.book_layout_reader_local_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLayoutReaderLocalErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout fails with
      // ClassCastException before any id check.
      LinearLayout llPageError = (LinearLayout) rootView;

      // The id here is tvErrorContent, a different resource from the tv_error_content looked up by
      // the reader error binding.
      id = R.id.tvErrorContent;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      return new BookLayoutReaderLocalErrorBinding((LinearLayout) rootView, llPageError,
          tvErrorContent);
    }
    // id still holds R.id.tvErrorContent here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
