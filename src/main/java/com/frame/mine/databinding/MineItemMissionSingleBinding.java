/*
 * Binds the mine_item_mission_single layout to typed fields. It exposes eight required views: a
 * RoundButton action, three LinearLayout containers, an ImageView icon and three TextViews, all
 * under a LinearLayout root. inflate creates the tree and forwards its root to bind. bind resolves
 * the eight ids one after another and builds the binding only if every one is found. The
 * constructor is private and the fields final, so the set of views is fixed for the lifetime of
 * each instance. Callers reach the containers and text views directly through the public fields.
 */
package com.frame.mine.databinding;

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

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineItemMissionSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnAction;

  @NonNull
  public final LinearLayout btnShareWechat;

  @NonNull
  public final LinearLayout btnShareWeibo;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  /**
   * Takes the root plus all eight children in a fixed order. bind must pass them in the same
   * order, since several share the LinearLayout or TextView type and a swap would still compile.
   */
  private MineItemMissionSingleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnAction, @NonNull LinearLayout btnShareWechat,
      @NonNull LinearLayout btnShareWeibo, @NonNull ImageView ivTaskIcon,
      @NonNull LinearLayout llInvite, @NonNull TextView tvInviteCode,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskReward) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnShareWechat = btnShareWechat;
    this.btnShareWeibo = btnShareWeibo;
    this.ivTaskIcon = ivTaskIcon;
    this.llInvite = llInvite;
    this.tvInviteCode = tvInviteCode;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMissionSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives a detached root whose layout_ attributes were not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMissionSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root matching layout params without attaching. Attaching
    // is left to the addView below, which fails if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.mine_item_mission_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMissionSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAction;
      // btnAction must be a RoundButton in the layout, since the lookup result is assigned to that
      // type.
      RoundButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnShareWechat;
      // The two share entries and llInvite are bound as LinearLayout containers, not buttons, so
      // click handling or child access goes through the container.
      LinearLayout btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.btnShareWeibo;
      LinearLayout btnShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWeibo == null) {
        break missingId;
      }

      id = R.id.ivTaskIcon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      // From here on, a failure means btnAction, both share containers and ivTaskIcon were already
      // found; only the later ids remain unchecked.
      id = R.id.llInvite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskReward;
      TextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast requires the
      // layout's root to be a LinearLayout.
      return new MineItemMissionSingleBinding((LinearLayout) rootView, btnAction, btnShareWechat,
          btnShareWeibo, ivTaskIcon, llInvite, tvInviteCode, tvTaskName, tvTaskReward);
    }
    // Worked case: with seven views present and tvTaskReward missing, id holds R.id.tvTaskReward.
    // The thrown message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
