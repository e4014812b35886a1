/*
 * Wraps the mine_item_logger layout, whose root is a single TextView with no bound children. bind
 * validates and casts that root, and both inflate overloads route through it.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.mine.R;

public final class MineItemLoggerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MineItemLoggerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemLoggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemLoggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the explicit addView below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mine_item_logger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemLoggerBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to resolve; a null root throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    return new MineItemLoggerBinding((TextView) rootView);
  }
}
