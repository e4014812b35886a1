/*
 * Wraps the book_item_search_result_book layout, whose root is a CardView, in a typed holder.
 * inflate creates the views and hands the root to bind. bind finds the BookCoverView, the
 * RoundButton and three TextViews by id and constructs the holder only when all five exist;
 * otherwise the first missing id is turned into a NullPointerException. Callers then use the
 * public final fields and getRoot, which returns the CardView without a cast.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;

public final class BookItemSearchResultBookBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BookCoverView ivBookPic;

  @NonNull
  public final RoundButton rbBookSourceSize;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  /**
   * Private, reached only from bind after every lookup is non-null.
   */
  private BookItemSearchResultBookBinding(@NonNull CardView rootView,
      @NonNull BookCoverView ivBookPic, @NonNull RoundButton rbBookSourceSize,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookDesc, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookPic = ivBookPic;
    this.rbBookSourceSize = rbBookSourceSize;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemSearchResultBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the CardView root's layout_ attributes are
    // dropped because no parent is there to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemSearchResultBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the CardView root; parent, when given, only
    // supplies LayoutParams here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.book_item_search_result_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemSearchResultBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If tvBookDesc is the first absent view, id is R.id.tvBookDesc on exit and tvBookName is
    // skipped.
    missingId: {
      id = R.id.ivBookPic;
      BookCoverView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.rbBookSourceSize;
      RoundButton rbBookSourceSize = ViewBindings.findChildViewById(rootView, id);
      if (rbBookSourceSize == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookDesc;
      TextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      return new BookItemSearchResultBookBinding((CardView) rootView, ivBookPic, rbBookSourceSize,
          tvBookAuthor, tvBookDesc, tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
