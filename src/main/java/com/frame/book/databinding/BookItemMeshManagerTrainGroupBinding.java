/*
 * Gives typed access to the fourteen named children of the book_item_manager_train_group layout
 * under a RelativeLayout root. The child set is the same as the wall-group binding's plus ivMore
 * and llBookName. inflate creates the tree and passes it to bind. bind resolves each child by id
 * in a fixed order and gives them to the private constructor, so no instance exists with a view
 * missing. Fields are final and set once per inflated tree.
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
import com.frame.plank.widget.GeneralImageView;

public final class BookItemMeshManagerTrainGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  /**
   * The four cover views share the BookCoverView type and the four tvXxxBookNew views share
   * TextView. Their fields are declared alphabetically, not in one-to-four order.
   */
  @NonNull
  public final BookCoverView ivFourBookCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final BookCoverView ivOneBookCover;

  @NonNull
  public final BookCoverView ivThreeBookCover;

  @NonNull
  public final BookCoverView ivTwoBookCover;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final TextView tvBookSize;

  @NonNull
  public final TextView tvFourBookNew;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvOneBookNew;

  @NonNull
  public final TextView tvThreeBookNew;

  @NonNull
  public final TextView tvTwoBookNew;

  /**
   * Only bind calls this, passing the views in the same alphabetical order as its lookups. The
   * four BookCoverView parameters share a type, so swapping two of them in the call would still
   * compile while putting the wrong view behind a field.
   */
  private BookItemMeshManagerTrainGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivFourBookCover,
      @NonNull ImageView ivMore, @NonNull BookCoverView ivOneBookCover,
      @NonNull BookCoverView ivThreeBookCover, @NonNull BookCoverView ivTwoBookCover,
      @NonNull LinearLayout llBook, @NonNull LinearLayout llBookName, @NonNull TextView tvBookSize,
      @NonNull TextView tvFourBookNew, @NonNull TextView tvGroupName,
      @NonNull TextView tvOneBookNew, @NonNull TextView tvThreeBookNew,
      @NonNull TextView tvTwoBookNew) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivFourBookCover = ivFourBookCover;
    this.ivMore = ivMore;
    this.ivOneBookCover = ivOneBookCover;
    this.ivThreeBookCover = ivThreeBookCover;
    this.ivTwoBookCover = ivTwoBookCover;
    this.llBook = llBook;
    this.llBookName = llBookName;
    this.tvBookSize = tvBookSize;
    this.tvFourBookNew = tvFourBookNew;
    this.tvGroupName = tvGroupName;
    this.tvOneBookNew = tvOneBookNew;
    this.tvThreeBookNew = tvThreeBookNew;
    this.tvTwoBookNew = tvTwoBookNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshManagerTrainGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot produce LayoutParams for the root, so the root's
    // layout width and height may not apply until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshManagerTrainGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater derive LayoutParams without attaching. The root
    // is added by hand below so that bind runs on the item root. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.book_item_mesh_manager_train_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshManagerTrainGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming the view that was not found. Breaking out is
    // the only way past this block other than the return.
    missingId: {
      // Lookups stop at the first miss. For example, if llBook is missing, the six lookups before
      // it succeed, id is left at R.id.llBook, and the seven views after it are never searched.
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.ivFourBookCover;
      BookCoverView ivFourBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFourBookCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOneBookCover;
      BookCoverView ivOneBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOneBookCover == null) {
        break missingId;
      }

      id = R.id.ivThreeBookCover;
      BookCoverView ivThreeBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeBookCover == null) {
        break missingId;
      }

      id = R.id.ivTwoBookCover;
      BookCoverView ivTwoBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoBookCover == null) {
        break missingId;
      }

      id = R.id.llBook;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.llBookName;
      LinearLayout llBookName = ViewBindings.findChildViewById(rootView, id);
      if (llBookName == null) {
        break missingId;
      }

      id = R.id.tvBookSize;
      TextView tvBookSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSize == null) {
        break missingId;
      }

      id = R.id.tvFourBookNew;
      TextView tvFourBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvFourBookNew == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvOneBookNew;
      TextView tvOneBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvOneBookNew == null) {
        break missingId;
      }

      id = R.id.tvThreeBookNew;
      TextView tvThreeBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeBookNew == null) {
        break missingId;
      }

      id = R.id.tvTwoBookNew;
      TextView tvTwoBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoBookNew == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a RelativeLayout, even after
      // all fourteen children were found.
      return new BookItemMeshManagerTrainGroupBinding((RelativeLayout) rootView, givSelect,
          ivFourBookCover, ivMore, ivOneBookCover, ivThreeBookCover, ivTwoBookCover, llBook,
          llBookName, tvBookSize, tvFourBookNew, tvGroupName, tvOneBookNew, tvThreeBookNew,
          tvTwoBookNew);
    }
    // getResourceName gives the package:id/name form, so in the example above the message ends in
    // id/llBook.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
