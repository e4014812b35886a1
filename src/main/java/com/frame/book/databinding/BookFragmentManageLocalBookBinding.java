/*
 * Wraps the book_fragment_manage_local_book layout as a FrameLayout root plus four required
 * children held in typed final fields. inflate creates the view tree and hands its root to bind.
 * bind checks each child in turn and returns an instance only when all four exist, throwing
 * otherwise.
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

public final class BookFragmentManageLocalBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final TextView tvCheckCount;

  private BookFragmentManageLocalBookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDelete, @NonNull LinearLayout content, @NonNull RecyclerView rvBooks,
      @NonNull TextView tvCheckCount) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.content = content;
    this.rvBooks = rvBooks;
    this.tvCheckCount = tvCheckCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentManageLocalBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentManageLocalBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call returns the new root. The parent still sets
    // layout params, and addView attaches the root only when requested.
    View root = inflater.inflate(R.layout.book_fragment_manage_local_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentManageLocalBookBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each search, a break leaves it on the missing view. With
    // btnDelete found and content missing, the message names content, and rvBooks and tvCheckCount
    // are skipped.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rvBooks;
      RecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.tvCheckCount;
      TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      // Casting needs the root to be a FrameLayout; otherwise a ClassCastException is thrown here.
      return new BookFragmentManageLocalBookBinding((FrameLayout) rootView, btnDelete, content,
          rvBooks, tvCheckCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
