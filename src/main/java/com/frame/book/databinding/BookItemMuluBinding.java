/*
 * Holds the two children of the book_item_mulu layout, an ImageView ivHadDownload and a TextView
 * tvName, under a LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * both by id and returns the holder only if both exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookItemMuluBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHadDownload;

  @NonNull
  public final TextView tvName;

  private BookItemMuluBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHadDownload,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHadDownload = ivHadDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMuluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMuluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root; parent, if any, only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.book_item_mulu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMuluBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If ivHadDownload is found but tvName is not, id holds R.id.tvName when the block ends, so
    // that name goes into the message.
    missingId: {
      id = R.id.ivHadDownload;
      ImageView ivHadDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivHadDownload == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new BookItemMuluBinding((LinearLayout) rootView, ivHadDownload, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
