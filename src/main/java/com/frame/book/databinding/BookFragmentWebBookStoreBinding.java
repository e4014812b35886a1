/*
 * Binds the layout book_fragment_web_book_store. inflate creates the tree, bind finds five
 * required children by id, and the private constructor stores them with the LinearLayout root in
 * final fields. Two children are a SwipeRecyclerView and a SmartRefreshLayout from outside
 * libraries, so the view classes declared in the layout must match these field types. A missing id
 * makes bind throw instead of returning a binding.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BookFragmentWebBookStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llDelBook;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Called only from bind, after all five lookups have succeeded.
   */
  private BookFragmentWebBookStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomMenu, @NonNull LinearLayout llDelBook,
      @NonNull LinearLayout llDownload, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.llBottomMenu = llBottomMenu;
    this.llDelBook = llDelBook;
    this.llDownload = llDownload;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentWebBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentWebBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, addView attaches the
    // root below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.book_fragment_web_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentWebBookStoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Lookups run in declaration order and stop at the first null, with id still holding the
    // failing id. For example, if llDelBook is absent, the error names llDelBook, and llDownload,
    // rvItems and swipeRefresh are not looked up.
    missingId: {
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

      // The root itself must be a LinearLayout for this cast to succeed.
      return new BookFragmentWebBookStoreBinding((LinearLayout) rootView, llBottomMenu, llDelBook,
          llDownload, rvItems, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
