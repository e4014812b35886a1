/*
 * Wraps the inflated group-detail layout in one object whose fields hold its views, each found
 * once by id. inflate builds the view tree and hands its root to bind. bind looks up each required
 * view in a fixed order and passes them all to the private constructor, so a binding exists only
 * when every view was found. When a lookup fails, bind throws at once with that view's resource
 * name and tries no later ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds R.layout.book_fragment_mesh_store_group_detail (the shelf's group detail page: title bar,
 * list, bottom menu of the manage mode); every view is required.
 */
public final class BookFragmentMeshStoreGroupDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Held as a plain View, so any view class that carries this id is accepted.
   */
  @NonNull
  public final View viewEmpty;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvBack;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvEdit;
  @NonNull
  public final SmartRefreshLayout swipeRefresh;
  @NonNull
  public final SwipeRecyclerView rvItems;
  @NonNull
  public final LinearLayout llBottomMenu;
  @NonNull
  public final LinearLayout llYiDong;
  @NonNull
  public final LinearLayout llDelBook;
  @NonNull
  public final LinearLayout llDownload;
  private BookFragmentMeshStoreGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View viewEmpty,
      @NonNull ImageView ivBack,
      @NonNull TextView tvBack,
      @NonNull TextView tvTitle,
      @NonNull TextView tvEdit,
      @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull SwipeRecyclerView rvItems,
      @NonNull LinearLayout llBottomMenu,
      @NonNull LinearLayout llYiDong,
      @NonNull LinearLayout llDelBook,
      @NonNull LinearLayout llDownload) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.ivBack = ivBack;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvEdit = tvEdit;
    this.swipeRefresh = swipeRefresh;
    this.rvItems = rvItems;
    this.llBottomMenu = llBottomMenu;
    this.llYiDong = llYiDong;
    this.llDelBook = llDelBook;
    this.llDownload = llDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied.
   */
  @NonNull
  public static BookFragmentMeshStoreGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentMeshStoreGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent is passed only so the root gets
    // layout params from it, and the root is added afterwards. Inflating with attach set would
    // return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.book_fragment_mesh_store_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentMeshStoreGroupDetailBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress. A break leaves the labelled block with id still set
    // to the view that was not found, and the code after the block reports that id.
    int id;
    missingId: {
      id = R.id.viewEmpty;
      // Searches the views below rootView and yields null when none has the id, which ends the
      // block.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rvItems;
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.llYiDong;
      LinearLayout llYiDong = ViewBindings.findChildViewById(rootView, id);
      if (llYiDong == null) {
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

      // Reached only when all eleven lookups succeeded.
      return new BookFragmentMeshStoreGroupDetailBinding((LinearLayout) rootView, viewEmpty, ivBack, tvBack, tvTitle, tvEdit, swipeRefresh, rvItems, llBottomMenu, llYiDong, llDelBook, llDownload);
    }
    // getResourceName gives the id's full name, such as package:id/tvEdit when tvEdit was absent,
    // so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
