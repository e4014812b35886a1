/*
 * Binds the book_item_mesh_store_train layout, keeping the root RelativeLayout and ten child
 * views: a BookCoverView, an ImageView, a LinearLayout, a BookNameView and six TextViews. inflate
 * builds the tree without letting the inflater attach it, then passes it to bind; bind can also be
 * called directly on a view already inflated from this layout. bind looks up all ten ids in a
 * fixed order and throws on the first one it cannot find, so a returned binding never holds a null
 * field.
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

public final class BookItemMeshStoreTrainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final TextView tvBookAuthor;

  /**
   * Typed as BookNameView rather than TextView, so the view under R.id.tvBookName must be that
   * class or the assignment after the lookup throws ClassCastException.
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
   * Private; bind is its only caller and passes ten views it has already checked for null.
   */
  private BookItemMeshStoreTrainBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverView ivBookCover, @NonNull ImageView ivMore,
      @NonNull LinearLayout llBookName, @NonNull TextView tvBookAuthor,
      @NonNull BookNameView tvBookName, @NonNull TextView tvCurrentRead,
      @NonNull TextView tvHadDownload, @NonNull TextView tvHasNew, @NonNull TextView tvNewChapter,
      @NonNull TextView tvZhiDing) {
    this.rootView = rootView;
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
  public static BookItemMeshStoreTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says, and the parent only supplies
    // layout params. The addView below attaches, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_item_mesh_store_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreTrainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, and each writes id first, so a break leaves id set to the
    // missing view. Example: ivBookCover and ivMore found but llBookName absent gives id
    // R.id.llBookName, whatever later views are also absent.
    missingId: {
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

      // Only reached when all ten lookups succeed. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new BookItemMeshStoreTrainBinding((RelativeLayout) rootView, ivBookCover, ivMore,
          llBookName, tvBookAuthor, tvBookName, tvCurrentRead, tvHadDownload, tvHasNew, tvNewChapter,
          tvZhiDing);
    }
    // The failing id becomes its resource name for the message. The error is raised as a
    // NullPointerException, not as a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
