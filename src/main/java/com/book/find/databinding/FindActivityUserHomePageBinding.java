/*
 * Holds typed references to the twenty-four views of the find_activity_user_home_page layout,
 * whose root must be a CoordinatorLayout. Both inflate methods end in bind, and bind can also take
 * a tree inflated elsewhere. bind looks up each view by id and passes them all to the private
 * constructor. A lookup that comes back null stops binding with a NullPointerException naming that
 * id, so a returned binding never holds a null view. All fields are final and set once, so a
 * binding stays tied to one view tree for its whole life.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.book.find.R;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.widget.UserLevelView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.BaselineLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field matches one R.id lookup in bind. Renaming or removing an id in the layout
 * breaks the matching reference there, so the field, the constructor parameter and the lookup
 * change together.
 */
public final class FindActivityUserHomePageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final FrameLayout flNumber;

  @NonNull
  public final ImageView ivActionMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UserLevelView ivLevel;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llNumberText;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final LinearLayout llUserLevel;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RoundButton tvAddFriend;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPostNumber;

  @NonNull
  public final TextView tvReadBookCount;

  @NonNull
  public final TextView tvReadDay;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIntro;

  @NonNull
  public final TextView tvZanNumber;

  @NonNull
  public final BaselineLayout viewEmpty;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private FindActivityUserHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CircleImageView civHeader,
      @NonNull FrameLayout flNumber, @NonNull ImageView ivActionMore, @NonNull ImageView ivBack,
      @NonNull UserLevelView ivLevel, @NonNull ImageView ivVip, @NonNull LinearLayout llName,
      @NonNull LinearLayout llNumber, @NonNull LinearLayout llNumberText,
      @NonNull LinearLayout llTabLayout, @NonNull LinearLayout llUserLevel,
      @NonNull RelativeLayout rlTitle, @NonNull DslTabLayout tabLayout,
      @NonNull RoundButton tvAddFriend, @NonNull TextView tvNickName,
      @NonNull TextView tvPostNumber, @NonNull TextView tvReadBookCount,
      @NonNull TextView tvReadDay, @NonNull TextView tvUserId, @NonNull TextView tvUserIntro,
      @NonNull TextView tvZanNumber, @NonNull BaselineLayout viewEmpty,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.civHeader = civHeader;
    this.flNumber = flNumber;
    this.ivActionMore = ivActionMore;
    this.ivBack = ivBack;
    this.ivLevel = ivLevel;
    this.ivVip = ivVip;
    this.llName = llName;
    this.llNumber = llNumber;
    this.llNumberText = llNumberText;
    this.llTabLayout = llTabLayout;
    this.llUserLevel = llUserLevel;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvAddFriend = tvAddFriend;
    this.tvNickName = tvNickName;
    this.tvPostNumber = tvPostNumber;
    this.tvReadBookCount = tvReadBookCount;
    this.tvReadDay = tvReadDay;
    this.tvUserId = tvUserId;
    this.tvUserIntro = tvUserIntro;
    this.tvZanNumber = tvZanNumber;
    this.viewEmpty = viewEmpty;
    this.viewPage2 = viewPage2;
  }

  /**
   * Returns the root stored at construction, the ancestor under which every public field was
   * found.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is left for
   * the caller to add.
   */
  @NonNull
  public static FindActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards when
   * asked. Passing parent still lets the inflater build layout parameters that suit it.
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FindActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_activity_user_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree carrying these ids, however it was inflated. rootView must be a
   * CoordinatorLayout, or the cast in the final return throws ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static FindActivityUserHomePageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The only normal way out of this block is the return at its end. Any break skips it and falls
    // through to the throw below, with id still holding the failed lookup.
    missingId: {
      // id is set before each lookup so that on failure it already names the missing view. The
      // checks run in a fixed order, so if both appBar and viewPage2 are missing, only appBar is
      // reported.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.flNumber;
      FrameLayout flNumber = ViewBindings.findChildViewById(rootView, id);
      if (flNumber == null) {
        break missingId;
      }

      id = R.id.ivActionMore;
      ImageView ivActionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActionMore == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      UserLevelView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llNumberText;
      LinearLayout llNumberText = ViewBindings.findChildViewById(rootView, id);
      if (llNumberText == null) {
        break missingId;
      }

      id = R.id.llTabLayout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.llUserLevel;
      LinearLayout llUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (llUserLevel == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAddFriend;
      RoundButton tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPostNumber;
      TextView tvPostNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPostNumber == null) {
        break missingId;
      }

      id = R.id.tvReadBookCount;
      TextView tvReadBookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadBookCount == null) {
        break missingId;
      }

      id = R.id.tvReadDay;
      TextView tvReadDay = ViewBindings.findChildViewById(rootView, id);
      if (tvReadDay == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserIntro;
      TextView tvUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntro == null) {
        break missingId;
      }

      id = R.id.tvZanNumber;
      TextView tvZanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNumber == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view. Arguments follow the
      // constructor's parameter order; swapping two of the same type, such as two TextViews, would
      // compile but bind the wrong views.
      return new FindActivityUserHomePageBinding((CoordinatorLayout) rootView, appBar, civHeader,
          flNumber, ivActionMore, ivBack, ivLevel, ivVip, llName, llNumber, llNumberText, llTabLayout,
          llUserLevel, rlTitle, tabLayout, tvAddFriend, tvNickName, tvPostNumber, tvReadBookCount,
          tvReadDay, tvUserId, tvUserIntro, tvZanNumber, viewEmpty, viewPage2);
    }
    // Turns the numeric id into its resource name, one ending in id/ followed by the view's id, so
    // the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
