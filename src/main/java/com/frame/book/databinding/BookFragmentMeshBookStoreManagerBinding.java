/*
 * Holds typed references to the LinearLayout root of the book_fragment_mesh_book_store_manager
 * layout and thirteen required children, among them a SwipeRecyclerView, a SmartRefreshLayout and
 * two BaselineLayout views. inflate builds the tree and hands its root to bind, and bind may also
 * be called on a root built elsewhere. bind resolves the children in a fixed order and returns an
 * instance only when all thirteen are found, so every public field of a finished binding is
 * non-null.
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
import com.google.android.material.internal.BaselineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BookFragmentMeshBookStoreManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Typed as Material's BaselineLayout, so the view under this id must be that class. Otherwise
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BaselineLayout llBottomLine;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llDelBook;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llYiDong;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaselineLayout viewEmpty;

  /**
   * Private so that bind, after its null checks, is the only way to create an instance.
   */
  private BookFragmentMeshBookStoreManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flTitle,
      @NonNull BaselineLayout llBottomLine, @NonNull LinearLayout llBottomMenu,
      @NonNull LinearLayout llDelBook, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llYiDong, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView tvBack,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTitle,
      @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flTitle = flTitle;
    this.llBottomLine = llBottomLine;
    this.llBottomMenu = llBottomMenu;
    this.llDelBook = llDelBook;
    this.llDownload = llDownload;
    this.llYiDong = llYiDong;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tvBack = tvBack;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentMeshBookStoreManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentMeshBookStoreManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated LinearLayout rather than the
    // parent. The parent still provides layout params, and addView carries out the caller's attach
    // request before binding.
    View root = inflater.inflate(R.layout.book_fragment_mesh_book_store_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentMeshBookStoreManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves it on the first missing view.
    // If flContent through llDownload all resolve but llYiDong does not, id is R.id.llYiDong and
    // the remaining six lookups never run. With thirteen lookups the order matters for diagnosis,
    // because only the earliest gap is reported.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.llBottomLine;
      BaselineLayout llBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLine == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.llDelBook;
      LinearLayout llDelBook = ViewBindings.findChildViewById(rootView, id);
      if (llDelBook == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llYiDong;
      LinearLayout llYiDong = ViewBindings.findChildViewById(rootView, id);
      if (llYiDong == null) {
        break missingId;
      }

      id = R.id.rvItems;
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of another type fails here with a
      // ClassCastException.
      return new BookFragmentMeshBookStoreManagerBinding((LinearLayout) rootView, flContent, flTitle,
          llBottomLine, llBottomMenu, llDelBook, llDownload, llYiDong, rvItems, swipeRefresh, tvBack,
          tvSelectAll, tvTitle, viewEmpty);
    }
    // getResourceName expands the numeric id to its package:type/name string so that the
    // NullPointerException message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
