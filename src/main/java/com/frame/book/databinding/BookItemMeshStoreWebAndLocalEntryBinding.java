/*
 * Binds the book_item_mesh_store_web_and_local_entry layout to a typed holder with a LinearLayout
 * root. inflate creates the tree and hands its root to bind, which resolves twelve required
 * children by id in a fixed order and builds the holder only when none is missing. The nine
 * BookCoverView fields form three sets of One, Two and Three for LocalBook, WebBook and WebFilm,
 * alongside three CardView fields named for the same three groups. The holder keeps no other
 * state.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;

public final class BookItemMeshStoreWebAndLocalEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookCoverView ivOneLocalBookCover;

  @NonNull
  public final BookCoverView ivOneWebBookCover;

  @NonNull
  public final BookCoverView ivOneWebFilmCover;

  @NonNull
  public final BookCoverView ivThreeLocalBookCover;

  @NonNull
  public final BookCoverView ivThreeWebBookCover;

  @NonNull
  public final BookCoverView ivThreeWebFilmCover;

  @NonNull
  public final BookCoverView ivTwoLocalBookCover;

  @NonNull
  public final BookCoverView ivTwoWebBookCover;

  @NonNull
  public final BookCoverView ivTwoWebFilmCover;

  /**
   * Declared as CardView despite the ll prefix, and bind looks them up with that type.
   */
  @NonNull
  public final CardView llLocalBook;

  @NonNull
  public final CardView llWebBook;

  @NonNull
  public final CardView llWebFilm;

  /**
   * Private: only bind constructs the holder, and only after all twelve lookups returned non-null.
   */
  private BookItemMeshStoreWebAndLocalEntryBinding(@NonNull LinearLayout rootView,
      @NonNull BookCoverView ivOneLocalBookCover, @NonNull BookCoverView ivOneWebBookCover,
      @NonNull BookCoverView ivOneWebFilmCover, @NonNull BookCoverView ivThreeLocalBookCover,
      @NonNull BookCoverView ivThreeWebBookCover, @NonNull BookCoverView ivThreeWebFilmCover,
      @NonNull BookCoverView ivTwoLocalBookCover, @NonNull BookCoverView ivTwoWebBookCover,
      @NonNull BookCoverView ivTwoWebFilmCover, @NonNull CardView llLocalBook,
      @NonNull CardView llWebBook, @NonNull CardView llWebFilm) {
    this.rootView = rootView;
    this.ivOneLocalBookCover = ivOneLocalBookCover;
    this.ivOneWebBookCover = ivOneWebBookCover;
    this.ivOneWebFilmCover = ivOneWebFilmCover;
    this.ivThreeLocalBookCover = ivThreeLocalBookCover;
    this.ivThreeWebBookCover = ivThreeWebBookCover;
    this.ivThreeWebFilmCover = ivThreeWebFilmCover;
    this.ivTwoLocalBookCover = ivTwoLocalBookCover;
    this.ivTwoWebBookCover = ivTwoWebBookCover;
    this.ivTwoWebFilmCover = ivTwoWebFilmCover;
    this.llLocalBook = llLocalBook;
    this.llWebBook = llWebBook;
    this.llWebFilm = llWebFilm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreWebAndLocalEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width, height and margins are not turned into
    // LayoutParams; pass the real parent to the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreWebAndLocalEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; attaching to
    // parent, when asked, is done separately below.
    View root = inflater.inflate(R.layout.book_item_mesh_store_web_and_local_entry, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a true flag with a null parent throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreWebAndLocalEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Twelve lookups run in alphabetical field order, which interleaves the groups (ivOneLocal,
    // ivOneWebBook, ivOneWebFilm, ivThreeLocal and so on). If only llWebBook is missing, the ten
    // lookups before it succeed, id ends at R.id.llWebBook, and llWebFilm is never searched.
    missingId: {
      id = R.id.ivOneLocalBookCover;
      // The result is typed by this assignment, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
      BookCoverView ivOneLocalBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOneLocalBookCover == null) {
        break missingId;
      }

      id = R.id.ivOneWebBookCover;
      BookCoverView ivOneWebBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOneWebBookCover == null) {
        break missingId;
      }

      id = R.id.ivOneWebFilmCover;
      BookCoverView ivOneWebFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOneWebFilmCover == null) {
        break missingId;
      }

      id = R.id.ivThreeLocalBookCover;
      BookCoverView ivThreeLocalBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeLocalBookCover == null) {
        break missingId;
      }

      id = R.id.ivThreeWebBookCover;
      BookCoverView ivThreeWebBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeWebBookCover == null) {
        break missingId;
      }

      id = R.id.ivThreeWebFilmCover;
      BookCoverView ivThreeWebFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeWebFilmCover == null) {
        break missingId;
      }

      id = R.id.ivTwoLocalBookCover;
      BookCoverView ivTwoLocalBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoLocalBookCover == null) {
        break missingId;
      }

      id = R.id.ivTwoWebBookCover;
      BookCoverView ivTwoWebBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoWebBookCover == null) {
        break missingId;
      }

      id = R.id.ivTwoWebFilmCover;
      BookCoverView ivTwoWebFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoWebFilmCover == null) {
        break missingId;
      }

      id = R.id.llLocalBook;
      CardView llLocalBook = ViewBindings.findChildViewById(rootView, id);
      if (llLocalBook == null) {
        break missingId;
      }

      id = R.id.llWebBook;
      CardView llWebBook = ViewBindings.findChildViewById(rootView, id);
      if (llWebBook == null) {
        break missingId;
      }

      id = R.id.llWebFilm;
      CardView llWebFilm = ViewBindings.findChildViewById(rootView, id);
      if (llWebFilm == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; any other root class throws
      // ClassCastException.
      return new BookItemMeshStoreWebAndLocalEntryBinding((LinearLayout) rootView,
          ivOneLocalBookCover, ivOneWebBookCover, ivOneWebFilmCover, ivThreeLocalBookCover,
          ivThreeWebBookCover, ivThreeWebFilmCover, ivTwoLocalBookCover, ivTwoWebBookCover,
          ivTwoWebFilmCover, llLocalBook, llWebBook, llWebFilm);
    }
    // Resolves the stored id to its package:type/entry name so the exception names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
