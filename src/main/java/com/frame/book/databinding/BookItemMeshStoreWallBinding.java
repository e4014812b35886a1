/*
 * Binds the book_item_mesh_store_wall layout, a LinearLayout root holding three FrameLayouts found
 * by id. inflate creates and binds in one step, and bind works on a view already inflated from
 * that layout. Each FrameLayout is resolved once and kept in a public field. If any of the three
 * is missing, bind throws a NullPointerException naming the first absent id.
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

public final class BookItemMeshStoreWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flThree;

  @NonNull
  public final FrameLayout flTwo;

  private BookItemMeshStoreWallBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOne,
      @NonNull FrameLayout flThree, @NonNull FrameLayout flTwo) {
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
  public static BookItemMeshStoreWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater regardless of attachToParent; the later addView attaches instead,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_item_mesh_store_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run flOne, flThree, flTwo, and id always holds the id being searched, so the break
    // reports the first missing one. Example: if only flOne exists, id is R.id.flThree when the
    // block is left, and the message names flThree, not flTwo.
    missingId: {
      id = R.id.flOne;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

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

      // Only reached with all three found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new BookItemMeshStoreWallBinding((LinearLayout) rootView, flOne, flThree, flTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
