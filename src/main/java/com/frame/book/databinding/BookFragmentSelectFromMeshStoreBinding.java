/*
 * Binds the views of the select-from-mesh-store layout: the RoundButton rbOk, a swipe list and a
 * SmartRefreshLayout under a RelativeLayout root. Construction follows a single path from inflate
 * to bind to the private constructor, and bind refuses to build a partial binding.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BookFragmentSelectFromMeshStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null in any built instance, like the other view fields, since bind checks each lookup
   * before constructing.
   */
  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  private BookFragmentSelectFromMeshStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton rbOk, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rbOk = rbOk;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentSelectFromMeshStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentSelectFromMeshStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned even when attaching, because attachment is done by addView
    // rather than by the inflater, whose attach mode would return the parent instead.
    View root = inflater.inflate(R.layout.book_fragment_select_from_mesh_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentSelectFromMeshStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rbOk is checked first, then rvItems, then swipeRefresh; a layout missing both rvItems and
    // swipeRefresh reports only rvItems, since the block exits at the first null.
    missingId: {
      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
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

      // Reached only after all three checks pass; the RelativeLayout cast requires the layout root
      // to be that type.
      return new BookFragmentSelectFromMeshStoreBinding((RelativeLayout) rootView, rbOk, rvItems,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
