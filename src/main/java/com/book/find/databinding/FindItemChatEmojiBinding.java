/*
 * Wraps the find_item_chat_emoji layout, whose root is itself an EmojiTextView with no bound
 * children, so binding is just a null check and a cast.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.book.find.R;

public final class FindItemChatEmojiBinding implements ViewBinding {
  @NonNull
  private final EmojiTextView rootView;

  /**
   * Stores the single view; there are no child fields to fill.
   */
  private FindItemChatEmojiBinding(@NonNull EmojiTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmojiTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.find_item_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemChatEmojiBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, because the annotation is not enforced at run time; a null
    // argument throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an EmojiTextView.
    return new FindItemChatEmojiBinding((EmojiTextView) rootView);
  }
}
