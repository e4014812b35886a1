/*
 * Binds the book_layout_cartoon_image_view layout to typed fields for a CartoonInnerImageView, an
 * error ImageView, a ProgressBar and the rlLoading RelativeLayout. Its views are inflated straight
 * into a parent that the caller supplies. The holder's root is that parent, so getRoot returns the
 * container passed to inflate rather than a new view. bind looks up the four ids in order and
 * reports the first one missing.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.book.reader.image.CartoonInnerImageView;

public final class BookLayoutCartoonImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CartoonInnerImageView imageView;

  @NonNull
  public final ImageView imageViewError;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlLoading;

  private BookLayoutCartoonImageViewBinding(@NonNull View rootView,
      @NonNull CartoonInnerImageView imageView, @NonNull ImageView imageViewError,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlLoading) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewError = imageViewError;
    this.pbLoading = pbLoading;
    this.rlLoading = rlLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookLayoutCartoonImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because this layout is only inflated into a container; a null parent stops
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. bind then searches
    // all of parent's descendants, so an earlier child of parent that has one of these ids may be
    // bound instead of the newly added view.
    inflater.inflate(R.layout.book_layout_cartoon_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BookLayoutCartoonImageViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.imageView;
      CartoonInnerImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewError;
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      // No cast is made here; the root stays a plain View, matching the parent passed to inflate.
      return new BookLayoutCartoonImageViewBinding(rootView, imageView, imageViewError, pbLoading,
          rlLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
