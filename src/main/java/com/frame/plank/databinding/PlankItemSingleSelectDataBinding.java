/*
 * Typed handle on a single-select row: the LinearLayout root with tvName and ivSelect. All inflate
 * paths end in bind, which looks up tvName, then ivSelect. A missing view ends in a
 * NullPointerException naming it.
 */
package com.frame.plank.databinding;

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
import com.frame.plank.R;

/**
 * Binds plank_item_single_select_data.xml: a LinearLayout root holding tvName, ivSelect.
 */
public final class PlankItemSingleSelectDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Called only from bind, so both views are present in any instance.
   */
  private PlankItemSingleSelectDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlankItemSingleSelectDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlankItemSingleSelectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the parent's layout params without adding the view. The addView
    // below runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.plank_item_single_select_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlankItemSingleSelectDataBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id naming that view, and the lines after it turn
    // the id into its resource name.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and fails for any other type.
      return new PlankItemSingleSelectDataBinding((LinearLayout) rootView, tvName, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

