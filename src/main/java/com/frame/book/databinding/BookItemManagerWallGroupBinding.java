/*
 * Wraps the inflated view tree of the book_item_manager_wall_group layout and gives typed access
 * to its RelativeLayout root and twelve named children. Callers either use inflate, which creates
 * the tree and passes it to bind, or call bind on a tree they already have. bind finds each child
 * by id in a fixed order and hands them to the private constructor, so an instance is never built
 * with a view missing. All fields are final and set once, so a binding stays tied to the single
 * tree it was made from.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BookItemManagerWallGroupBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind fills it by casting the passed view, so the layout's
   * root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  /**
   * The cover fields and the matching tvXxxBookNew fields are declared alphabetically, so the
   * one-to-four slots do not appear here in numeric order.
   */
  @NonNull
  public final BookCoverView ivFourBookCover;

  @NonNull
  public final BookCoverView ivOneBookCover;

  @NonNull
  public final BookCoverView ivThreeBookCover;

  @NonNull
  public final BookCoverView ivTwoBookCover;

  @NonNull
  public final LinearLayout llBook;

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

  private BookItemManagerWallGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivFourBookCover,
      @NonNull BookCoverView ivOneBookCover, @NonNull BookCoverView ivThreeBookCover,
      @NonNull BookCoverView ivTwoBookCover, @NonNull LinearLayout llBook,
      @NonNull TextView tvBookSize, @NonNull TextView tvFourBookNew, @NonNull TextView tvGroupName,
      @NonNull TextView tvOneBookNew, @NonNull TextView tvThreeBookNew,
      @NonNull TextView tvTwoBookNew) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivFourBookCover = ivFourBookCover;
    this.ivOneBookCover = ivOneBookCover;
    this.ivThreeBookCover = ivThreeBookCover;
    this.ivTwoBookCover = ivTwoBookCover;
    this.llBook = llBook;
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
  public static BookItemManagerWallGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so layout
    // width and height set on the root may not apply until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemManagerWallGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater derive LayoutParams from the parent
    // without attaching. Attaching by hand below keeps bind working on the item root; inflating
    // with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.book_item_manager_wall_group, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemManagerWallGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that was not
    // found, which skips the return. A break is the only way to reach the code after the block.
    // The label and the later String both use the name missingId, which Java allows because labels
    // and variables are in separate namespaces.
    missingId: {
      // Lookups stop at the first miss. For example, if givSelect and ivFourBookCover are found
      // but ivOneBookCover is not, id is left at R.id.ivOneBookCover and the nine later views are
      // never searched.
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

      // If the passed view is not a RelativeLayout, this cast throws ClassCastException even
      // though every child was found.
      return new BookItemManagerWallGroupBinding((RelativeLayout) rootView, givSelect,
          ivFourBookCover, ivOneBookCover, ivThreeBookCover, ivTwoBookCover, llBook, tvBookSize,
          tvFourBookNew, tvGroupName, tvOneBookNew, tvThreeBookNew, tvTwoBookNew);
    }
    // getResourceName returns the package:id/name form, so in the example above the message ends
    // in id/ivOneBookCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
