/*
 * Binds the book_item_book_read_history row: a RelativeLayout holding a book name view, a cover
 * view, a delete image, and text views for percent, time and source name. inflate builds the view
 * tree and passes its root to bind. bind looks up the six children in a fixed order, and only then
 * casts the root and builds the binding. The first child it cannot find stops the lookup and puts
 * its resource name in a NullPointerException, so every id here must stay in the layout.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.BookNameView;

public final class BookItemBookReadHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookNameView bookName;

  @NonNull
  public final BookCoverView ivBookImg;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvBookPercent;

  @NonNull
  public final TextView tvBookTime;

  @NonNull
  public final TextView tvSourceName;

  private BookItemBookReadHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BookNameView bookName, @NonNull BookCoverView ivBookImg, @NonNull ImageView ivDel,
      @NonNull TextView tvBookPercent, @NonNull TextView tvBookTime,
      @NonNull TextView tvSourceName) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.ivBookImg = ivBookImg;
    this.ivDel = ivDel;
    this.tvBookPercent = tvBookPercent;
    this.tvBookTime = tvBookTime;
    this.tvSourceName = tvSourceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent, and leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.book_item_book_read_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; when attachToParent is false, parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookReadHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bookName;
      // findChildViewById is generic in its return type, so a view of another class under this id
      // throws ClassCastException at this assignment instead of returning null.
      BookNameView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.ivBookImg;
      BookCoverView ivBookImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImg == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tvBookPercent;
      TextView tvBookPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPercent == null) {
        break missingId;
      }

      id = R.id.tvBookTime;
      TextView tvBookTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTime == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      // Reached only when all six children are non-null.
      return new BookItemBookReadHistoryBinding((RelativeLayout) rootView, bookName, ivBookImg,
          ivDel, tvBookPercent, tvBookTime, tvSourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example ending in id/ivDel when
    // that child is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
