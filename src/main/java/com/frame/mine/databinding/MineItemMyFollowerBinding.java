/*
 * Connects mine_item_my_follower to four typed fields: civHeader (a CircleImageView), tvName and
 * tvQinMin (TextViews) and ivState (an ImageView). The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind looks up the views in that order
 * and builds an instance only if all four are present. Otherwise it throws and names the first one
 * missing. The field set and lookup order match MineItemMyFansBinding; only the layout differs.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_item_my_follower, with the views the mine module's code uses.
 */
public final class MineItemMyFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQinMin;

  @NonNull
  public final ImageView ivState;

  /**
   * This constructor is private. bind calls it only after all four lookups have returned views,
   * which is what keeps every field non-null.
   */
  private MineItemMyFollowerBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civHeader, @NonNull TextView tvName, @NonNull TextView tvQinMin, @NonNull ImageView ivState) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.tvName = tvName;
    this.tvQinMin = tvQinMin;
    this.ivState = ivState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMyFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMyFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. The if below calls addView
    // on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.mine_item_my_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMyFollowerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is civHeader, tvName, tvQinMin, ivState. If both tvName and ivState are
    // missing, the break happens at tvName, and only that ID is reported.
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

      id = R.id.tvQinMin;
      TextView tvQinMin = ViewBindings.findChildViewById(rootView, id);
      if (tvQinMin == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all four lookups have passed. A root of any other
      // type causes a ClassCastException here.
      return new MineItemMyFollowerBinding((LinearLayout) rootView, civHeader, tvName, tvQinMin, ivState);
    }
    // Converts the failing numeric ID into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
