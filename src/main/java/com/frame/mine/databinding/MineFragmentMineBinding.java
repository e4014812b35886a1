/*
 * Gives typed access to every view on the account page the mine module uses: the user header, the
 * message and feedback markers, the balance rows, the shortcut entries and the setting rows.
 * inflate builds the tree and hands its root to bind. bind looks up 35 ids in a fixed order, stops
 * at the first one not found and throws with that id's resource name, so a binding exists only
 * when all 35 views are present. All fields are final and non-null once built, so callers can use
 * them without checks but cannot swap a view afterwards.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.widget.UserLevelView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_fragment_mine, with the views the mine module's code uses.
 */
public final class MineFragmentMineBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, yet bind still requires
   * it to be present.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final CircleImageView ivHeadImg;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final ImageView ivUserVip;

  /**
   * Held as the custom UserLevelView rather than an ImageView, so calls specific to that widget
   * need no cast.
   */
  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final TextView tvUserMotto;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivDayMode;

  @NonNull
  public final FrameLayout flMessage;

  /**
   * Like iconFeedbackDot and noticeLine, a plain View; the layout must still contain it, or bind
   * throws.
   */
  @NonNull
  public final View iconMessageDot;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final LinearLayout llTicket;

  @NonNull
  public final TextView tvShuPiao;

  @NonNull
  public final LinearLayout llMidou;

  @NonNull
  public final TextView tvMidou;

  /**
   * The only RoundButton among these fields; a view under rbRechange must be of that class.
   */
  @NonNull
  public final RoundButton rbRechange;

  @NonNull
  public final LinearLayout llVipEnter;

  @NonNull
  public final LinearLayout llDayTask;

  @NonNull
  public final LinearLayout llSeeAd;

  @NonNull
  public final LinearLayout llYaoQingHaoYou;

  @NonNull
  public final View noticeLine;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final LinearLayout llMyHomePage;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llDengJi;

  @NonNull
  public final LinearLayout llReadHistory;

  @NonNull
  public final LinearLayout llSourceManager;

  @NonNull
  public final LinearLayout llImportFromMMReader;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final View iconFeedbackDot;

  @NonNull
  public final LinearLayout llUserHelp;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * Private and called only from bind. The arguments follow the field order, so adding a view
   * means adding a field, a parameter here, a lookup in bind and an argument in its final call.
   */
  private MineFragmentMineBinding(@NonNull LinearLayout rootView, @NonNull View viewEmpty, @NonNull RelativeLayout rlUserInfo, @NonNull CircleImageView ivHeadImg, @NonNull TextView tvLoginName, @NonNull ImageView ivUserVip, @NonNull UserLevelView ivUserLevel, @NonNull TextView tvUserMotto, @NonNull ImageView ivSign, @NonNull ImageView ivDayMode, @NonNull FrameLayout flMessage, @NonNull View iconMessageDot, @NonNull TextView tvReadTime, @NonNull LinearLayout llTicket, @NonNull TextView tvShuPiao, @NonNull LinearLayout llMidou, @NonNull TextView tvMidou, @NonNull RoundButton rbRechange, @NonNull LinearLayout llVipEnter, @NonNull LinearLayout llDayTask, @NonNull LinearLayout llSeeAd, @NonNull LinearLayout llYaoQingHaoYou, @NonNull View noticeLine, @NonNull LinearLayout llNotice, @NonNull TextView tvNotice, @NonNull LinearLayout llMyHomePage, @NonNull LinearLayout llFans, @NonNull LinearLayout llFollower, @NonNull LinearLayout llDengJi, @NonNull LinearLayout llReadHistory, @NonNull LinearLayout llSourceManager, @NonNull LinearLayout llImportFromMMReader, @NonNull LinearLayout llFeedBack, @NonNull View iconFeedbackDot, @NonNull LinearLayout llUserHelp, @NonNull LinearLayout llSetting) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.rlUserInfo = rlUserInfo;
    this.ivHeadImg = ivHeadImg;
    this.tvLoginName = tvLoginName;
    this.ivUserVip = ivUserVip;
    this.ivUserLevel = ivUserLevel;
    this.tvUserMotto = tvUserMotto;
    this.ivSign = ivSign;
    this.ivDayMode = ivDayMode;
    this.flMessage = flMessage;
    this.iconMessageDot = iconMessageDot;
    this.tvReadTime = tvReadTime;
    this.llTicket = llTicket;
    this.tvShuPiao = tvShuPiao;
    this.llMidou = llMidou;
    this.tvMidou = tvMidou;
    this.rbRechange = rbRechange;
    this.llVipEnter = llVipEnter;
    this.llDayTask = llDayTask;
    this.llSeeAd = llSeeAd;
    this.llYaoQingHaoYou = llYaoQingHaoYou;
    this.noticeLine = noticeLine;
    this.llNotice = llNotice;
    this.tvNotice = tvNotice;
    this.llMyHomePage = llMyHomePage;
    this.llFans = llFans;
    this.llFollower = llFollower;
    this.llDengJi = llDengJi;
    this.llReadHistory = llReadHistory;
    this.llSourceManager = llSourceManager;
    this.llImportFromMMReader = llImportFromMMReader;
    this.llFeedBack = llFeedBack;
    this.iconFeedbackDot = iconFeedbackDot;
    this.llUserHelp = llUserHelp;
    this.llSetting = llSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the LinearLayout root that bind expects; with true it
    // would return parent instead.
    View root = inflater.inflate(R.layout.mine_fragment_mine, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMineBinding bind(@NonNull View rootView) {
    // Holds the most recent id looked up; after a break, it is exactly the id whose view was not
    // found.
    int id;
    // The 35 lookups run top to bottom and stop at the first miss, so only one missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.viewEmpty;
      // findChildViewById searches below rootView and is generic, so its result is assigned
      // straight to the declared type; a view of another class under this id throws
      // ClassCastException instead of breaking.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.ivHeadImg;
      CircleImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.tvLoginName;
      TextView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      id = R.id.ivUserVip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      // The view under this id must be a UserLevelView, or this assignment throws before the null
      // check runs.
      UserLevelView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.tvUserMotto;
      TextView tvUserMotto = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMotto == null) {
        break missingId;
      }

      id = R.id.ivSign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ivDayMode;
      ImageView ivDayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDayMode == null) {
        break missingId;
      }

      id = R.id.flMessage;
      FrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.iconMessageDot;
      // The message marker sits in the message area, but bind still looks it up from rootView like
      // every other view.
      View iconMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (iconMessageDot == null) {
        break missingId;
      }

      id = R.id.tvReadTime;
      TextView tvReadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = R.id.llTicket;
      LinearLayout llTicket = ViewBindings.findChildViewById(rootView, id);
      if (llTicket == null) {
        break missingId;
      }

      id = R.id.tvShuPiao;
      TextView tvShuPiao = ViewBindings.findChildViewById(rootView, id);
      if (tvShuPiao == null) {
        break missingId;
      }

      id = R.id.llMidou;
      LinearLayout llMidou = ViewBindings.findChildViewById(rootView, id);
      if (llMidou == null) {
        break missingId;
      }

      id = R.id.tvMidou;
      TextView tvMidou = ViewBindings.findChildViewById(rootView, id);
      if (tvMidou == null) {
        break missingId;
      }

      id = R.id.rbRechange;
      // Must resolve to a RoundButton; an ordinary Button under this id fails the assignment.
      RoundButton rbRechange = ViewBindings.findChildViewById(rootView, id);
      if (rbRechange == null) {
        break missingId;
      }

      id = R.id.llVipEnter;
      LinearLayout llVipEnter = ViewBindings.findChildViewById(rootView, id);
      if (llVipEnter == null) {
        break missingId;
      }

      id = R.id.llDayTask;
      LinearLayout llDayTask = ViewBindings.findChildViewById(rootView, id);
      if (llDayTask == null) {
        break missingId;
      }

      id = R.id.llSeeAd;
      LinearLayout llSeeAd = ViewBindings.findChildViewById(rootView, id);
      if (llSeeAd == null) {
        break missingId;
      }

      id = R.id.llYaoQingHaoYou;
      LinearLayout llYaoQingHaoYou = ViewBindings.findChildViewById(rootView, id);
      if (llYaoQingHaoYou == null) {
        break missingId;
      }

      id = R.id.noticeLine;
      // A plain View; only its presence is checked, not its class.
      View noticeLine = ViewBindings.findChildViewById(rootView, id);
      if (noticeLine == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.llMyHomePage;
      LinearLayout llMyHomePage = ViewBindings.findChildViewById(rootView, id);
      if (llMyHomePage == null) {
        break missingId;
      }

      id = R.id.llFans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.llFollower;
      LinearLayout llFollower = ViewBindings.findChildViewById(rootView, id);
      if (llFollower == null) {
        break missingId;
      }

      id = R.id.llDengJi;
      LinearLayout llDengJi = ViewBindings.findChildViewById(rootView, id);
      if (llDengJi == null) {
        break missingId;
      }

      id = R.id.llReadHistory;
      LinearLayout llReadHistory = ViewBindings.findChildViewById(rootView, id);
      if (llReadHistory == null) {
        break missingId;
      }

      id = R.id.llSourceManager;
      LinearLayout llSourceManager = ViewBindings.findChildViewById(rootView, id);
      if (llSourceManager == null) {
        break missingId;
      }

      id = R.id.llImportFromMMReader;
      LinearLayout llImportFromMMReader = ViewBindings.findChildViewById(rootView, id);
      if (llImportFromMMReader == null) {
        break missingId;
      }

      id = R.id.llFeedBack;
      LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (llFeedBack == null) {
        break missingId;
      }

      id = R.id.iconFeedbackDot;
      // The feedback marker is checked late in the order, so a layout missing both dots reports
      // iconMessageDot first.
      View iconFeedbackDot = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedbackDot == null) {
        break missingId;
      }

      id = R.id.llUserHelp;
      LinearLayout llUserHelp = ViewBindings.findChildViewById(rootView, id);
      if (llUserHelp == null) {
        break missingId;
      }

      id = R.id.llSetting;
      // The last lookup; once it passes, every constructor argument is known to be non-null.
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields, and the cast requires
      // rootView to be a LinearLayout.
      return new MineFragmentMineBinding((LinearLayout) rootView, viewEmpty, rlUserInfo, ivHeadImg, tvLoginName, ivUserVip, ivUserLevel, tvUserMotto, ivSign, ivDayMode, flMessage, iconMessageDot, tvReadTime, llTicket, tvShuPiao, llMidou, tvMidou, rbRechange, llVipEnter, llDayTask, llSeeAd, llYaoQingHaoYou, noticeLine, llNotice, tvNotice, llMyHomePage, llFans, llFollower, llDengJi, llReadHistory, llSourceManager, llImportFromMMReader, llFeedBack, iconFeedbackDot, llUserHelp, llSetting);
    }
    // Reached only via break; getResourceName gives the full name, such as package:id/llSetting,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is constructed, so a layout that lacks one of the 35 views never
    // yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
