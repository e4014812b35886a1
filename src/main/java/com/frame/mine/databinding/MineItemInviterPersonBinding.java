/*
 * Binds the mine_item_inviter_person layout, a RelativeLayout root with one CircleImageView and
 * three TextViews, to public final fields. inflate builds the tree and defers to bind, which
 * resolves civHeader, tvInvite, tvName and tvTime in that order. If all four are found, bind
 * passes them to the private constructor. Because the fields are final and set once, a binding
 * always reflects the views it was bound to. Rebinding a different root requires a new bind call.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineItemInviterPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, so the four child references are never null once an instance exists.
   */
  private MineItemInviterPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull TextView tvInvite, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemInviterPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root is returned detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemInviterPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding to it happens separately below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_item_inviter_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemInviterPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown after all lookups succeed.
      return new MineItemInviterPersonBinding((RelativeLayout) rootView, civHeader, tvInvite,
          tvName, tvTime);
    }
    // Example: with civHeader and tvInvite present but tvName absent, the break leaves id equal to
    // R.id.tvName. The resource lookup then turns it into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
