/*
 * Binds the mine_item_user_pinglun_at_me layout, a RelativeLayout with nine required children.
 * These include a CircleImageView, an ImageView, a RoundButton, a nested RelativeLayout named
 * rlPost and five TextViews. The inflate overloads turn the resource into views and hand the root
 * to bind. bind looks the children up in a fixed order and either returns a fully filled instance
 * or throws naming the first id it could not find. No state exists beyond the final view
 * references, each one fixed at construction.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineItemUserPinglunAtMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final ImageView ivPostImg;

  @NonNull
  public final RoundButton rbReply;

  @NonNull
  public final RelativeLayout rlPost;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every argument has been found, which is why each field can be
   * marked non-null.
   */
  private MineItemUserPinglunAtMeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull ImageView ivPostImg, @NonNull RoundButton rbReply,
      @NonNull RelativeLayout rlPost, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvPostContent, @NonNull TextView tvPostName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.ivPostImg = ivPostImg;
    this.rbReply = rbReply;
    this.rlPost = rlPost;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPostContent = tvPostContent;
    this.tvPostName = tvPostName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemUserPinglunAtMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemUserPinglunAtMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while attachToRoot false
    // keeps the return value the inflated root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mine_item_user_pinglun_at_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemUserPinglunAtMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.civHeader;
      // The order of the lookups decides which id is reported when several are absent. If both
      // civHeader and tvTime are missing, only civHeader is named.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ivPostImg;
      ImageView ivPostImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImg == null) {
        break missingId;
      }

      id = R.id.rbReply;
      RoundButton rbReply = ViewBindings.findChildViewById(rootView, id);
      if (rbReply == null) {
        break missingId;
      }

      id = R.id.rlPost;
      // The nested container is fetched by id like any other child. A view with this id that is
      // not a RelativeLayout fails the cast instead of being reported as missing.
      RelativeLayout rlPost = ViewBindings.findChildViewById(rootView, id);
      if (rlPost == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPostContent;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = R.id.tvPostName;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point. The root must itself be a RelativeLayout
      // for this cast to pass.
      return new MineItemUserPinglunAtMeBinding((RelativeLayout) rootView, civHeader, ivPostImg,
          rbReply, rlPost, tvContent, tvName, tvPostContent, tvPostName, tvTime);
    }
    // getResourceName turns the integer id into its resource name, so the message shows the view's
    // id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
