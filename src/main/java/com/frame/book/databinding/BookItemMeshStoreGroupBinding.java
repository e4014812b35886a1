/*
 * Inflates or binds the book_item_mesh_store_group layout, whose root is a HorizontalScrollView,
 * and exposes its one required child llGroup. inflate always ends in bind, which builds the
 * binding only after llGroup is found and otherwise throws NullPointerException naming the id.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookItemMeshStoreGroupBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout llGroup;

  private BookItemMeshStoreGroupBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout llGroup) {
    this.rootView = rootView;
    this.llGroup = llGroup;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the scroll view itself, not parent, is returned and bound;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.book_item_mesh_store_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      // The cast requires the bound view to be a HorizontalScrollView, otherwise
      // ClassCastException is thrown.
      return new BookItemMeshStoreGroupBinding((HorizontalScrollView) rootView, llGroup);
    }
    // This is reached only by the break above, so id here is always R.id.llGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
