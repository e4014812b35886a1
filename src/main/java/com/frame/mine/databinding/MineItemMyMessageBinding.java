/*
 * Connects mine_item_my_message to six typed fields: a RelativeLayout named rlContent, an
 * ImageView named ivIcon, three TextViews (tvTitle, tvMessageContent and tvTime) and a RoundButton
 * named rbMessageCount. The inflate overloads inflate the layout, add it to a parent only when
 * asked, and then call bind. bind looks up the six views in that order and constructs the binding
 * only when every lookup returns a view. At the first null, it throws with that view's resource
 * name.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorvilin.ui.textview.RoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_item_my_message, with the views the mine module's code uses.
 */
public final class MineItemMyMessageBinding implements ViewBinding {
  /**
   * This root is cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * rlContent is a RelativeLayout inside the root. bind requires it to exist, and it is the first
   * view looked up.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundButton rbMessageCount;

  /**
   * This private constructor is called only by bind after all six views have been found, so every
   * field is non-null and set once.
   */
  private MineItemMyMessageBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlContent, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvMessageContent, @NonNull TextView tvTime, @NonNull RoundButton rbMessageCount) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvMessageContent = tvMessageContent;
    this.tvTime = tvTime;
    this.rbMessageCount = rbMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no LayoutParams come from the root's layout attributes. The caller
    // provides them when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, because attachToRoot is false. The if below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_item_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMyMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: rlContent, ivIcon, tvTitle, tvMessageContent, tvTime, rbMessageCount. Example:
    // if tvTime is missing, four lookups succeed, id is set to R.id.tvTime, and the break skips
    // both rbMessageCount and the constructor.
    missingId: {
      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvMessageContent;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.rbMessageCount;
      // rbMessageCount is declared as a RoundButton. A view with this ID but another class makes
      // this assignment throw a ClassCastException instead of breaking out of the block.
      RoundButton rbMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (rbMessageCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, once all six lookups have succeeded.
      return new MineItemMyMessageBinding((LinearLayout) rootView, rlContent, ivIcon, tvTitle, tvMessageContent, tvTime, rbMessageCount);
    }
    // Converts the failing numeric ID into its resource name so the exception tells which required
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
