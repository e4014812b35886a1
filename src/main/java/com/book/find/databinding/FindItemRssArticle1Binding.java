/*
 * Gives typed access to an RSS article row built from R.layout.find_item_rss_article_1, whose
 * ConstraintLayout root holds an image view, a date text view and a title text view. The inflate
 * overloads create the tree and call bind. bind finds the three children by ID and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

public final class FindItemRssArticle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvPubDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, so every field is known to be non-null once an instance exists.
   */
  private FindItemRssArticle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvPubDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvPubDate = tvPubDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemRssArticle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemRssArticle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to the next step. A true attach
    // flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.find_item_rss_article_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemRssArticle1Binding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched for, which the error path reads after a break.
    int id;
    // Each failed lookup leaves the block early, so the constructor runs only when all three views
    // exist.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_pub_date;
      TextView tvPubDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPubDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FindItemRssArticle1Binding((ConstraintLayout) rootView, imageView, tvPubDate,
          tvTitle);
    }
    // For example, a layout without tv_pub_date fails here with that ID's resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
