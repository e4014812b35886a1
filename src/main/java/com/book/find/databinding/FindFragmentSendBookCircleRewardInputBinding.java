/*
 * Binds a layout whose only view is an EditText, which serves both as the root and as
 * etRewardInput. inflate builds it from R.layout.find_fragment_send_book_circle_reward_input, and
 * bind wraps it directly without any lookup.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.book.find.R;

public final class FindFragmentSendBookCircleRewardInputBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText etRewardInput;

  private FindFragmentSendBookCircleRewardInputBinding(@NonNull EditText rootView,
      @NonNull EditText etRewardInput) {
    this.rootView = rootView;
    this.etRewardInput = etRewardInput;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentSendBookCircleRewardInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentSendBookCircleRewardInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the EditText itself comes back; it is added to parent
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_fragment_send_book_circle_reward_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentSendBookCircleRewardInputBinding bind(@NonNull View rootView) {
    // Null is rejected here because casting null would succeed and store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditText etRewardInput = (EditText) rootView;

    return new FindFragmentSendBookCircleRewardInputBinding((EditText) rootView, etRewardInput);
  }
}
