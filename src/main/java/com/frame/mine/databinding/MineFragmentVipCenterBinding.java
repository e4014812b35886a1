/*
 * Connects the views of mine_fragment_vip_center to ten typed, non-null fields: plain Views,
 * ImageViews, TextViews, a CircleImageView, a RecyclerView and a RoundButton. The inflate
 * overloads inflate the layout and optionally add it to a parent before handing the root to bind.
 * bind looks up each view in field order and exits its labeled block at the first missing one. The
 * exception then names that view's resource. An instance therefore exists only when every view is
 * present, and its fields never change after construction.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvilin.ui.textview.RoundButton;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_fragment_vip_center, with the views the mine module's code uses.
 */
public final class MineFragmentVipCenterBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts it to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRecord;

  /**
   * CircleImageView comes from de.hdodenhof.circleimageview. It is filled by the same checked
   * lookup as the plain ImageView and TextView fields.
   */
  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvOpenVipTitle;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final RoundButton rbBuyVip;

  /**
   * This private constructor only stores its arguments. bind calls it once every one of the ten
   * lookups has produced a view, which is why each field can be marked non-null.
   */
  private MineFragmentVipCenterBinding(@NonNull LinearLayout rootView, @NonNull View viewEmpty, @NonNull ImageView ivBack, @NonNull TextView tvRecord, @NonNull CircleImageView civHeader, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvVipTitle, @NonNull TextView tvOpenVipTitle, @NonNull RecyclerView rvVipList, @NonNull RoundButton rbBuyVip) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.ivBack = ivBack;
    this.tvRecord = tvRecord;
    this.civHeader = civHeader;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVipTitle = tvVipTitle;
    this.tvOpenVipTitle = tvOpenVipTitle;
    this.rvVipList = rvVipList;
    this.rbBuyVip = rbBuyVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater builds no LayoutParams from the root's layout attributes. The
   * caller must provide them when it adds the root.
   */
  @NonNull
  public static MineFragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call only inflates. The if below attaches the root, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentVipCenterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a break happens, it still holds the ID that failed,
    // and the code after the block reads it.
    int id;
    // Lookup order: viewEmpty, ivBack, tvRecord, civHeader, tvName, tvTime, tvVipTitle,
    // tvOpenVipTitle, rvVipList, rbBuyVip. Example: if only rvVipList is missing, eight lookups
    // succeed, the ninth breaks, and rbBuyVip is never looked up.
    missingId: {
      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenVipTitle;
      TextView tvOpenVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipTitle == null) {
        break missingId;
      }

      id = R.id.rvVipList;
      RecyclerView rvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipList == null) {
        break missingId;
      }

      id = R.id.rbBuyVip;
      RoundButton rbBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (rbBuyVip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded. A root of
      // any other class causes a ClassCastException instead of the missing-view exception.
      return new MineFragmentVipCenterBinding((LinearLayout) rootView, viewEmpty, ivBack, tvRecord, civHeader, tvName, tvTime, tvVipTitle, tvOpenVipTitle, rvVipList, rbBuyVip);
    }
    // Converts the failing numeric ID into its resource name so the exception can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
