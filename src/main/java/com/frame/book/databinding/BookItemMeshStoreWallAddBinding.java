/*
 * Binds the book_item_mesh_store_wall_add layout, whose only bound view is its root FrameLayout,
 * so flOneAdd and getRoot() return the same object.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.book.R;

public final class BookItemMeshStoreWallAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOneAdd;

  private BookItemMeshStoreWallAddBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flOneAdd) {
    this.rootView = rootView;
    this.flOneAdd = flOneAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreWallAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreWallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.book_item_mesh_store_wall_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreWallAddBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root and a root that is not a FrameLayout are the
    // only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root itself is flOneAdd, so the cast throws ClassCastException if the
    // layout root is another type.
    FrameLayout flOneAdd = (FrameLayout) rootView;

    return new BookItemMeshStoreWallAddBinding((FrameLayout) rootView, flOneAdd);
  }
}
