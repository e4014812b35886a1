/*
 * View binding for the guide layout, tying a page indicator, two round buttons and a ViewPager2 to
 * their layout IDs; callers get it from inflate or bind and then reach the views through its
 * public fields.
 */
package com.frame.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.home.R;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Home新手引导界面
 */
public final class HomeActivityGuideBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot; it is not itself one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RoundButton rbEntry;

  @NonNull
  public final RoundButton rbSkip;

  @NonNull
  public final ViewPager2 viewPage2;

  private HomeActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull RoundButton rbEntry,
      @NonNull RoundButton rbSkip, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rbEntry = rbEntry;
    this.rbSkip = rbSkip;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflater from attaching early, so parent can
    // still size the root, which is added below only on request.
    View root = inflater.inflate(R.layout.home_activity_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in the order indicator, rbEntry, rbSkip, viewPage2, stopping at the first
    // one not found.
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rbEntry;
      RoundButton rbEntry = ViewBindings.findChildViewById(rootView, id);
      if (rbEntry == null) {
        break missingId;
      }

      id = R.id.rbSkip;
      RoundButton rbSkip = ViewBindings.findChildViewById(rootView, id);
      if (rbSkip == null) {
        break missingId;
      }

      // If this lookup fails after the other three have succeeded, id still holds R.id.viewPage2
      // at the break, so the thrown message names viewPage2.
      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      return new HomeActivityGuideBinding((ConstraintLayout) rootView, indicator, rbEntry,
          rbSkip, viewPage2);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
