/*
 * Binds R.layout.find_item_rss_debug_log, whose root is itself a single TextView. bind therefore
 * performs no child lookup and stores that same view as both the root and tvLog.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.book.find.R;

public final class FindItemRssDebugLogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLog;

  private FindItemRssDebugLogBinding(@NonNull TextView rootView, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemRssDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemRssDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_item_rss_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemRssDebugLogBinding bind(@NonNull View rootView) {
    // Nothing is looked up by ID, so a null root is reported here rather than through a missing-ID
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView. tvLog and rootView are the
    // same object.
    TextView tvLog = (TextView) rootView;

    return new FindItemRssDebugLogBinding((TextView) rootView, tvLog);
  }
}
