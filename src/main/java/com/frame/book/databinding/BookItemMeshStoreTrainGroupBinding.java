/*
 * Binds the book_item_mesh_store_train_group layout: it keeps its root RelativeLayout plus eleven
 * child views, made up of four BookCoverView covers, an ImageView, two LinearLayouts, a nested
 * RelativeLayout and three TextViews. inflate creates the view tree and passes it to bind, and
 * bind can also be called on a view already inflated from this layout. bind looks up all eleven
 * ids in a fixed order and throws on the first one missing, so the private constructor only
 * receives non-null views.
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

/**
 * 分组
 */
public final class BookItemMeshStoreTrainGroupBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. rlBook below is a separate RelativeLayout found
   * inside this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four cover fields are declared and looked up in alphabetical order of name (Four, One,
   * Three, Two), not numeric order, and that order decides which missing cover an error reports.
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
  public final LinearLayout llBookName;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final RelativeLayout rlBook;

  @NonNull
  public final TextView tvBookNew;

  @NonNull
  public final TextView tvBookSize;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private: bind is the only caller, and it supplies the eleven children after checking each for
   * null.
   */
  private BookItemMeshStoreTrainGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverView ivFourBookCover, @NonNull ImageView ivMore,
      @NonNull BookCoverView ivOneBookCover, @NonNull BookCoverView ivThreeBookCover,
      @NonNull BookCoverView ivTwoBookCover, @NonNull LinearLayout llBookName,
      @NonNull LinearLayout llOne, @NonNull RelativeLayout rlBook, @NonNull TextView tvBookNew,
      @NonNull TextView tvBookSize, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivFourBookCover = ivFourBookCover;
    this.ivMore = ivMore;
    this.ivOneBookCover = ivOneBookCover;
    this.ivThreeBookCover = ivThreeBookCover;
    this.ivTwoBookCover = ivTwoBookCover;
    this.llBookName = llBookName;
    this.llOne = llOne;
    this.rlBook = rlBook;
    this.tvBookNew = tvBookNew;
    this.tvBookSize = tvBookSize;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreTrainGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreTrainGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout params. Attaching happens in
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_item_mesh_store_train_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreTrainGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so leaving the block by break reports exactly the
    // first missing view. Example: if every view up to rlBook exists but tvBookNew does not, the
    // message names tvBookNew even if tvBookSize and tvGroupName are also gone.
    missingId: {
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

      id = R.id.llBookName;
      LinearLayout llBookName = ViewBindings.findChildViewById(rootView, id);
      if (llBookName == null) {
        break missingId;
      }

      id = R.id.llOne;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.rlBook;
      RelativeLayout rlBook = ViewBindings.findChildViewById(rootView, id);
      if (rlBook == null) {
        break missingId;
      }

      id = R.id.tvBookNew;
      TextView tvBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNew == null) {
        break missingId;
      }

      id = R.id.tvBookSize;
      TextView tvBookSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSize == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new BookItemMeshStoreTrainGroupBinding((RelativeLayout) rootView, ivFourBookCover,
          ivMore, ivOneBookCover, ivThreeBookCover, ivTwoBookCover, llBookName, llOne, rlBook,
          tvBookNew, tvBookSize, tvGroupName);
    }
    // The int id is turned into its resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
