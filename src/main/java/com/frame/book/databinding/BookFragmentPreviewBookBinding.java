/*
 * Binds the views of the book_fragment_preview_book layout to typed fields, so callers reach them
 * without repeated lookups. The inflate methods build the view tree from that layout and pass its
 * root to bind. bind finds each of the nine required children by ID and either returns a binding
 * that holds them all or throws, naming the first one it could not find. getRoot hands back the
 * FrameLayout root for attaching or display.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookFragmentPreviewBookBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private so callers reach it only through getRoot, typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, so it refers to a
   * child found under the same rootView.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookIntro;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so instances come only from bind, after every child has been found and checked for
   * null.
   */
  private BookFragmentPreviewBookBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSearch,
      @NonNull LinearLayout content, @NonNull CircleImageView ivAvatar,
      @NonNull BookCoverView ivBookCover, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookIntro, @NonNull TextView tvBookName, @NonNull TextView tvBookType,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivBookCover = ivBookCover;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookIntro = tvBookIntro;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
    this.tvNickname = tvNickname;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, the type that bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the view comes back unattached and the root's layout_ attributes are
   * not applied.
   */
  @NonNull
  public static BookFragmentPreviewBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentPreviewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, then adds the view itself. This
    // way parent still supplies layout params, and bind receives the layout's own root rather than
    // parent. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.book_fragment_preview_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. A root of another type that still holds all nine IDs fails
   * only at the constructor cast, with ClassCastException.
   */
  @NonNull
  public static BookFragmentPreviewBookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Checks run in field order, so if both tvBookAuthor and tvNickname are absent, only
      // tvBookAuthor is reported.
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBookType;
      TextView tvBookType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookType == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast is the last step that can fail.
      return new BookFragmentPreviewBookBinding((FrameLayout) rootView, btnSearch, content,
          ivAvatar, ivBookCover, tvBookAuthor, tvBookIntro, tvBookName, tvBookType, tvNickname);
    }
    // id still holds the ID that failed, for example R.id.tvBookName if that lookup returned null.
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
