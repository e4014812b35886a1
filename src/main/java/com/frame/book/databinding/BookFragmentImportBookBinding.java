/*
 * Holds typed references to the FrameLayout root of the book_fragment_import_book layout and six
 * required children found beneath it. The inflate methods build the view tree and pass its root to
 * bind, and bind can also be called on a root inflated elsewhere. An instance exists only after
 * every lookup succeeded, so its public fields are never null and can be read without checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookFragmentImportBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnImport;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView givSelectAll;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final TextView tvFileExt;

  /**
   * Private so that bind is the only caller, and bind passes arguments it has already checked for
   * null.
   */
  private BookFragmentImportBookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnImport, @NonNull LinearLayout content,
      @NonNull TextView givSelectAll, @NonNull RecyclerView rvBooks,
      @NonNull TextView tvFileExt) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnImport = btnImport;
    this.content = content;
    this.givSelectAll = givSelectAll;
    this.rvBooks = rvBooks;
    this.tvFileExt = tvFileExt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentImportBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentImportBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent. The parent still
    // supplies layout params, and the manual addView carries out the caller's attach request.
    View root = inflater.inflate(R.layout.book_fragment_import_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentImportBookBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so breaking out leaves id on the first view not found.
    // With btnDelete and btnImport present but content absent, the message names content and
    // givSelectAll, rvBooks and tvFileExt are never searched.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnImport;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.givSelectAll;
      TextView givSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (givSelectAll == null) {
        break missingId;
      }

      id = R.id.rvBooks;
      RecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.tvFileExt;
      TextView tvFileExt = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExt == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different type throws ClassCastException here.
      return new BookFragmentImportBookBinding((FrameLayout) rootView, btnDelete, btnImport,
          content, givSelectAll, rvBooks, tvFileExt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
