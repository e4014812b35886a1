/*
 * Holds typed references to a FrameLayout-rooted layout with an ImageView, a LinearLayout, a
 * SwipeRecyclerView, a SmartRefreshLayout and a TextView. Both inflate overloads build the view
 * tree and pass it to bind, which looks up each child by id in the order ivPaiXu, llContent,
 * rvItems, swipeRefresh, tvSwitch. A binding is returned only when all five are found; the first
 * missing one ends the search with a NullPointerException naming its id.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FengshenFragmentBookMuluBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPaiXu;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Private, so a binding can only come from bind, which ensures every argument is non-null.
   */
  private FengshenFragmentBookMuluBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPaiXu, @NonNull LinearLayout llContent,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.ivPaiXu = ivPaiXu;
    this.llContent = llContent;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentBookMuluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs after inflation rather than letting the inflater attach, so the same root reaches
   * bind either way. attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static FengshenFragmentBookMuluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_book_mulu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentBookMuluBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for any failed lookup; returning from inside it skips the
    // error path below.
    missingId: {
      id = R.id.ivPaiXu;
      ImageView ivPaiXu = ViewBindings.findChildViewById(rootView, id);
      if (ivPaiXu == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvItems;
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new FengshenFragmentBookMuluBinding((FrameLayout) rootView, ivPaiXu, llContent,
          rvItems, swipeRefresh, tvSwitch);
    }
    // Only reached via a break, with id set to the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
