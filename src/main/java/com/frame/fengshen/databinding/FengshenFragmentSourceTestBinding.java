/*
 * Binds the fengshen_fragment_source_test layout, whose root is a FrameLayout, to three fields: a
 * LinearLayout, a RecyclerView and a TextView. Inflate produces the tree and bind validates it,
 * checking content, rvItems and tvIpAddress in that order before creating the binding.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;

public final class FengshenFragmentSourceTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvIpAddress;

  /**
   * Takes views that bind, its only caller, has already checked for null.
   */
  private FengshenFragmentSourceTestBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull RecyclerView rvItems,
      @NonNull TextView tvIpAddress) {
    this.rootView = rootView;
    this.content = content;
    this.rvItems = rvItems;
    this.tvIpAddress = tvIpAddress;
  }

  /**
   * Typed as FrameLayout rather than View, so callers can use FrameLayout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attachToRoot false, so it only shapes the layout params.
   * addView then attaches the root when asked.
   */
  @NonNull
  public static FengshenFragmentSourceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_source_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // If content is missing, neither rvItems nor tvIpAddress is searched, and the exception
    // reports content.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      // This cast is why the layout root must be a FrameLayout; a LinearLayout root would throw
      // ClassCastException.
      return new FengshenFragmentSourceTestBinding((FrameLayout) rootView, content, rvItems,
          tvIpAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
