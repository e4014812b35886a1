/*
 * Binds the book_float_audio_play layout, a LinearLayout root containing a CircleImageView, a
 * CircleProgressView and an ImageView. inflate creates the tree and calls bind, which looks up the
 * three children by id and throws, naming the first one absent. llFloatView is not looked up: it
 * is the root view itself, so it and getRoot return the same object.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.book.page.download.CircleProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookFloatAudioPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civCover;

  @NonNull
  public final CircleProgressView cpvProgress;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, set from the root in bind rather than found among its children.
   */
  @NonNull
  public final LinearLayout llFloatView;

  private BookFloatAudioPlayBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civCover, @NonNull CircleProgressView cpvProgress,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFloatView) {
    this.rootView = rootView;
    this.civCover = civCover;
    this.cpvProgress = cpvProgress;
    this.ivClose = ivClose;
    this.llFloatView = llFloatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFloatAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFloatAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView below does the attaching.
    View root = inflater.inflate(R.layout.book_float_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFloatAudioPlayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id.
    int id;
    // Example: if civCover and cpvProgress resolve but ivClose does not, id stays R.id.ivClose and
    // the message names that id.
    missingId: {
      id = R.id.civCover;
      CircleImageView civCover = ViewBindings.findChildViewById(rootView, id);
      if (civCover == null) {
        break missingId;
      }

      id = R.id.cpvProgress;
      CircleProgressView cpvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpvProgress == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The root's own id is never searched for, and
      // the cast requires the root to be a LinearLayout.
      LinearLayout llFloatView = (LinearLayout) rootView;

      return new BookFloatAudioPlayBinding((LinearLayout) rootView, civCover, cpvProgress, ivClose,
          llFloatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
