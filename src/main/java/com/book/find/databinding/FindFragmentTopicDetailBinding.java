/*
 * Gives typed access to the eighteen required views of the find_fragment_topic_detail layout, such
 * as the app bar, tab strip, pager and topic counters. The inflate overloads build the layout and
 * pass its root to bind. bind resolves each id in turn and creates the binding only when all are
 * found. The first missing view ends the search with a NullPointerException naming its id. Unlike
 * the other two bindings here, the root is a RelativeLayout, which getRoot returns.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.book.find.R;
import com.frame.plank.widget.GeneralImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.BaselineLayout;

public final class FindFragmentTopicDetailBinding implements ViewBinding {
  /**
   * Root reference typed as RelativeLayout; getRoot hands it out with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackgroundImg;

  @NonNull
  public final GeneralImageView ivCollect;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivRank;

  /**
   * Declared as ImageView, so the view with id llAction must be an ImageView or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ImageView llAction;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTopicInfo;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvDiscussNum;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTopicInfo;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Typed as BaselineLayout, so the element with id viewEmpty must be that class or a subclass.
   */
  @NonNull
  public final BaselineLayout viewEmpty;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FindFragmentTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorlayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackgroundImg,
      @NonNull GeneralImageView ivCollect, @NonNull ImageView ivImg, @NonNull ImageView ivRank,
      @NonNull ImageView llAction, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTopicInfo, @NonNull DslTabLayout tabLayout,
      @NonNull TextView tvCollectNum, @NonNull TextView tvDiscussNum, @NonNull TextView tvReadNum,
      @NonNull TextView tvTopicInfo, @NonNull TextView tvTopicName,
      @NonNull BaselineLayout viewEmpty, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorlayout = coordinatorlayout;
    this.ivBack = ivBack;
    this.ivBackgroundImg = ivBackgroundImg;
    this.ivCollect = ivCollect;
    this.ivImg = ivImg;
    this.ivRank = ivRank;
    this.llAction = llAction;
    this.llTitle = llTitle;
    this.llTopicInfo = llTopicInfo;
    this.tabLayout = tabLayout;
    this.tvCollectNum = tvCollectNum;
    this.tvDiscussNum = tvDiscussNum;
    this.tvReadNum = tvReadNum;
    this.tvTopicInfo = tvTopicInfo;
    this.tvTopicName = tvTopicName;
    this.viewEmpty = viewEmpty;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself rather than the parent.
    // Attaching, when requested, happens separately below through addView.
    View root = inflater.inflate(R.layout.find_fragment_topic_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentTopicDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and each stores its id before searching. For example, if
    // the first seven views are found but llAction is not, the break leaves id equal to
    // R.id.llAction and the thrown message names it. The ten views after it are never searched.
    missingId: {
      // The resource id here is app_bar while the field is appBar. The lookup goes by the layout
      // id, so renaming the field alone does not change which view is bound.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackgroundImg;
      ImageView ivBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImg == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      GeneralImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.llAction;
      ImageView llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTopicInfo;
      LinearLayout llTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopicInfo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvDiscussNum;
      TextView tvDiscussNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussNum == null) {
        break missingId;
      }

      id = R.id.tvReadNum;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvTopicInfo;
      TextView tvTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicInfo == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      // Checked last, so viewPage2 is reported missing only when every other view in this layout
      // was found.
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast needs the root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown.
      return new FindFragmentTopicDetailBinding((RelativeLayout) rootView, appBar, coordinatorlayout,
          ivBack, ivBackgroundImg, ivCollect, ivImg, ivRank, llAction, llTitle, llTopicInfo,
          tabLayout, tvCollectNum, tvDiscussNum, tvReadNum, tvTopicInfo, tvTopicName, viewEmpty,
          viewPage2);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception shows
    // the id as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
