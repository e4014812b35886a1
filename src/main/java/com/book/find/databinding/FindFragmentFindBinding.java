/*
 * Binds the find_fragment_find layout to typed final fields, so callers reach each child view
 * without their own lookups. Control runs from inflate to bind. inflate builds the view tree from
 * R.layout.find_fragment_find and may add it to a parent. bind looks up the eighteen child ids
 * under the root and passes them, with the root cast to RelativeLayout, to the private
 * constructor. A missing id ends bind with a NullPointerException naming that id, so a returned
 * binding never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.book.find.R;
import com.google.android.material.internal.BaselineLayout;

public final class FindFragmentFindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivColumn;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivShuoShuo;

  @NonNull
  public final ImageView ivTopic;

  /**
   * Typed as ImageView, so the view with R.id.llAction must be an ImageView or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView llAction;

  @NonNull
  public final LinearLayout llColumn;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final RecyclerView rvRss;

  @NonNull
  public final TextView tvColumn;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRss;

  @NonNull
  public final TextView tvShuoShuo;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final BaselineLayout viewEmpty;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the references are stored exactly as passed.
   */
  private FindFragmentFindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivColumn,
      @NonNull ImageView ivRecommend, @NonNull ImageView ivShuoShuo, @NonNull ImageView ivTopic,
      @NonNull ImageView llAction, @NonNull LinearLayout llColumn, @NonNull LinearLayout llPost,
      @NonNull LinearLayout llRecommend, @NonNull LinearLayout llTabLayout,
      @NonNull LinearLayout llTopic, @NonNull RecyclerView rvRss, @NonNull TextView tvColumn,
      @NonNull TextView tvRecommend, @NonNull TextView tvRss, @NonNull TextView tvShuoShuo,
      @NonNull TextView tvTopic, @NonNull BaselineLayout viewEmpty,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.ivColumn = ivColumn;
    this.ivRecommend = ivRecommend;
    this.ivShuoShuo = ivShuoShuo;
    this.ivTopic = ivTopic;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llPost = llPost;
    this.llRecommend = llRecommend;
    this.llTabLayout = llTabLayout;
    this.llTopic = llTopic;
    this.rvRss = rvRss;
    this.tvColumn = tvColumn;
    this.tvRecommend = tvRecommend;
    this.tvRss = tvRss;
    this.tvShuoShuo = tvShuoShuo;
    this.tvTopic = tvTopic;
    this.viewEmpty = viewEmpty;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, while attaching is left to the next step; parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.find_fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws once the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FindFragmentFindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss, so later ids are not checked; for
    // example, with ivColumn and ivRecommend present but ivShuoShuo absent, the third check breaks
    // with id equal to R.id.ivShuoShuo.
    missingId: {
      id = R.id.ivColumn;
      // The result is cast to the declared local type, so a view of an unrelated class under this
      // id throws ClassCastException here instead of yielding null.
      ImageView ivColumn = ViewBindings.findChildViewById(rootView, id);
      if (ivColumn == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.ivShuoShuo;
      ImageView ivShuoShuo = ViewBindings.findChildViewById(rootView, id);
      if (ivShuoShuo == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.llAction;
      ImageView llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llColumn;
      LinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.llPost;
      LinearLayout llPost = ViewBindings.findChildViewById(rootView, id);
      if (llPost == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.llTabLayout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.llTopic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.rvRss;
      RecyclerView rvRss = ViewBindings.findChildViewById(rootView, id);
      if (rvRss == null) {
        break missingId;
      }

      id = R.id.tvColumn;
      TextView tvColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvRss;
      TextView tvRss = ViewBindings.findChildViewById(rootView, id);
      if (tvRss == null) {
        break missingId;
      }

      id = R.id.tvShuoShuo;
      TextView tvShuoShuo = ViewBindings.findChildViewById(rootView, id);
      if (tvShuoShuo == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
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

      // Reached only when all eighteen lookups found a view; the cast requires the layout's root
      // element to be a RelativeLayout.
      return new FindFragmentFindBinding((RelativeLayout) rootView, ivColumn, ivRecommend, ivShuoShuo,
          ivTopic, llAction, llColumn, llPost, llRecommend, llTabLayout, llTopic, rvRss, tvColumn,
          tvRecommend, tvRss, tvShuoShuo, tvTopic, viewEmpty, viewPage2);
    }
    // Turns the numeric id left by the break into its full resource name (package, type and
    // entry), so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
