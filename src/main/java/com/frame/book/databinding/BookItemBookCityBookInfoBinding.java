/*
 * Binds the item layout book_item_book_city_book_info, a LinearLayout root with four required
 * children: a BookNameView, a BookCoverView and two text views. inflate creates the tree and calls
 * bind. bind resolves the children by id in a fixed order and passes them to the private
 * constructor. Any missing child makes bind throw before a binding is built.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.BookNameView;

public final class BookItemBookCityBookInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project view type. The layout must declare this id with BookNameView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BookNameView bookName;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookIntro;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private BookItemBookCityBookInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BookNameView bookName, @NonNull BookCoverView ivBookCover,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookIntro) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.ivBookCover = ivBookCover;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookIntro = tvBookIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookCityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookCityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to addView below, not to the inflater. A true value therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.book_item_book_city_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookCityBookInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Lookups stop at the first null. If tvBookAuthor is missing, the message names tvBookAuthor
    // even when tvBookIntro is missing too.
    missingId: {
      id = R.id.bookName;
      BookNameView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookIntro;
      TextView tvBookIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvBookIntro == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new BookItemBookCityBookInfoBinding((LinearLayout) rootView, bookName, ivBookCover,
          tvBookAuthor, tvBookIntro);
    }
    // Reached only by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
