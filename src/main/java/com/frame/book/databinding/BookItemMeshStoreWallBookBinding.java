/*
 * Binds the book_item_mesh_store_wall_book layout, keeping the root RelativeLayout and six child
 * views typed as BookCoverView, BookNameView, RoundButton and TextView. inflate builds the tree,
 * attaches it only through addView when asked, and hands it to bind. bind looks up each id once in
 * a fixed order and throws on the first missing view, so every public field of a returned binding
 * is non-null.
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

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.BookNameView;

public final class BookItemMeshStoreWallBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookCoverView ivBookPic;

  @NonNull
  public final TextView tvBookDownloadState;

  @NonNull
  public final BookNameView tvBookName;

  /**
   * tvBookNew and tvTop are RoundButton despite their tv prefix, so the views under those ids must
   * be that class or the assignment after the lookup throws ClassCastException.
   */
  @NonNull
  public final RoundButton tvBookNew;

  @NonNull
  public final TextView tvReadProgress;

  @NonNull
  public final RoundButton tvTop;

  /**
   * Private; bind is the only caller and passes six views already checked for null.
   */
  private BookItemMeshStoreWallBookBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverView ivBookPic, @NonNull TextView tvBookDownloadState,
      @NonNull BookNameView tvBookName, @NonNull RoundButton tvBookNew,
      @NonNull TextView tvReadProgress, @NonNull RoundButton tvTop) {
    this.rootView = rootView;
    this.ivBookPic = ivBookPic;
    this.tvBookDownloadState = tvBookDownloadState;
    this.tvBookName = tvBookName;
    this.tvBookNew = tvBookNew;
    this.tvReadProgress = tvReadProgress;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreWallBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false create the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreWallBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.book_item_mesh_store_wall_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreWallBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view in this
    // order. Example: ivBookPic and tvBookDownloadState found but tvBookName absent gives id
    // R.id.tvBookName, even if tvTop is also absent.
    missingId: {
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
      RoundButton tvBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNew == null) {
        break missingId;
      }

      id = R.id.tvReadProgress;
      TextView tvReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReadProgress == null) {
        break missingId;
      }

      id = R.id.tvTop;
      RoundButton tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new BookItemMeshStoreWallBookBinding((RelativeLayout) rootView, ivBookPic,
          tvBookDownloadState, tvBookName, tvBookNew, tvReadProgress, tvTop);
    }
    // The failing int id is converted to its resource name so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
