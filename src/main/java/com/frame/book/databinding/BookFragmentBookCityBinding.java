/*
 * Holds typed references to the views of the book_fragment_book_city layout, so callers can reach
 * them without their own id lookups. Either inflate overload inflates that layout and passes the
 * new root to bind, or a caller passes a root it already has straight to bind. bind looks up
 * sixteen child ids in a fixed order and calls the private constructor only when every one is
 * found. The constructor stores each view in a final field, and getRoot then returns the root that
 * was given to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.frame.book.R;

/**
 * The constructor is private, so instances come only from bind, which checks every view for null
 * first; a binding therefore never holds a null view reference.
 */
public final class BookFragmentBookCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The tab fields come in sets: each of the names Audio, Book, Pic and Video appears in one
   * ImageView, one LinearLayout and one TextView field, and each of the twelve is found by its own
   * id.
   */
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTabAudio;

  @NonNull
  public final ImageView ivTabBook;

  @NonNull
  public final ImageView ivTabPic;

  @NonNull
  public final ImageView ivTabVideo;

  @NonNull
  public final LinearLayout llTabAudio;

  @NonNull
  public final LinearLayout llTabBook;

  @NonNull
  public final LinearLayout llTabPic;

  @NonNull
  public final LinearLayout llTabVideo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTabAudio;

  @NonNull
  public final TextView tvTabBook;

  @NonNull
  public final TextView tvTabPic;

  @NonNull
  public final TextView tvTabVideo;

  @NonNull
  public final View viewEmpty;

  /**
   * The view with id viewPage2 must be a ViewPager2, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPage2;

  private BookFragmentBookCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull ImageView ivTabAudio, @NonNull ImageView ivTabBook,
      @NonNull ImageView ivTabPic, @NonNull ImageView ivTabVideo,
      @NonNull LinearLayout llTabAudio, @NonNull LinearLayout llTabBook,
      @NonNull LinearLayout llTabPic, @NonNull LinearLayout llTabVideo,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTabAudio, @NonNull TextView tvTabBook,
      @NonNull TextView tvTabPic, @NonNull TextView tvTabVideo, @NonNull View viewEmpty,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivTabAudio = ivTabAudio;
    this.ivTabBook = ivTabBook;
    this.ivTabPic = ivTabPic;
    this.ivTabVideo = ivTabVideo;
    this.llTabAudio = llTabAudio;
    this.llTabBook = llTabBook;
    this.llTabPic = llTabPic;
    this.llTabVideo = llTabVideo;
    this.llTitle = llTitle;
    this.tvTabAudio = tvTabAudio;
    this.tvTabBook = tvTabBook;
    this.tvTabPic = tvTabPic;
    this.tvTabVideo = tvTabVideo;
    this.viewEmpty = viewEmpty;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BookFragmentBookCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentBookCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs for its cast; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.book_fragment_book_city, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other type fails at the cast before
   * the constructor call, even when all sixteen ids are found.
   */
  @NonNull
  public static BookFragmentBookCityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the exception names the first missing view in this order, and ids after it are never
    // looked up.
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTabAudio;
      ImageView ivTabAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivTabAudio == null) {
        break missingId;
      }

      id = R.id.ivTabBook;
      ImageView ivTabBook = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBook == null) {
        break missingId;
      }

      id = R.id.ivTabPic;
      ImageView ivTabPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPic == null) {
        break missingId;
      }

      id = R.id.ivTabVideo;
      ImageView ivTabVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTabVideo == null) {
        break missingId;
      }

      id = R.id.llTabAudio;
      LinearLayout llTabAudio = ViewBindings.findChildViewById(rootView, id);
      if (llTabAudio == null) {
        break missingId;
      }

      id = R.id.llTabBook;
      LinearLayout llTabBook = ViewBindings.findChildViewById(rootView, id);
      if (llTabBook == null) {
        break missingId;
      }

      id = R.id.llTabPic;
      LinearLayout llTabPic = ViewBindings.findChildViewById(rootView, id);
      if (llTabPic == null) {
        break missingId;
      }

      id = R.id.llTabVideo;
      LinearLayout llTabVideo = ViewBindings.findChildViewById(rootView, id);
      if (llTabVideo == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvTabAudio;
      TextView tvTabAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAudio == null) {
        break missingId;
      }

      id = R.id.tvTabBook;
      TextView tvTabBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBook == null) {
        break missingId;
      }

      id = R.id.tvTabPic;
      TextView tvTabPic = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPic == null) {
        break missingId;
      }

      id = R.id.tvTabVideo;
      TextView tvTabVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabVideo == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      return new BookFragmentBookCityBinding((ConstraintLayout) rootView, ivSearch, ivTabAudio,
          ivTabBook, ivTabPic, ivTabVideo, llTabAudio, llTabBook, llTabPic, llTabVideo, llTitle,
          tvTabAudio, tvTabBook, tvTabPic, tvTabVideo, viewEmpty, viewPage2);
    }
    // Reached only through a break; the local missingId can share its name with the block label
    // because Java keeps labels in a separate namespace. getResourceName turns the int id back
    // into a full name of the form package:id/entry, for example ending in id/llTabBook when
    // ivSearch through llTabAudio were all found and llTabBook was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
