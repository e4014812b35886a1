/*
 * Binds the views of the mine_fragment_book_money layout to typed fields under a FrameLayout root.
 * Among them are a DslTabLayout and a ViewPager2, which the binding only exposes and does not link
 * together. The two inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called directly on an already inflated root. It looks up the eleven child views by id in
 * field order and constructs the binding only if every lookup succeeds, so no public field is
 * null. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineFragmentBookMoneyBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWenHao;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RoundButton rbDoTask;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvHuode;

  @NonNull
  public final TextView tvLableHuode;

  @NonNull
  public final TextView tvLableLeiji;

  @NonNull
  public final TextView tvLableMoney;

  @NonNull
  public final TextView tvLeiji;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private; bind is the only caller, after checking each view for null.
   */
  private MineFragmentBookMoneyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWenHao,
      @NonNull LinearLayout llContent, @NonNull RoundButton rbDoTask,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvHuode, @NonNull TextView tvLableHuode,
      @NonNull TextView tvLableLeiji, @NonNull TextView tvLableMoney, @NonNull TextView tvLeiji,
      @NonNull TextView tvMoney, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.ivWenHao = ivWenHao;
    this.llContent = llContent;
    this.rbDoTask = rbDoTask;
    this.tabLayout = tabLayout;
    this.tvHuode = tvHuode;
    this.tvLableHuode = tvLableHuode;
    this.tvLableLeiji = tvLableLeiji;
    this.tvLableMoney = tvLableMoney;
    this.tvLeiji = tvLeiji;
    this.tvMoney = tvMoney;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBookMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBookMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent while inflate
    // still returns the root itself; attaching happens separately below.
    View root = inflater.inflate(R.layout.mine_fragment_book_money, parent, false);
    // Calling with attachToParent true and a null parent fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBookMoneyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup jumps past the return to the throw below; reaching the return means all
    // eleven views were found.
    missingId: {
      id = R.id.ivWenHao;
      // Lookups run in this order, so if both ivWenHao and viewPage2 are missing, the break here
      // fires first and only ivWenHao is named.
      ImageView ivWenHao = ViewBindings.findChildViewById(rootView, id);
      if (ivWenHao == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rbDoTask;
      RoundButton rbDoTask = ViewBindings.findChildViewById(rootView, id);
      if (rbDoTask == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvHuode;
      TextView tvHuode = ViewBindings.findChildViewById(rootView, id);
      if (tvHuode == null) {
        break missingId;
      }

      id = R.id.tvLableHuode;
      TextView tvLableHuode = ViewBindings.findChildViewById(rootView, id);
      if (tvLableHuode == null) {
        break missingId;
      }

      id = R.id.tvLableLeiji;
      TextView tvLableLeiji = ViewBindings.findChildViewById(rootView, id);
      if (tvLableLeiji == null) {
        break missingId;
      }

      id = R.id.tvLableMoney;
      TextView tvLableMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvLableMoney == null) {
        break missingId;
      }

      id = R.id.tvLeiji;
      TextView tvLeiji = ViewBindings.findChildViewById(rootView, id);
      if (tvLeiji == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new MineFragmentBookMoneyBinding((FrameLayout) rootView, ivWenHao, llContent, rbDoTask,
          tabLayout, tvHuode, tvLableHuode, tvLableLeiji, tvLableMoney, tvLeiji, tvMoney,
          viewPage2);
    }
    // getResourceName expands the int id held at the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
