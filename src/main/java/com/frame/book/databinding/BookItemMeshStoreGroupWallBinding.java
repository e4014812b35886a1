/*
 * Inflates or binds the book_item_mesh_store_group_wall layout, a LinearLayout root with three
 * required FrameLayout children. Both inflate overloads end in bind, which constructs the binding
 * only after finding flOne, flThree and flTwo, in that order. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookItemMeshStoreGroupWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flThree;

  @NonNull
  public final FrameLayout flTwo;

  /**
   * Arguments follow alphabetical id order, so flThree comes before flTwo. All three share the
   * FrameLayout type, so a swap would compile and bind the wrong container.
   */
  private BookItemMeshStoreGroupWallBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flOne, @NonNull FrameLayout flThree, @NonNull FrameLayout flTwo) {
    this.rootView = rootView;
    this.flOne = flOne;
    this.flThree = flThree;
    this.flTwo = flTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreGroupWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreGroupWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the LinearLayout root as the result handed to bind; parent only supplies
    // LayoutParams until the root is added below.
    View root = inflater.inflate(R.layout.book_item_mesh_store_group_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreGroupWallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flOne;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      // This is reached only when flOne exists; if flThree is absent, id stays R.id.flThree and
      // flTwo is never checked.
      id = R.id.flThree;
      FrameLayout flThree = ViewBindings.findChildViewById(rootView, id);
      if (flThree == null) {
        break missingId;
      }

      id = R.id.flTwo;
      FrameLayout flTwo = ViewBindings.findChildViewById(rootView, id);
      if (flTwo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new BookItemMeshStoreGroupWallBinding((LinearLayout) rootView, flOne, flThree, flTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
