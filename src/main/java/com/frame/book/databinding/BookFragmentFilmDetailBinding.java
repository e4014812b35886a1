/*
 * Binds the views of the book_fragment_film_detail layout, rooted in a NestedScrollView, to typed
 * final fields. Both inflate methods end in bind, which can also take a root inflated elsewhere.
 * bind looks up all seven required children by id and builds the object only when every one is
 * found. Otherwise it throws, so a finished binding never holds a null field.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.ExpandableTextView4List;
import com.google.android.flexbox.FlexboxLayout;

public final class BookFragmentFilmDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlexboxLayout flexContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llAddBook;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final ExpandableTextView4List tvFilmInfo;

  private BookFragmentFilmDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FlexboxLayout flexContent, @NonNull ImageView ivCover,
      @NonNull LinearLayout llAddBook, @NonNull LinearLayout llChannel,
      @NonNull LinearLayout llContent, @NonNull TextView tvAddBook,
      @NonNull ExpandableTextView4List tvFilmInfo) {
    this.rootView = rootView;
    this.flexContent = flexContent;
    this.ivCover = ivCover;
    this.llAddBook = llAddBook;
    this.llChannel = llChannel;
    this.llContent = llContent;
    this.tvAddBook = tvAddBook;
    this.tvFilmInfo = tvFilmInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the parent only lends
    // layout params. The addView below does the attaching, and bind gets the inflated root rather
    // than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.book_fragment_film_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentFilmDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still names the missing view. If flexContent
    // and ivCover are found but llAddBook is not, the message names llAddBook. The search stops at
    // the first gap, so only the earliest missing view in this order is reported.
    missingId: {
      id = R.id.flexContent;
      FlexboxLayout flexContent = ViewBindings.findChildViewById(rootView, id);
      if (flexContent == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llAddBook;
      LinearLayout llAddBook = ViewBindings.findChildViewById(rootView, id);
      if (llAddBook == null) {
        break missingId;
      }

      id = R.id.llChannel;
      LinearLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAddBook;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tvFilmInfo;
      ExpandableTextView4List tvFilmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmInfo == null) {
        break missingId;
      }

      // The cast requires the given root to be a NestedScrollView; a root of another type fails
      // here with a ClassCastException.
      return new BookFragmentFilmDetailBinding((NestedScrollView) rootView, flexContent, ivCover,
          llAddBook, llChannel, llContent, tvAddBook, tvFilmInfo);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
