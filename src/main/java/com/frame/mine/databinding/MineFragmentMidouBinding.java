/*
 * Binds the mine_fragment_midou layout, whose LinearLayout root holds three RoundButtons, a
 * DslTabLayout, a ViewPager2 and a TextView, and exposes them as final fields. inflate creates the
 * tree and delegates to bind, which checks each child by ID in order and throws on the first one
 * missing. The root is also published as llContent, so two fields share one object.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MineFragmentMidouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, because bind fills it by casting the root instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RoundButton rbChongZhi;

  @NonNull
  public final RoundButton rbDuiHuan;

  @NonNull
  public final RoundButton rbGiftCard;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final ViewPager2 viewPage2;

  private MineFragmentMidouBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RoundButton rbChongZhi,
      @NonNull RoundButton rbDuiHuan, @NonNull RoundButton rbGiftCard,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvMoney, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rbChongZhi = rbChongZhi;
    this.rbDuiHuan = rbDuiHuan;
    this.rbGiftCard = rbGiftCard;
    this.tabLayout = tabLayout;
    this.tvMoney = tvMoney;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMidouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMidouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_midou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMidouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This step does no lookup and so cannot break; it throws ClassCastException before any
      // search if the root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      // From here each ID is stored before its search, so after a failed search id names the
      // absent view. For example, a missing tabLayout leaves id at R.id.tabLayout once the three
      // buttons have been found.
      id = R.id.rbChongZhi;
      RoundButton rbChongZhi = ViewBindings.findChildViewById(rootView, id);
      if (rbChongZhi == null) {
        break missingId;
      }

      id = R.id.rbDuiHuan;
      RoundButton rbDuiHuan = ViewBindings.findChildViewById(rootView, id);
      if (rbDuiHuan == null) {
        break missingId;
      }

      id = R.id.rbGiftCard;
      RoundButton rbGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (rbGiftCard == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // The second cast repeats the one above and passes the same root in both of the first two
      // arguments.
      return new MineFragmentMidouBinding((LinearLayout) rootView, llContent, rbChongZhi, rbDuiHuan,
          rbGiftCard, tabLayout, tvMoney, viewPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
