/*
 * Gives typed access to the fengshen_fragment_source_debug layout. Both inflate overloads build
 * the view tree and call bind. bind finds an EditText, a RoundButton and an androidx RecyclerView
 * by id and stores them, with the LinearLayout root, in final fields set once.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;

public final class FengshenFragmentSourceDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RoundButton rbSearch;

  /**
   * Typed as the base androidx RecyclerView, so code using this field reaches only that API
   * without a cast.
   */
  @NonNull
  public final RecyclerView rvItems;

  private FengshenFragmentSourceDebugBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull RoundButton rbSearch, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rbSearch = rbSearch;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentSourceDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the root, not parent, is returned, while parent still supplies
    // layout params. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fengshen_fragment_source_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceDebugBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run etSearch, rbSearch, rvItems. With both rbSearch and rvItems missing, the
      // message names only rbSearch.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rbSearch;
      RoundButton rbSearch = ViewBindings.findChildViewById(rootView, id);
      if (rbSearch == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the top element, or ClassCastException is thrown after
      // all three lookups pass.
      return new FengshenFragmentSourceDebugBinding((LinearLayout) rootView, etSearch, rbSearch,
          rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
