/*
 * Wraps the find_item_my_post_preview_topic layout, a CardView whose only bound child is a
 * FlexboxLayout. It follows the same inflate-then-bind path: inflate builds the views and passes
 * the root to bind, which either finds flTopic or throws.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FindItemMyPostPreviewTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout flTopic;

  private FindItemMyPostPreviewTopicBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout flTopic) {
    this.rootView = rootView;
    this.flTopic = flTopic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemMyPostPreviewTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostPreviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent's LayoutParams apply without the inflater
    // attaching the view itself.
    View root = inflater.inflate(R.layout.find_item_my_post_preview_topic, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostPreviewTopicBinding bind(@NonNull View rootView) {
    // With a single lookup, any failure can only report flTopic as the missing id.
    int id;
    missingId: {
      id = R.id.flTopic;
      FlexboxLayout flTopic = ViewBindings.findChildViewById(rootView, id);
      if (flTopic == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives something other than a
      // CardView.
      return new FindItemMyPostPreviewTopicBinding((CardView) rootView, flTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
