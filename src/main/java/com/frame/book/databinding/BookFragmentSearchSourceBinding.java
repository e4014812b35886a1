/*
 * Gives typed access to the search-source layout: a RefreshProgressBar and a RecyclerView list
 * inside a LinearLayout root. Inflation always goes through bind, so an instance holds both views
 * or is not created at all.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.book.page.search.view.RefreshProgressBar;

public final class BookFragmentSearchSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshProgressBar refreshProgressBar;

  @NonNull
  public final RecyclerView rvItems;

  private BookFragmentSearchSourceBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshProgressBar refreshProgressBar, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.refreshProgressBar = refreshProgressBar;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentSearchSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentSearchSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without adding it; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.book_fragment_search_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentSearchSourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null jumps to the throw below with id still naming
    // that view; for example, a layout lacking rvItems yields a message containing rvItems.
    missingId: {
      id = R.id.refresh_progress_bar;
      RefreshProgressBar refreshProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgressBar == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new BookFragmentSearchSourceBinding((LinearLayout) rootView, refreshProgressBar,
          rvItems);
    }
    // Resolves the numeric id to its full resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
