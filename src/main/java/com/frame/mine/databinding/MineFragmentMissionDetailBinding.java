/*
 * Connects mine_fragment_mission_detail to two typed fields: a DslTabLayout named tabLayout and a
 * ViewPager2 named viewPage2. The inflate overloads inflate the layout, add it to a parent when
 * asked, and hand it to bind. bind finds tabLayout and then viewPage2 and constructs the binding
 * only if both exist; otherwise it throws and names the missing ID.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.angcyo.tablayout.DslTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_fragment_mission_detail, with the views the mine module's code uses.
 */
public final class MineFragmentMissionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * This private constructor is reached only from bind, after both lookups have returned non-null
   * views, so neither field is ever null.
   */
  private MineFragmentMissionDetailBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout tabLayout, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams. The if below does the adding,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_mission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMissionDetailBinding bind(@NonNull View rootView) {
    int id;
    // tabLayout is checked first. If both views are missing, only tabLayout's ID appears in the
    // exception.
    missingId: {
      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws after both lookups have
      // passed.
      return new MineFragmentMissionDetailBinding((LinearLayout) rootView, tabLayout, viewPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
