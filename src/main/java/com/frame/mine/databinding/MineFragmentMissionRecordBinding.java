/*
 * Connects mine_fragment_mission_record to typed fields for three TextViews, a SmartRefreshLayout
 * and a SwipeRecyclerView. inflate builds the view tree, adds it to a parent only if asked, and
 * then calls bind. bind looks up the five views in field order and constructs the binding only
 * when all of them are present. If any is missing, it throws with the resource name of the first
 * missing view.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_fragment_mission_record, with the views the mine module's code uses.
 */
public final class MineFragmentMissionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTaskCount;

  /**
   * swipeRefresh is declared as the SmartRefreshLayout type and rvItems as the SwipeRecyclerView
   * type. A view with the same ID but another class makes the typed assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final SwipeRecyclerView rvItems;

  /**
   * This constructor is private and is called only from bind, so all five view fields are non-null
   * in every instance.
   */
  private MineFragmentMissionRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTicket, @NonNull TextView tvMoney, @NonNull TextView tvTaskCount, @NonNull SmartRefreshLayout swipeRefresh, @NonNull SwipeRecyclerView rvItems) {
    this.rootView = rootView;
    this.tvTicket = tvTicket;
    this.tvMoney = tvMoney;
    this.tvTaskCount = tvTaskCount;
    this.swipeRefresh = swipeRefresh;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attaching is left to the if below, which calls addView on parent and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_mission_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMissionRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: tvTicket, tvMoney, tvTaskCount, swipeRefresh, rvItems. Example: if tvMoney and
    // rvItems are both missing, id holds R.id.tvMoney when the first break happens, so only
    // tvMoney is reported.
    missingId: {
      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTaskCount;
      TextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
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

      // The root is cast to LinearLayout only here, after every child has been found.
      return new MineFragmentMissionRecordBinding((LinearLayout) rootView, tvTicket, tvMoney, tvTaskCount, swipeRefresh, rvItems);
    }
    // Converts the failing numeric ID into its resource name so the exception message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
