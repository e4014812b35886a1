/*
 * Wraps the mine_fragment_about_us layout in typed references under a LinearLayout root: three
 * LinearLayout containers (llAboutUs, llRuanjian and llYinse) and the tvAboutUs text view. Use
 * inflate to create the tree, or bind on a view already inflated from that layout. Either way,
 * every field is non-null once construction succeeds.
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

import com.frame.mine.R;

public final class MineFragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llRuanjian;

  @NonNull
  public final LinearLayout llYinse;

  @NonNull
  public final TextView tvAboutUs;

  private MineFragmentAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llRuanjian,
      @NonNull LinearLayout llYinse, @NonNull TextView tvAboutUs) {
    this.rootView = rootView;
    this.llAboutUs = llAboutUs;
    this.llRuanjian = llRuanjian;
    this.llYinse = llYinse;
    this.tvAboutUs = tvAboutUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's layout params from
    // the layout file are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed through, so root stays the
    // inflated view and not parent.
    View root = inflater.inflate(R.layout.mine_fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in field order. If llRuanjian is missing, llAboutUs is found first, id
    // becomes R.id.llRuanjian, and llYinse and tvAboutUs are skipped.
    missingId: {
      id = R.id.llAboutUs;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.llRuanjian;
      LinearLayout llRuanjian = ViewBindings.findChildViewById(rootView, id);
      if (llRuanjian == null) {
        break missingId;
      }

      id = R.id.llYinse;
      LinearLayout llYinse = ViewBindings.findChildViewById(rootView, id);
      if (llYinse == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      // The cast is unchecked up to here: rootView must be a LinearLayout, matching the getRoot
      // return type.
      return new MineFragmentAboutUsBinding((LinearLayout) rootView, llAboutUs, llRuanjian, llYinse,
          tvAboutUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
