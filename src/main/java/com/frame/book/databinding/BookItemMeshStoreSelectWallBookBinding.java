/*
 * Holds direct references to the root RelativeLayout and four child views of the
 * book_item_mesh_store_select_wall_book layout. An instance is created only by inflate, which
 * builds the view tree and hands it to bind, or by bind on a view inflated elsewhere. bind
 * resolves each child by id once, so later code reads the public fields instead of repeating
 * lookups.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.GeneralImageView;

public final class BookItemMeshStoreSelectWallBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  @NonNull
  public final BookCoverView ivBookPic;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvReadProgress;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found non-null.
   */
  private BookItemMeshStoreSelectWallBookBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivBookPic,
      @NonNull TextView tvBookName, @NonNull TextView tvReadProgress) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivBookPic = ivBookPic;
    this.tvBookName = tvBookName;
    this.tvReadProgress = tvReadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreSelectWallBookBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root is created without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreSelectWallBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params. The
    // addView below does the attaching, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.book_item_mesh_store_select_wall_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreSelectWallBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that was not
    // found, and only the first missing view in this order is reported. Example: givSelect found
    // but ivBookPic absent leaves id at R.id.ivBookPic, even if both text views are also absent.
    missingId: {
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.ivBookPic;
      BookCoverView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvReadProgress;
      TextView tvReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReadProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new BookItemMeshStoreSelectWallBookBinding((RelativeLayout) rootView, givSelect,
          ivBookPic, tvBookName, tvReadProgress);
    }
    // Reached only through a break: the integer id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
