/*
 * Gives typed access to the RSS entry row layout R.layout.find_item_rss_entry: a LinearLayout root
 * holding an icon image view and a name text view. inflate creates the tree and passes it to bind.
 * bind looks up both children by ID and throws NullPointerException naming whichever is missing
 * first.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

public final class FindItemRssEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRssIcon;

  @NonNull
  public final TextView tvRssName;

  /**
   * Private; the only caller is bind, which has already verified both children.
   */
  private FindItemRssEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRssIcon,
      @NonNull TextView tvRssName) {
    this.rootView = rootView;
    this.ivRssIcon = ivRssIcon;
    this.tvRssName = tvRssName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemRssEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemRssEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The view is attached below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_item_rss_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemRssEntryBinding bind(@NonNull View rootView) {
    // Always holds the ID last searched for, so the error path can name it.
    int id;
    // The icon is checked before the name, so if both are missing only ivRssIcon is reported.
    missingId: {
      id = R.id.ivRssIcon;
      ImageView ivRssIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRssIcon == null) {
        break missingId;
      }

      id = R.id.tvRssName;
      TextView tvRssName = ViewBindings.findChildViewById(rootView, id);
      if (tvRssName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new FindItemRssEntryBinding((LinearLayout) rootView, ivRssIcon, tvRssName);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
