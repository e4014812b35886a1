/*
 * Exposes the find_item_topic_discuss_header layout: a RelativeLayout root with ten children.
 * These include a FindDetailAddFriendButton, a circular avatar, a UserLevelView, an
 * ExpandableTextView4List and several TextViews. inflate builds the tree and hands it to bind.
 * bind resolves the ten children in declaration order and throws at the first one missing. A
 * returned binding therefore carries all ten views non-null, and instances keep no other state.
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
import com.frame.plank.widget.ExpandableTextView4List;
import com.frame.plank.widget.UserLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemTopicDiscussHeaderBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts whatever root it is given to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FindDetailAddFriendButton btnAddFriend;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final ExpandableTextView4List tvDiscussContent;

  @NonNull
  public final TextView tvDiscussName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so the eleven arguments always come from bind after every lookup has succeeded.
   */
  private FindItemTopicDiscussHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FindDetailAddFriendButton btnAddFriend, @NonNull CircleImageView civHeader,
      @NonNull UserLevelView ivUserLevel, @NonNull ImageView ivUserVip,
      @NonNull LinearLayout llImage, @NonNull ExpandableTextView4List tvDiscussContent,
      @NonNull TextView tvDiscussName, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.civHeader = civHeader;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.llImage = llImage;
    this.tvDiscussContent = tvDiscussContent;
    this.tvDiscussName = tvDiscussName;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemTopicDiscussHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemTopicDiscussHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching is done by addView, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.find_item_topic_discuss_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemTopicDiscussHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      // btnAddFriend is checked first, so if it and other views are missing, only its id is
      // reported.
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

      id = R.id.llImage;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.tvDiscussContent;
      // The type is applied where the generic lookup result is assigned. A view with this id that
      // is not an ExpandableTextView4List throws ClassCastException here rather than taking the
      // missing-view path.
      ExpandableTextView4List tvDiscussContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussContent == null) {
        break missingId;
      }

      id = R.id.tvDiscussName;
      TextView tvDiscussName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussName == null) {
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

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Another root type throws ClassCastException after
      // all ten lookups have already passed.
      return new FindItemTopicDiscussHeaderBinding((RelativeLayout) rootView, btnAddFriend, civHeader,
          ivUserLevel, ivUserVip, llImage, tvDiscussContent, tvDiscussName, tvName, tvTime, tvTopic);
    }
    // Example: if the first nine views are present and tvTopic is not, id is R.id.tvTopic, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
