/*
 * Gives typed access to the six named children of the book_item_mesh_manager_wall_book layout
 * under a RelativeLayout root: a select image, a BookCoverView, a BookNameView and three
 * TextViews. inflate creates the tree and passes it to bind. bind resolves each child by id in a
 * fixed order and either returns a binding or throws an exception naming the first id not found.
 * Fields are final and set once, so each binding serves one inflated tree.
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
import com.frame.plank.widget.BookNameView;
import com.frame.plank.widget.GeneralImageView;

public final class BookItemMeshManagerWallBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  /**
   * Here the cover is found under the id ivBookPic, unlike the ivBookCover id in the train-book
   * binding, so code written for both layouts must use the matching field.
   */
  @NonNull
  public final BookCoverView ivBookPic;

  @NonNull
  public final TextView tvBookDownloadState;

  /**
   * Typed as BookNameView, so a view of another type under this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final BookNameView tvBookName;

  @NonNull
  public final TextView tvBookNew;

  @NonNull
  public final TextView tvReadProgress;

  private BookItemMeshManagerWallBookBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivBookPic,
      @NonNull TextView tvBookDownloadState, @NonNull BookNameView tvBookName,
      @NonNull TextView tvBookNew, @NonNull TextView tvReadProgress) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivBookPic = ivBookPic;
    this.tvBookDownloadState = tvBookDownloadState;
    this.tvBookName = tvBookName;
    this.tvBookNew = tvBookNew;
    this.tvReadProgress = tvReadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshManagerWallBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshManagerWallBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false supplies LayoutParams without attaching. The root is added by hand
    // so that bind works on the item root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.book_item_mesh_manager_wall_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshManagerWallBookBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if tvBookNew is missing, the four lookups
      // before it succeed, id stays R.id.tvBookNew, and tvReadProgress is never searched.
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

      id = R.id.tvBookDownloadState;
      TextView tvBookDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDownloadState == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      BookNameView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBookNew;
      TextView tvBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNew == null) {
        break missingId;
      }

      id = R.id.tvReadProgress;
      TextView tvReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReadProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a RelativeLayout.
      return new BookItemMeshManagerWallBookBinding((RelativeLayout) rootView, givSelect, ivBookPic,
          tvBookDownloadState, tvBookName, tvBookNew, tvReadProgress);
    }
    // The message ends with the failing id in package:id/name form, for example id/tvBookNew in
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
