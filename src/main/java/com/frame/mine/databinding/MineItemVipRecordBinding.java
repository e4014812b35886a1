/*
 * Provides typed access to the three TextViews of the mine_item_vip_record layout, which sit
 * beneath a ConstraintLayout root. inflate creates the views, and bind checks that each child
 * exists before building the holder. A missing child raises a NullPointerException that names it,
 * instead of a partly filled binding being returned.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

public final class MineItemVipRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView tvVipValidity;

  private MineItemVipRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRecord,
      @NonNull TextView tvVipTime, @NonNull TextView tvVipValidity) {
    this.rootView = rootView;
    this.tvRecord = tvRecord;
    this.tvVipTime = tvVipTime;
    this.tvVipValidity = tvVipValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind was given; when the binding came from inflate, that is the
    // freshly inflated root.
    return rootView;
  }

  @NonNull
  public static MineItemVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemVipRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_item_vip_record, parent, false);
    // Reached only when attachToParent is true, so parent must be non-null here. The parent
    // receives the view only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemVipRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.tvVipValidity;
      TextView tvVipValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvVipValidity == null) {
        break missingId;
      }

      // All three lookups have passed. The root is cast to ConstraintLayout, which throws if the
      // layout's root is another type.
      return new MineItemVipRecordBinding((ConstraintLayout) rootView, tvRecord, tvVipTime,
          tvVipValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
