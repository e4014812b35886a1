/*
 * Binds the mine_activity_login layout, whose whole tree is a single ViewPager2 root, so bind
 * makes no child lookups. inflate builds the view and bind wraps it, exposing the root both
 * through getRoot and as viewPage2.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.frame.mine.R;

public final class MineActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * This refers to the same ViewPager2 as rootView.
   */
  @NonNull
  public final ViewPager2 viewPage2;

  private MineActivityLoginBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ViewPager2 itself. addView attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityLoginBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check bind would return a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ViewPager2 viewPage2 = (ViewPager2) rootView;

    return new MineActivityLoginBinding((ViewPager2) rootView, viewPage2);
  }
}
