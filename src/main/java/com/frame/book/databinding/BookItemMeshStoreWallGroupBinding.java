/*
 * Turns the book_item_mesh_store_wall_group layout into a typed holder. inflate builds the view
 * tree from the resource and passes its root to bind, which looks up eight required children by id
 * and constructs the holder only if every one is found. The four BookCoverView slots, the
 * LinearLayout and the three TextViews are then reachable as public final fields, with the
 * RelativeLayout root behind getRoot. Nothing is cached, so each call yields a new holder over
 * whatever tree it was given.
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

public final class BookItemMeshStoreWallGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView tvBookNew;

  @NonNull
  public final TextView tvBookSize;

  @NonNull
  public final TextView tvGroupName;

  private BookItemMeshStoreWallGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverView ivFourBookCover, @NonNull BookCoverView ivOneBookCover,
      @NonNull BookCoverView ivThreeBookCover, @NonNull BookCoverView ivTwoBookCover,
      @NonNull LinearLayout llBook, @NonNull TextView tvBookNew, @NonNull TextView tvBookSize,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivFourBookCover = ivFourBookCover;
    this.ivOneBookCover = ivOneBookCover;
    this.ivThreeBookCover = ivThreeBookCover;
    this.ivTwoBookCover = ivTwoBookCover;
    this.llBook = llBook;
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
  public static BookItemMeshStoreWallGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreWallGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies LayoutParams and the call returns the
    // layout root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.book_item_mesh_store_wall_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument inflate
      // avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreWallGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in alphabetical field order and stop at the first miss: if ivOneBookCover is
    // absent, id still holds R.id.ivOneBookCover on exit and the six later views are never
    // searched.
    missingId: {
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

      // The cast needs rootView itself to be a RelativeLayout and throws ClassCastException
      // otherwise, even after all eight children were found.
      return new BookItemMeshStoreWallGroupBinding((RelativeLayout) rootView, ivFourBookCover,
          ivOneBookCover, ivThreeBookCover, ivTwoBookCover, llBook, tvBookNew, tvBookSize,
          tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
