/*
 * Binds a layout made of a single TextView, so the root and tvReward0 are the same view. inflate
 * builds it from R.layout.find_fragment_send_book_circle_reward, and bind wraps it without any
 * child lookup.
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

public final class FindFragmentSendBookCircleRewardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvReward0;

  private FindFragmentSendBookCircleRewardBinding(@NonNull TextView rootView,
      @NonNull TextView tvReward0) {
    this.rootView = rootView;
    this.tvReward0 = tvReward0;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentSendBookCircleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentSendBookCircleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_send_book_circle_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentSendBookCircleRewardBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else here would reject a null root; the cast below would let
    // null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the reward view, and a root that is not a TextView throws
    // ClassCastException.
    TextView tvReward0 = (TextView) rootView;

    return new FindFragmentSendBookCircleRewardBinding((TextView) rootView, tvReward0);
  }
}
