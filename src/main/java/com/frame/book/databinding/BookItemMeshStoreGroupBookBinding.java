/*
 * Inflates or binds the book_item_mesh_store_group_book layout, a CardView root holding three
 * BookCoverView fields and three TextView fields. Both inflate overloads end in bind, which looks
 * up each child in a fixed order and calls the private constructor only when all six are found.
 * The first missing id stops the search and is thrown by name in a NullPointerException, so a
 * binding is never partly filled.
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

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;

public final class BookItemMeshStoreGroupBookBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BookCoverView ivOne;

  @NonNull
  public final BookCoverView ivThree;

  @NonNull
  public final BookCoverView ivTwo;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvUpdateInfo;

  /**
   * Parameter order is alphabetical by id, so ivThree comes before ivTwo. All three covers share
   * the BookCoverView type, so a misordered argument would compile and bind the wrong slot.
   */
  private BookItemMeshStoreGroupBookBinding(@NonNull CardView rootView,
      @NonNull BookCoverView ivOne, @NonNull BookCoverView ivThree, @NonNull BookCoverView ivTwo,
      @NonNull TextView tvBookCount, @NonNull TextView tvGroupName,
      @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.tvBookCount = tvBookCount;
    this.tvGroupName = tvGroupName;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreGroupBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreGroupBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the CardView root as the inflated result instead of parent; parent only
    // lends LayoutParams, and attachment happens below if requested.
    View root = inflater.inflate(R.layout.book_item_mesh_store_group_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreGroupBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null: if ivOne and ivThree exist but ivTwo does not, id ends as
      // R.id.ivTwo and the later TextViews are never searched.
      id = R.id.ivOne;
      BookCoverView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivThree;
      BookCoverView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      BookCoverView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.tvBookCount;
      TextView tvBookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCount == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfo;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView; any other root type throws
      // ClassCastException.
      return new BookItemMeshStoreGroupBookBinding((CardView) rootView, ivOne, ivThree, ivTwo,
          tvBookCount, tvGroupName, tvUpdateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
