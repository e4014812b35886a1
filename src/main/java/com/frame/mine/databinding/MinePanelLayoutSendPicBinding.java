/*
 * Binds the send-picture panel, a FlexboxLayout root holding four LinearLayout entries, named here
 * as fix book store, log, picture and video. Callers either inflate
 * R.layout.mine_panel_layout_send_pic through one of the inflate overloads or hand an existing
 * root to bind. Both routes finish in bind, which checks for each child in a fixed order and gives
 * back a binding whose public fields point at the four views.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances come only from bind, so every field is set to a view that was found under the root.
 */
public final class MinePanelLayoutSendPicBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final LinearLayout llFixBookStore;

  @NonNull
  public final LinearLayout llLog;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llVideo;

  private MinePanelLayoutSendPicBinding(@NonNull FlexboxLayout rootView,
      @NonNull LinearLayout llFixBookStore, @NonNull LinearLayout llLog, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llVideo) {
    this.rootView = rootView;
    this.llFixBookStore = llFixBookStore;
    this.llLog = llLog;
    this.llPic = llPic;
    this.llVideo = llVideo;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePanelLayoutSendPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePanelLayoutSendPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToParent is false lets the inflater use the parent to build
    // layout params without adding the view to it.
    View root = inflater.inflate(R.layout.mine_panel_layout_send_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePanelLayoutSendPicBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried; if llLog is missing, for example, it still holds R.id.llLog when
    // the lookup fails.
    int id;
    missingId: {
      id = R.id.llFixBookStore;
      LinearLayout llFixBookStore = ViewBindings.findChildViewById(rootView, id);
      if (llFixBookStore == null) {
        break missingId;
      }

      id = R.id.llLog;
      LinearLayout llLog = ViewBindings.findChildViewById(rootView, id);
      if (llLog == null) {
        break missingId;
      }

      id = R.id.llPic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // Casts the root to FlexboxLayout, so a root of any other type fails here.
      return new MinePanelLayoutSendPicBinding((FlexboxLayout) rootView, llFixBookStore, llLog,
          llPic, llVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing child in lookup order, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
