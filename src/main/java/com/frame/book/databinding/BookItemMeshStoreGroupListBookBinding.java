/*
 * Inflates or binds the book_item_mesh_store_group_list_book layout, a RelativeLayout root with
 * eleven required children: a GeneralImageView, a BookCoverView, a BookNameView, an ImageView, a
 * LinearLayout and six TextViews. Both inflate overloads end in bind, the only caller of the
 * private constructor, so every field of an instance is non-null. bind checks ids one at a time in
 * alphabetical order and throws NullPointerException naming the first missing one. Nothing is
 * cached or shared between calls.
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

public final class BookItemMeshStoreGroupListBookBinding implements ViewBinding {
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
   * Unlike the other tv-prefixed fields this one is a BookNameView, so the field type, the lookup
   * in bind and the widget in the layout must all agree.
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
  public final TextView tvTop;

  /**
   * Parameters follow bind's alphabetical lookup order. The six TextView parameters are
   * interchangeable to the compiler, so a reordered call would compile and bind the wrong views.
   */
  private BookItemMeshStoreGroupListBookBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivBookCover,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBookName, @NonNull TextView tvBookAuthor,
      @NonNull BookNameView tvBookName, @NonNull TextView tvCurrentRead,
      @NonNull TextView tvHadDownload, @NonNull TextView tvHasNew, @NonNull TextView tvNewChapter,
      @NonNull TextView tvTop) {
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
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreGroupListBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams come from the root's layout_ attributes; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreGroupListBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the RelativeLayout root rather than parent, which bind
    // needs; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.book_item_mesh_store_group_list_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreGroupListBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out here to the throw below, carrying the current id; success
    // leaves through the return at the end of the block.
    missingId: {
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

      // findChildViewById takes BookNameView as its type from this assignment, so a view with this
      // id of another class fails with ClassCastException rather than the missing-view error.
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

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups return non-null; the cast requires a
      // RelativeLayout root.
      return new BookItemMeshStoreGroupListBookBinding((RelativeLayout) rootView, givSelect,
          ivBookCover, ivMore, llBookName, tvBookAuthor, tvBookName, tvCurrentRead, tvHadDownload,
          tvHasNew, tvNewChapter, tvTop);
    }
    // For example, if every view up to tvHasNew exists but tvNewChapter does not, id holds
    // R.id.tvNewChapter and tvTop is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
