/*
 * Binds the mine_item_midou_recharge layout, a FrameLayout root holding one RoundButton and two
 * TextViews. inflate builds the tree and calls bind. bind resolves tvGive, tvMidouAmount and
 * tvRmbAmount in turn and constructs the binding only when all three exist. Views are looked up
 * once, and the instance then exposes them through final fields alongside getRoot.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineItemMidouRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton tvGive;

  @NonNull
  public final TextView tvMidouAmount;

  @NonNull
  public final TextView tvRmbAmount;

  /**
   * Private; bind is the only caller and passes it only non-null views, so callers never receive a
   * partly bound instance.
   */
  private MineItemMidouRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull RoundButton tvGive, @NonNull TextView tvMidouAmount,
      @NonNull TextView tvRmbAmount) {
    this.rootView = rootView;
    this.tvGive = tvGive;
    this.tvMidouAmount = tvMidouAmount;
    this.tvRmbAmount = tvRmbAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMidouRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout_ attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMidouRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still giving the root params from parent. The
    // addView below then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_item_midou_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMidouRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvGive;
      // tvGive is bound as a RoundButton, so the layout's view with this id must be that type for
      // the assignment to hold.
      RoundButton tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tvMidouAmount;
      TextView tvMidouAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMidouAmount == null) {
        break missingId;
      }

      id = R.id.tvRmbAmount;
      TextView tvRmbAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbAmount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with a different root type fails here after all
      // three lookups pass.
      return new MineItemMidouRechargeBinding((FrameLayout) rootView, tvGive, tvMidouAmount,
          tvRmbAmount);
    }
    // Worked case: if tvGive and tvMidouAmount are found but tvRmbAmount is not, id is
    // R.id.tvRmbAmount and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
