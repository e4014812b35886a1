/*
 * Gives typed, non-null access to the views of the find_item_book_find_recommend_detail_header
 * layout. Both inflate overloads create the view tree from that layout resource, optionally add it
 * to a parent, and then pass it to bind. bind looks up the sixteen child views by id in a fixed
 * order. Only when every lookup succeeds does it build an instance through the private
 * constructor; otherwise it throws, naming the first id it could not find. getRoot returns the
 * RelativeLayout that bind received.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so an instance never changes which views
 * it points at; the views themselves stay mutable.
 */
public final class FindItemBookFindRecommendDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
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
  public final LinearLayout llBookList;

  /**
   * Typed RelativeLayout: bind assigns the lookup for this id to that type, so a view of an
   * unrelated class under this id throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llReport;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RoundButton rbOfficialRecommend;

  @NonNull
  public final RoundButton rbPostTag;

  @NonNull
  public final TextView tvBookSize;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind can create instances, after it has checked that every view is
   * present; arguments map one-to-one onto fields.
   */
  private FindItemBookFindRecommendDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FindDetailAddFriendButton btnAddFriend, @NonNull CircleImageView civHeader,
      @NonNull UserLevelView ivUserLevel, @NonNull ImageView ivUserVip,
      @NonNull LinearLayout llBookList, @NonNull RelativeLayout llReport,
      @NonNull LinearLayout llSize, @NonNull LinearLayout llTitle,
      @NonNull RoundButton rbOfficialRecommend, @NonNull RoundButton rbPostTag,
      @NonNull TextView tvBookSize, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvReadNum, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.civHeader = civHeader;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.llBookList = llBookList;
    this.llReport = llReport;
    this.llSize = llSize;
    this.llTitle = llTitle;
    this.rbOfficialRecommend = rbOfficialRecommend;
    this.rbPostTag = rbPostTag;
    this.tvBookSize = tvBookSize;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the very view passed to bind; for inflate callers that is the freshly inflated layout
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build LayoutParams
   * and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FindItemBookFindRecommendDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemBookFindRecommendDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so attaching happens only in the branch below and
    // before bind runs.
    View root = inflater.inflate(R.layout.find_item_book_find_recommend_detail_header, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup throws while the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere; that view must be a RelativeLayout containing
   * all sixteen ids, or an exception is thrown.
   */
  @NonNull
  public static FindItemBookFindRecommendDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Labelled block used as a jump target: any failed lookup breaks to the error path below, and
    // the return inside is reached only when all sixteen views exist.
    missingId: {
      // Lookups run in this order, so the reported id depends on it: if btnAddFriend and civHeader
      // are found but ivUserLevel is not, id is R.id.ivUserLevel at the break and the message
      // names that id.
      id = R.id.btnAddFriend;
      // The generic result is cast to the local's declared type, so a view with this id but an
      // unrelated class throws ClassCastException instead of reaching the null check.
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

      id = R.id.llReport;
      RelativeLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rbOfficialRecommend;
      RoundButton rbOfficialRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rbOfficialRecommend == null) {
        break missingId;
      }

      id = R.id.rbPostTag;
      RoundButton rbPostTag = ViewBindings.findChildViewById(rootView, id);
      if (rbPostTag == null) {
        break missingId;
      }

      id = R.id.tvBookSize;
      TextView tvBookSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSize == null) {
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

      id = R.id.tvReadNum;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, even
      // after every child lookup has succeeded.
      return new FindItemBookFindRecommendDetailHeaderBinding((RelativeLayout) rootView,
          btnAddFriend, civHeader, ivUserLevel, ivUserVip, llBookList, llReport, llSize, llTitle,
          rbOfficialRecommend, rbPostTag, tvBookSize, tvContent, tvName, tvReadNum, tvTime,
          tvTitle);
    }
    // Reached only after a break; getResourceName turns the stored int id into its full resource
    // name, so the message is readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
