/*
 * Connects the fengshen_fragment_source_manager layout to three typed fields under a LinearLayout
 * root: a LinearLayout, a DslTabLayout and a ViewPager2. Inflate creates the view tree and passes
 * it to bind. Bind alone checks the children and builds the instance, so no half-filled binding
 * can exist.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.frame.fengshen.R;

public final class FengshenFragmentSourceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSourceMarket;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Reached only from bind, after all three lookups returned non-null views.
   */
  private FengshenFragmentSourceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSourceMarket, @NonNull DslTabLayout tabLayout,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.llSourceMarket = llSourceMarket;
    this.tabLayout = tabLayout;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException. If it is
   * false, the root stays detached for the caller to add.
   */
  @NonNull
  public static FengshenFragmentSourceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_source_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceManagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Example: with llSourceMarket and tabLayout present but viewPage2 absent, id ends as the
    // viewPage2 id, and the exception names that view.
    missingId: {
      id = R.id.llSourceMarket;
      LinearLayout llSourceMarket = ViewBindings.findChildViewById(rootView, id);
      if (llSourceMarket == null) {
        break missingId;
      }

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

      return new FengshenFragmentSourceManagerBinding((LinearLayout) rootView, llSourceMarket,
          tabLayout, viewPage2);
    }
    // getResourceName turns the stored id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
