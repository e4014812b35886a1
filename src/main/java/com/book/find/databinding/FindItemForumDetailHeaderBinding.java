/*
 * Gives typed access to thirteen child views of the find_item_forum_detail_header layout, whose
 * root is a RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind,
 * which can also be called directly on a view inflated elsewhere. bind looks the ids up in
 * alphabetical order of their names. It then either hands every found view to the private
 * constructor or throws a NullPointerException naming the first missing one. Afterwards the
 * instance holds only these final view references.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.book.find.view.FindDetailAddFriendButton;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.widget.UserLevelView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemForumDetailHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts the incoming view to
   * RelativeLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FindDetailAddFriendButton btnAddFriend;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final LinearLayout llBookList;

  @NonNull
  public final RoundButton rbBannerPage;

  @NonNull
  public final RoundButton rbBestPost;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  /**
   * Called only from bind, after every lookup has found its view. Five TextView parameters sit
   * next to each other, so swapping two of them in that call would still compile but would bind
   * the wrong views to the fields.
   */
  private FindItemForumDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner, @NonNull FindDetailAddFriendButton btnAddFriend,
      @NonNull CircleImageView civHeader, @NonNull UserLevelView ivUserLevel,
      @NonNull ImageView ivUserVip, @NonNull LinearLayout llBookList,
      @NonNull RoundButton rbBannerPage, @NonNull RoundButton rbBestPost,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvReward,
      @NonNull TextView tvTime, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAddFriend = btnAddFriend;
    this.civHeader = civHeader;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.llBookList = llBookList;
    this.rbBannerPage = rbBannerPage;
    this.rbBestPost = rbBestPost;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
  }

  /**
   * Returns the view bind was given, typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters from the XML are dropped and the
   * root is not attached anywhere.
   */
  @NonNull
  public static FindItemForumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemForumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root; false
    // keeps attaching out of the inflater, so it happens once below and only on request.
    View root = inflater.inflate(R.layout.find_item_forum_detail_header, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemForumDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with civHeader and tvTime both
      // missing, the check at civHeader breaks first, so the message names civHeader and tvTime is
      // never looked up.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnAddFriend;
      FindDetailAddFriendButton btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      UserLevelView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.ivUserVip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.llBookList;
      LinearLayout llBookList = ViewBindings.findChildViewById(rootView, id);
      if (llBookList == null) {
        break missingId;
      }

      id = R.id.rbBannerPage;
      RoundButton rbBannerPage = ViewBindings.findChildViewById(rootView, id);
      if (rbBannerPage == null) {
        break missingId;
      }

      id = R.id.rbBestPost;
      RoundButton rbBestPost = ViewBindings.findChildViewById(rootView, id);
      if (rbBestPost == null) {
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

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FindItemForumDetailHeaderBinding((RelativeLayout) rootView, banner, btnAddFriend,
          civHeader, ivUserLevel, ivUserVip, llBookList, rbBannerPage, rbBestPost, tvContent,
          tvName, tvReward, tvTime, tvTopic);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
