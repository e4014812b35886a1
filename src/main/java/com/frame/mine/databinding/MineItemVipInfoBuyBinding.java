/*
 * Maps the mine_item_vip_info_buy layout onto five typed fields under its RelativeLayout root: a
 * LinearLayout named llRmb, a RoundButton and three TextViews. Every way of building an instance
 * ends in bind. bind checks for each child in turn and throws for the first one that is absent, so
 * a returned binding always holds all five views.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineItemVipInfoBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRmb;

  @NonNull
  public final RoundButton rbLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginRmb;

  @NonNull
  public final TextView tvRmb;

  private MineItemVipInfoBuyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRmb,
      @NonNull RoundButton rbLabel, @NonNull TextView tvName, @NonNull TextView tvOriginRmb,
      @NonNull TextView tvRmb) {
    this.rootView = rootView;
    this.llRmb = llRmb;
    this.rbLabel = rbLabel;
    this.tvName = tvName;
    this.tvOriginRmb = tvOriginRmb;
    this.tvRmb = tvRmb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemVipInfoBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is shorthand for inflating with no parent and attaching nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemVipInfoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is turned off so the method can always pass the inflated root to
    // bind. Adding the view to parent happens afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_item_vip_info_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemVipInfoBuyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.llRmb;
      // llRmb is a container typed as LinearLayout, so a view with this id of another layout class
      // throws ClassCastException on assignment.
      LinearLayout llRmb = ViewBindings.findChildViewById(rootView, id);
      if (llRmb == null) {
        break missingId;
      }

      id = R.id.rbLabel;
      RoundButton rbLabel = ViewBindings.findChildViewById(rootView, id);
      if (rbLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginRmb;
      TextView tvOriginRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginRmb == null) {
        break missingId;
      }

      id = R.id.tvRmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      // At this point all five child views are non-null. The root must also be a RelativeLayout,
      // or this cast throws.
      return new MineItemVipInfoBuyBinding((RelativeLayout) rootView, llRmb, rbLabel, tvName,
          tvOriginRmb, tvRmb);
    }
    // Example: if only tvRmb is missing, the first four lookups pass and id ends as R.id.tvRmb, so
    // the NullPointerException names tvRmb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
