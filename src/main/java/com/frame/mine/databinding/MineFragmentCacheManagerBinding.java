/*
 * Binds the four LinearLayout children of the mine_fragment_cache_manager layout, under a
 * FrameLayout root, to typed fields. Both inflate overloads end in bind, which checks each view by
 * id and builds the binding only when all four are found. If any is missing, it throws a
 * NullPointerException that names the first one.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

public final class MineFragmentCacheManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBookCache;

  @NonNull
  public final LinearLayout llDownloadApplication;

  @NonNull
  public final LinearLayout llListenCache;

  @NonNull
  public final LinearLayout llSystemCache;

  /**
   * Only bind calls this, once all four views are known to be non-null.
   */
  private MineFragmentCacheManagerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBookCache, @NonNull LinearLayout llDownloadApplication,
      @NonNull LinearLayout llListenCache, @NonNull LinearLayout llSystemCache) {
    this.rootView = rootView;
    this.llBookCache = llBookCache;
    this.llDownloadApplication = llDownloadApplication;
    this.llListenCache = llListenCache;
    this.llSystemCache = llSystemCache;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCacheManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCacheManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root instead of the parent, while the parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.mine_fragment_cache_manager, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCacheManagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and leaves id on the view that was not found.
    missingId: {
      id = R.id.llBookCache;
      LinearLayout llBookCache = ViewBindings.findChildViewById(rootView, id);
      if (llBookCache == null) {
        break missingId;
      }

      id = R.id.llDownloadApplication;
      LinearLayout llDownloadApplication = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadApplication == null) {
        break missingId;
      }

      id = R.id.llListenCache;
      LinearLayout llListenCache = ViewBindings.findChildViewById(rootView, id);
      if (llListenCache == null) {
        break missingId;
      }

      id = R.id.llSystemCache;
      LinearLayout llSystemCache = ViewBindings.findChildViewById(rootView, id);
      if (llSystemCache == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind must receive this layout's FrameLayout root; otherwise
      // it throws ClassCastException.
      return new MineFragmentCacheManagerBinding((FrameLayout) rootView, llBookCache,
          llDownloadApplication, llListenCache, llSystemCache);
    }
    // Example: with llBookCache present and llListenCache absent, id is R.id.llListenCache here
    // and its resource name goes into the message; llSystemCache is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
