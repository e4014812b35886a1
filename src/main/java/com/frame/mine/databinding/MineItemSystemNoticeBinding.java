/*
 * Holds one mine_item_system_notice row: the LinearLayout root with title, time and content
 * TextViews, each found once by id and kept in a final field. inflate builds the row, adds it to
 * the parent only when asked, and always passes it to bind. bind returns a binding only when all
 * three views exist, so callers can use every field without null checks.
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

/**
 * Binding of the layout mine_item_system_notice, with the views the mine module's code uses.
 */
public final class MineItemSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  private MineItemSystemNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the row as the returned view while still using parent for
    // layout params; a true attachToParent needs a non-null parent, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.mine_item_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemSystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out with id still set to it; e.g. with tvTitle present and tvTime
    // absent, the exception names R.id.tvTime's resource.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MineItemSystemNoticeBinding((LinearLayout) rootView, tvTitle, tvTime, tvContent);
    }
    // Only a break reaches this, so id always refers to the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
