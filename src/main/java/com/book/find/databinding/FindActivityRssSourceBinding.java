/*
 * Binds the five views of one layout. bind checks etSearch, ivBack, ivMore, rvSource and statusBar
 * in that order and throws for the first absent one, so when several are missing the message names
 * the earliest. inflate always inflates detached and adds the root itself when asked, so bind gets
 * the inflated root and never the parent.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

/**
 * Holds the views of the find_activity_rss_source layout: status bar space, back, search field, more menu and the source list.
 */
public final class FindActivityRssSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvSource;

  /**
   * statusBar is a plain View, so any view type under that id satisfies bind.
   */
  @NonNull
  public final View statusBar;

  private FindActivityRssSourceBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull RecyclerView rvSource, @NonNull View statusBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.rvSource = rvSource;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindActivityRssSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivityRssSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_activity_rss_source, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindActivityRssSourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches below rootView, so an id set on the root itself is not found
      // here.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rvSource;
      RecyclerView rvSource = ViewBindings.findChildViewById(rootView, id);
      if (rvSource == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new FindActivityRssSourceBinding((LinearLayout) rootView, etSearch, ivBack, ivMore, rvSource, statusBar);
    }
    // Runs only after a break, when id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
