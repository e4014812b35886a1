/*
 * View binding for the main home layout, holding a bottom LinearLayout and a ViewPager2 found by
 * ID under a LinearLayout root.
 */
package com.frame.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.frame.home.R;

/**
 * Home主页
 */
public final class HomeActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * nvBottom and rootView are both LinearLayouts but distinct: nvBottom is a child found by its
   * own ID.
   */
  @NonNull
  public final LinearLayout nvBottom;

  @NonNull
  public final ViewPager2 viewPage2;

  private HomeActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nvBottom, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.nvBottom = nvBottom;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; with attach set to false, the root is added to
    // parent below when requested.
    View root = inflater.inflate(R.layout.home_activity_home, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Both views are required; nvBottom is checked first, so when both are missing the error names
    // nvBottom.
    missingId: {
      id = R.id.nvBottom;
      LinearLayout nvBottom = ViewBindings.findChildViewById(rootView, id);
      if (nvBottom == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast to succeed.
      return new HomeActivityHomeBinding((LinearLayout) rootView, nvBottom, viewPage2);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
