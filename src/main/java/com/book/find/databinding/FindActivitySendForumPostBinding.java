/*
 * Binds the seventeen views of the post-writing layout, one of them an included panel with its own
 * binding. bind looks them up by id in field order and stops at the first absent one, throwing
 * NullPointerException with that id's resource name. The order of the checks therefore decides
 * which id a broken layout reports. The emoji panel is found as a plain View and then handed to
 * FindPanelLayoutChatEmojiBinding.bind, which resolves the panel's own children. inflate creates
 * the tree detached and attaches the root itself when asked, so bind always receives the layout
 * root.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

/**
 * Holds the views of the find_activity_send_forum_post layout: the post text, pictures, linked books, reward, bound topic, hot topics, the tool row and the emoji panel.
 */
public final class FindActivitySendForumPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the panel's children are reached through it.
   */
  @NonNull
  public final FindPanelLayoutChatEmojiBinding emojiPanel;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAddBook;

  @NonNull
  public final ImageView ivAddEmoji;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivAddReward;

  @NonNull
  public final ImageView ivAddTopic;

  @NonNull
  public final ImageView ivDeleteTopic;

  @NonNull
  public final LinearLayout llBindTopic;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final RecyclerView rvHotTopic;

  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final TextView tvBindTopic;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvContentSize;

  @NonNull
  public final TextView tvReward;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so no field is
   * ever null.
   */
  private FindActivitySendForumPostBinding(@NonNull LinearLayout rootView, @NonNull FindPanelLayoutChatEmojiBinding emojiPanel, @NonNull EditText etContent, @NonNull ImageView ivAddBook, @NonNull ImageView ivAddEmoji, @NonNull ImageView ivAddImage, @NonNull ImageView ivAddReward, @NonNull ImageView ivAddTopic, @NonNull ImageView ivDeleteTopic, @NonNull LinearLayout llBindTopic, @NonNull LinearLayout llBook, @NonNull LinearLayout llReward, @NonNull RecyclerView rvHotTopic, @NonNull RecyclerView rvPicList, @NonNull TextView tvBindTopic, @NonNull TextView tvBookName, @NonNull TextView tvContentSize, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.emojiPanel = emojiPanel;
    this.etContent = etContent;
    this.ivAddBook = ivAddBook;
    this.ivAddEmoji = ivAddEmoji;
    this.ivAddImage = ivAddImage;
    this.ivAddReward = ivAddReward;
    this.ivAddTopic = ivAddTopic;
    this.ivDeleteTopic = ivDeleteTopic;
    this.llBindTopic = llBindTopic;
    this.llBook = llBook;
    this.llReward = llReward;
    this.rvHotTopic = rvHotTopic;
    this.rvPicList = rvPicList;
    this.tvBindTopic = tvBindTopic;
    this.tvBookName = tvBookName;
    this.tvContentSize = tvContentSize;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindActivitySendForumPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivitySendForumPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; with true it would return the
    // parent, which bind can't use.
    View root = inflater.inflate(R.layout.find_activity_send_forum_post, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindActivitySendForumPostBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the single error path, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.emojiPanel;
      // The panel is looked up as a plain View because its own binding class takes it from here.
      View emojiPanelView = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelView == null) {
        break missingId;
      }
      // Runs only once the panel exists; if the panel's binding throws, the remaining lookups are
      // not reached.
      FindPanelLayoutChatEmojiBinding emojiPanel = FindPanelLayoutChatEmojiBinding.bind(emojiPanelView);

      id = R.id.etContent;
      // findChildViewById searches the root's descendants, not the root itself.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAddBook;
      ImageView ivAddBook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBook == null) {
        break missingId;
      }

      id = R.id.ivAddEmoji;
      ImageView ivAddEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEmoji == null) {
        break missingId;
      }

      id = R.id.ivAddImage;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.ivAddReward;
      ImageView ivAddReward = ViewBindings.findChildViewById(rootView, id);
      if (ivAddReward == null) {
        break missingId;
      }

      id = R.id.ivAddTopic;
      ImageView ivAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTopic == null) {
        break missingId;
      }

      id = R.id.ivDeleteTopic;
      ImageView ivDeleteTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTopic == null) {
        break missingId;
      }

      id = R.id.llBindTopic;
      LinearLayout llBindTopic = ViewBindings.findChildViewById(rootView, id);
      if (llBindTopic == null) {
        break missingId;
      }

      id = R.id.llBook;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.llReward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.rvHotTopic;
      // A view of the wrong type under this id throws ClassCastException at this assignment,
      // before the null check.
      RecyclerView rvHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTopic == null) {
        break missingId;
      }

      id = R.id.rvPicList;
      RecyclerView rvPicList = ViewBindings.findChildViewById(rootView, id);
      if (rvPicList == null) {
        break missingId;
      }

      id = R.id.tvBindTopic;
      TextView tvBindTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTopic == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      // Checks continue in field order, so a layout lacking both tvBookName and tvReward reports
      // tvBookName.
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvContentSize;
      TextView tvContentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSize == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new FindActivitySendForumPostBinding((LinearLayout) rootView, emojiPanel, etContent, ivAddBook, ivAddEmoji, ivAddImage, ivAddReward, ivAddTopic, ivDeleteTopic, llBindTopic, llBook, llReward, rvHotTopic, rvPicList, tvBindTopic, tvBookName, tvContentSize, tvReward);
    }
    // getResourceName gives package:id/entry, for example the entry tvReward when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
