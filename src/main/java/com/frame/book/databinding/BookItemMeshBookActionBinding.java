/*
 * Gives typed access to the two children of the book_item_mesh_book_action layout, an ImageView
 * and a TextView under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * looks up both children by id and either returns a binding or throws an exception naming the
 * first id it did not find.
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

public final class BookItemMeshBookActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionImg;

  @NonNull
  public final TextView tvActionName;

  private BookItemMeshBookActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActionImg, @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.ivActionImg = ivActionImg;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshBookActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshBookActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. When attachToParent is true, the root is added by
    // hand and parent must be non-null.
    View root = inflater.inflate(R.layout.book_item_mesh_book_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshBookActionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ivActionImg is checked first, so if both children are absent the exception names only
      // ivActionImg.
      id = R.id.ivActionImg;
      ImageView ivActionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivActionImg == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a LinearLayout.
      return new BookItemMeshBookActionBinding((LinearLayout) rootView, ivActionImg, tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
