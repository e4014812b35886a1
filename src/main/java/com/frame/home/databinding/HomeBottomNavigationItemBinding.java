/*
 * View binding for one bottom-navigation item, holding an icon, a row layout, a count button and a
 * label found by ID under a ConstraintLayout root; it is built by inflate or bind and read through
 * its public fields.
 */
package com.frame.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.home.R;

/**
 * Home每一个按钮
 */
public final class HomeBottomNavigationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RoundButton rbCount;

  @NonNull
  public final TextView tvItem;

  private HomeBottomNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItem, @NonNull LinearLayout llItem, @NonNull RoundButton rbCount,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.llItem = llItem;
    this.rbCount = rbCount;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment, if asked for, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.home_bottom_navigation_item, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomNavigationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run ivItem, llItem, rbCount, tvItem, and id is assigned before each, so a break
    // leaves id on the first missing view; for example, with ivItem found but llItem absent, the
    // exception names llItem and rbCount and tvItem are never searched.
    missingId: {
      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.rbCount;
      RoundButton rbCount = ViewBindings.findChildViewById(rootView, id);
      if (rbCount == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Only reached when all four views were found; rootView must be a ConstraintLayout.
      return new HomeBottomNavigationItemBinding((ConstraintLayout) rootView, ivItem, llItem,
          rbCount, tvItem);
    }
    // Builds the message from the resource name of id, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
