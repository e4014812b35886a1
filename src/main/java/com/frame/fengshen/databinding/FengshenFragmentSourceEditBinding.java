/*
 * Inflates the fengshen_fragment_source_edit layout, or wraps a tree that already exists, and
 * exposes its LinearLayout root plus five child views as typed final fields. Both inflate
 * overloads lead into bind. Bind looks each child up by id in a fixed order and only then calls
 * the private constructor, so a binding exists only when every child was found. Callers either
 * inflate a fresh tree or pass an existing root to bind, then read the fields or getRoot.
 */
package com.frame.fengshen.databinding;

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
import com.frame.fengshen.R;

public final class FengshenFragmentSourceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private, so bind is the only way in, and each view this receives has already passed a null
   * check.
   */
  private FengshenFragmentSourceEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomAction, @NonNull DslTabLayout tabLayout,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.llBottomAction = llBottomAction;
    this.tabLayout = tabLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params
   * and the tree is added by hand afterwards. Passing true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static FengshenFragmentSourceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_source_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.llBottomAction;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FengshenFragmentSourceEditBinding((LinearLayout) rootView, llBottomAction,
          tabLayout, tvLeft, tvRight, viewPage2);
    }
    // Example: if tabLayout is absent, id still holds its value when the break happens, so the
    // message ends with a name such as package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
