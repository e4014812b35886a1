/*
 * Gives typed access to the eleven named children of the book_item_mesh_manager_train_book layout
 * under a RelativeLayout root, including the BookCoverView, BookNameView and GeneralImageView
 * widgets. Construction runs from inflate to bind to the private constructor. inflate creates the
 * tree, and bind finds each child by id in a fixed order. The constructor only receives views that
 * were all found. A binding cannot change after construction and refers to exactly one inflated
 * tree.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class BookItemMeshManagerTrainBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final TextView tvBookAuthor;

  /**
   * This field is typed as BookNameView, not TextView. The lookup in bind assigns the found view
   * to that type, so a view of another type under this id fails with ClassCastException.
   */
  @NonNull
  public final BookNameView tvBookName;

  @NonNull
  public final TextView tvCurrentRead;

  @NonNull
  public final TextView tvHadDownload;

  @NonNull
  public final TextView tvHasNew;

  @NonNull
  public final TextView tvNewChapter;

  @NonNull
  public final TextView tvZhiDing;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The parameter order matches
   * bind's lookup order, so adding a view means updating the field, this signature and the call in
   * bind together.
   */
  private BookItemMeshManagerTrainBookBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivBookCover,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBookName, @NonNull TextView tvBookAuthor,
      @NonNull BookNameView tvBookName, @NonNull TextView tvCurrentRead,
      @NonNull TextView tvHadDownload, @NonNull TextView tvHasNew, @NonNull TextView tvNewChapter,
      @NonNull TextView tvZhiDing) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivBookCover = ivBookCover;
    this.ivMore = ivMore;
    this.llBookName = llBookName;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvCurrentRead = tvCurrentRead;
    this.tvHadDownload = tvHadDownload;
    this.tvHasNew = tvHasNew;
    this.tvNewChapter = tvNewChapter;
    this.tvZhiDing = tvZhiDing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshManagerTrainBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height may not take effect until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshManagerTrainBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams without attaching it. Adding it by
    // hand keeps bind working on the item root rather than on the parent. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_item_mesh_manager_train_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshManagerTrainBookBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id set to the missing view's id.
    // That break is the only route to the exception below.
    missingId: {
      // For example, if tvHasNew is the first missing view, the eight lookups before it succeed,
      // id stays R.id.tvHasNew, and tvNewChapter and tvZhiDing are never searched.
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llBookName;
      LinearLayout llBookName = ViewBindings.findChildViewById(rootView, id);
      if (llBookName == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      BookNameView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvCurrentRead;
      TextView tvCurrentRead = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRead == null) {
        break missingId;
      }

      id = R.id.tvHadDownload;
      TextView tvHadDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvHadDownload == null) {
        break missingId;
      }

      id = R.id.tvHasNew;
      TextView tvHasNew = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNew == null) {
        break missingId;
      }

      id = R.id.tvNewChapter;
      TextView tvNewChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChapter == null) {
        break missingId;
      }

      id = R.id.tvZhiDing;
      TextView tvZhiDing = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiDing == null) {
        break missingId;
      }

      // If the passed view is not a RelativeLayout, this cast throws ClassCastException after all
      // eleven lookups have passed.
      return new BookItemMeshManagerTrainBookBinding((RelativeLayout) rootView, givSelect,
          ivBookCover, ivMore, llBookName, tvBookAuthor, tvBookName, tvCurrentRead, tvHadDownload,
          tvHasNew, tvNewChapter, tvZhiDing);
    }
    // The message carries the package:id/name form of the failing id, so in the example above it
    // ends in id/tvHasNew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
