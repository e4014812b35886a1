/*
 * Binds the item layout book_item_book_city_film_info: a LinearLayout root with a BookCoverView
 * and a TextView, both required. inflate builds the tree and passes the root to bind. bind looks
 * up both children and constructs the binding, or throws if one is missing.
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

public final class BookItemBookCityFilmInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same BookCoverView type as the book info item's cover, looked up here under the id
   * ivFilmCover.
   */
  @NonNull
  public final BookCoverView ivFilmCover;

  @NonNull
  public final TextView tvFilmName;

  private BookItemBookCityFilmInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BookCoverView ivFilmCover, @NonNull TextView tvFilmName) {
    this.rootView = rootView;
    this.ivFilmCover = ivFilmCover;
    this.tvFilmName = tvFilmName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookCityFilmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookCityFilmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens through addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.book_item_book_city_film_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookCityFilmInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Checks ivFilmCover first. If both children are missing, the message names ivFilmCover only.
    missingId: {
      id = R.id.ivFilmCover;
      BookCoverView ivFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmCover == null) {
        break missingId;
      }

      id = R.id.tvFilmName;
      TextView tvFilmName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmName == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new BookItemBookCityFilmInfoBinding((LinearLayout) rootView, ivFilmCover, tvFilmName);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
