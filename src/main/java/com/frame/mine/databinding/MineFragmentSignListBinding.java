/*
 * Holds typed references to the views of the mine_fragment_sign_list layout, rooted in a
 * FrameLayout: a LinearLayout, a SwipeRecyclerView, a SmartRefreshLayout and two TextViews.
 * inflate creates the view tree and bind resolves the five children in field order. The private
 * constructor runs only when every lookup succeeded. If any child is not found, bind throws
 * NullPointerException naming its id.
 */
package com.frame.mine.databinding;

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

import com.frame.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class MineFragmentSignListBinding implements ViewBinding {
  /**
   * Private root, returned as a FrameLayout by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvTotalTickets;

  /**
   * Only bind calls this, after all five children were found.
   */
  private MineFragmentSignListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView tvTotalDays,
      @NonNull TextView tvTotalTickets) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tvTotalDays = tvTotalDays;
    this.tvTotalTickets = tvTotalTickets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentSignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation; when attachToParent is true the root is added afterwards,
   * which needs a non-null parent.
   */
  @NonNull
  public static MineFragmentSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Setting id before each lookup means the break always reports the first view not found. For
   * example, if swipeRefresh is absent, id stays R.id.swipeRefresh and the two TotalDays and
   * TotalTickets lookups never run.
   */
  @NonNull
  public static MineFragmentSignListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tvTotalDays;
      TextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.tvTotalTickets;
      TextView tvTotalTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTickets == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new MineFragmentSignListBinding((FrameLayout) rootView, llContent, rvItems,
          swipeRefresh, tvTotalDays, tvTotalTickets);
    }
    // Reached only after a break; it converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
