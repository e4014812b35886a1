/*
 * Binds the find_item_discuss layout to twelve typed child views under a RelativeLayout root.
 * inflate produces the view tree, bind resolves each child by id in field order, and the private
 * constructor stores them. A caller therefore gets either a binding with all twelve views or a
 * NullPointerException naming the first missing one. Several fields use widget types from other
 * packages (UserLevelView, ExpandableTextView4List, FlexboxLayout), so the layout must declare
 * those exact classes, or the typed lookup fails with a ClassCastException.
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
import com.frame.plank.widget.ExpandableTextView4List;
import com.frame.plank.widget.UserLevelView;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemDiscussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final FlexboxLayout flImage;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final LinearLayout llCollectNum;

  @NonNull
  public final LinearLayout llCommentNum;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  /**
   * Declared as ExpandableTextView4List rather than TextView, so callers get that widget's own API
   * directly.
   */
  @NonNull
  public final ExpandableTextView4List tvDiscussContent;

  @NonNull
  public final TextView tvDiscussName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTopic;

  /**
   * Only bind calls this constructor, and it passes the views in parameter order, which matches
   * the field order.
   */
  private FindItemDiscussBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull FlexboxLayout flImage,
      @NonNull UserLevelView ivUserLevel, @NonNull ImageView ivUserVip,
      @NonNull LinearLayout llCollectNum, @NonNull LinearLayout llCommentNum,
      @NonNull TextView tvCollectNum, @NonNull TextView tvCommentNum,
      @NonNull ExpandableTextView4List tvDiscussContent, @NonNull TextView tvDiscussName,
      @NonNull TextView tvName, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.flImage = flImage;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.llCollectNum = llCollectNum;
    this.llCommentNum = llCommentNum;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvDiscussContent = tvDiscussContent;
    this.tvDiscussName = tvDiscussName;
    this.tvName = tvName;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the inflater does not apply the XML root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root view is what comes back. It is added by addView only
    // when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.find_item_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemDiscussBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The twelve lookups run in a fixed order and stop at the first null. id always holds the id
      // of the lookup just made, so after a break it names the failing view.
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.flImage;
      FlexboxLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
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

      id = R.id.llCollectNum;
      LinearLayout llCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (llCollectNum == null) {
        break missingId;
      }

      id = R.id.llCommentNum;
      LinearLayout llCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNum == null) {
        break missingId;
      }

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvDiscussContent;
      // If the view with this id is some other class, the assignment to this typed local throws
      // ClassCastException instead of reaching the missing-view path.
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

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the passed root to be a
      // RelativeLayout.
      return new FindItemDiscussBinding((RelativeLayout) rootView, civHeader, flImage, ivUserLevel,
          ivUserVip, llCollectNum, llCommentNum, tvCollectNum, tvCommentNum, tvDiscussContent,
          tvDiscussName, tvName, tvTopic);
    }
    // Only a break reaches here. getResourceName turns the stored numeric id into its resource
    // name for the message. For example, a layout lacking only tvTopic fails after eleven
    // successful lookups, and the message carries that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
