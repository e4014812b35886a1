/*
 * Gives typed access to an RSS source row layout, R.layout.find_item_rss_source, whose
 * LinearLayout root holds a more-actions image, a SuperSwitcher and two text views. The inflate
 * overloads create the views and hand the root to bind. bind finds all four children by ID and
 * either returns the complete binding or throws NullPointerException naming the first absent ID.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.SuperSwitcher;

public final class FindItemRssSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionMore;

  @NonNull
  public final SuperSwitcher switchEnable;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvSourceName;

  /**
   * Private, so every instance comes from bind with all four children confirmed present.
   */
  private FindItemRssSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActionMore, @NonNull SuperSwitcher switchEnable,
      @NonNull TextView tvEnable, @NonNull TextView tvSourceName) {
    this.rootView = rootView;
    this.ivActionMore = ivActionMore;
    this.switchEnable = switchEnable;
    this.tvEnable = tvEnable;
    this.tvSourceName = tvSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemRssSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemRssSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only. When attachToParent is true the view is
    // added next, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.find_item_rss_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemRssSourceBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies the child that was not found.
    int id;
    // Children are checked in the order ivActionMore, switchEnable, tvEnable, tvSourceName. A null
    // at any step jumps past the constructor, and later IDs are never searched.
    missingId: {
      id = R.id.ivActionMore;
      ImageView ivActionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActionMore == null) {
        break missingId;
      }

      id = R.id.switchEnable;
      // The lookup is typed as SuperSwitcher, so the view carrying switchEnable in the layout must
      // be that class or a subclass.
      SuperSwitcher switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type fails here with ClassCastException.
      return new FindItemRssSourceBinding((LinearLayout) rootView, ivActionMore, switchEnable,
          tvEnable, tvSourceName);
    }
    // For example, a layout lacking tvEnable produces a message ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
