/*
 * Inflates or binds the book_item_mesh_store_group_wall_book layout, a RelativeLayout root with
 * seven required children: a GeneralImageView, a BookCoverView, a BookNameView and four TextViews.
 * Both inflate overloads end in bind, the only caller of the private constructor, so an instance
 * holds all seven views. bind searches the ids in alphabetical order and throws
 * NullPointerException naming the first it cannot find, so callers never see a half-filled
 * binding.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.BookNameView;
import com.frame.plank.widget.GeneralImageView;

public final class BookItemMeshStoreGroupWallBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  @NonNull
  public final BookCoverView ivBookPic;

  @NonNull
  public final TextView tvBookDownloadState;

  @NonNull
  public final BookNameView tvBookName;

  @NonNull
  public final TextView tvBookNew;

  @NonNull
  public final TextView tvReadProgress;

  @NonNull
  public final TextView tvTop;

  /**
   * Parameter order matches bind's lookup order. The four TextView parameters are interchangeable
   * to the compiler, so reordering them would bind the wrong views without any error.
   */
  private BookItemMeshStoreGroupWallBookBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivBookPic,
      @NonNull TextView tvBookDownloadState, @NonNull BookNameView tvBookName,
      @NonNull TextView tvBookNew, @NonNull TextView tvReadProgress, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivBookPic = ivBookPic;
    this.tvBookDownloadState = tvBookDownloadState;
    this.tvBookName = tvBookName;
    this.tvBookNew = tvBookNew;
    this.tvReadProgress = tvReadProgress;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreGroupWallBookBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes yield no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreGroupWallBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the RelativeLayout root itself for bind instead of parent; attaching,
    // if requested, happens next.
    View root = inflater.inflate(R.layout.book_item_mesh_store_group_wall_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreGroupWallBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.ivBookPic;
      BookCoverView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.tvBookDownloadState;
      TextView tvBookDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDownloadState == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      // The target type comes from this assignment, so a view with this id that is not a
      // BookNameView throws ClassCastException instead of the missing-view error.
      BookNameView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBookNew;
      TextView tvBookNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNew == null) {
        break missingId;
      }

      id = R.id.tvReadProgress;
      TextView tvReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReadProgress == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point; the cast requires a RelativeLayout root.
      return new BookItemMeshStoreGroupWallBookBinding((RelativeLayout) rootView, givSelect,
          ivBookPic, tvBookDownloadState, tvBookName, tvBookNew, tvReadProgress, tvTop);
    }
    // For instance, with givSelect through tvBookNew present and tvReadProgress absent, id holds
    // R.id.tvReadProgress and tvTop is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
