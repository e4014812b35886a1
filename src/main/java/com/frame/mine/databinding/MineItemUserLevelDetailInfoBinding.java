/*
 * Gives typed access to the mine_item_user_level_detail_info layout: an ImageView and two
 * TextViews under a ConstraintLayout root. inflate builds the tree, and bind checks that all three
 * children exist before building the holder. A binding that is returned therefore never carries a
 * null field.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

public final class MineItemUserLevelDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLevelImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTicket;

  private MineItemUserLevelDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLevelImg, @NonNull TextView tvName, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.ivLevelImg = ivLevelImg;
    this.tvName = tvName;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemUserLevelDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemUserLevelDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is always off. Adding the view by hand keeps the returned value
    // the inflated root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.mine_item_user_level_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemUserLevelDetailInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivLevelImg;
      ImageView ivLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      return new MineItemUserLevelDetailInfoBinding((ConstraintLayout) rootView, ivLevelImg,
          tvName, tvTicket);
    }
    // For example, a tree with ivLevelImg and tvName but no tvTicket ends here with id equal to
    // R.id.tvTicket. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
