/*
 * Gives typed access to a topic search result row, R.layout.find_item_search_topic_result: a
 * LinearLayout root holding a post count text view and a topic name text view. The inflate
 * overloads create the tree and call bind. bind returns both children wrapped with the root, or
 * throws NullPointerException naming the missing ID.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

public final class FindItemSearchTopicResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPostCount;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Only bind creates instances, so both text views are known to be non-null.
   */
  private FindItemSearchTopicResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPostCount, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.tvPostCount = tvPostCount;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemSearchTopicResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemSearchTopicResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params without attaching. The view is added
    // afterwards only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_item_search_topic_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemSearchTopicResultBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched for, so a break leaves the failing one here.
    int id;
    // tvPostCount is checked before tvTopicName, so when both are absent only tvPostCount is
    // reported.
    missingId: {
      id = R.id.tvPostCount;
      TextView tvPostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostCount == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FindItemSearchTopicResultBinding((LinearLayout) rootView, tvPostCount,
          tvTopicName);
    }
    // Uses the resource name of the missing ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
