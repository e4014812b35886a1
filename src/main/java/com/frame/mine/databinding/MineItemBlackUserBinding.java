/*
 * Connects mine_item_black_user to a CircleImageView named civHeader and two TextViews, tvName and
 * tvRemove. The inflate overloads inflate the layout, add it to a parent if asked, and pass the
 * root to bind. bind looks up the three views in that order and constructs the binding only when
 * all three exist. If any is missing, it throws with the first missing ID's resource name.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_item_black_user, with the views the mine module's code uses.
 */
public final class MineItemBlackUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  /**
   * This constructor is private and reached only after bind has found all three views, so no field
   * is ever null.
   */
  private MineItemBlackUserBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civHeader, @NonNull TextView tvName, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemBlackUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemBlackUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but is not attached to here. The if below adds the root to
    // parent, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_item_black_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemBlackUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is civHeader, tvName, tvRemove. If tvName is missing, tvRemove is never
    // searched for, and the exception names tvName.
    missingId: {
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs only after all three lookups have
      // succeeded.
      return new MineItemBlackUserBinding((LinearLayout) rootView, civHeader, tvName, tvRemove);
    }
    // Converts the failing numeric ID into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
