/*
 * Gives typed access to the views of the fengshen_fragment_source_application_hot layout, so a
 * fragment needs no lookups of its own. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds six required child views by id and hands them, with the root, to the
 * private constructor. bind can also be called alone on a tree that already exists; the fields are
 * final and set once.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FengshenFragmentSourceApplicationHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvImport;

  @NonNull
  public final LinearLayout llSourceTypeTabs;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RoundButton rbImport;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * llSourceTypeTabs and llTabs are both LinearLayout. Swapping them in the call from bind would
   * still compile but would bind each field to the other view.
   */
  private FengshenFragmentSourceApplicationHotBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvImport, @NonNull LinearLayout llSourceTypeTabs,
      @NonNull LinearLayout llTabs, @NonNull RoundButton rbImport,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cvImport = cvImport;
    this.llSourceTypeTabs = llSourceTypeTabs;
    this.llTabs = llTabs;
    this.rbImport = rbImport;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceApplicationHotBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentSourceApplicationHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while a non-null parent
    // still supplies layout params. The root is then attached below only when asked.
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fengshen_fragment_source_application_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceApplicationHotBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cvImport;
      // Lookups run in the fields' name order, not screen order. If rbImport and rvItems were both
      // absent, id would stop at R.id.rbImport and the message would name only rbImport.
      CardView cvImport = ViewBindings.findChildViewById(rootView, id);
      if (cvImport == null) {
        break missingId;
      }

      id = R.id.llSourceTypeTabs;
      LinearLayout llSourceTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (llSourceTypeTabs == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.rbImport;
      RoundButton rbImport = ViewBindings.findChildViewById(rootView, id);
      if (rbImport == null) {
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

      return new FengshenFragmentSourceApplicationHotBinding((LinearLayout) rootView, cvImport,
          llSourceTypeTabs, llTabs, rbImport, rvItems, swipeRefresh);
    }
    // getResourceName gives the full package:type/entry name, such as one ending in
    // id/swipeRefresh. NullPointerException is thrown although no null was dereferenced, so a
    // catch for it also sees a layout that lacks an id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
