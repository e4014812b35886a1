/*
 * Wraps the inflated search layout so callers get each of its eight child views as a typed,
 * non-null field instead of looking them up by id. Either inflate overload builds the view tree
 * and hands it to bind. bind finds every child in a fixed order and constructs the binding only
 * when all of them are present. A missing child aborts with a NullPointerException naming the
 * absent id, and a root that is not a LinearLayout fails at the cast.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

/**
 * Typed view references for the search screen: the status-bar spacer, the search bar (back, source
 * choice, field, clear, search) and the pager of history and results.
 */
public final class BookActivitySearchBinding implements ViewBinding {
  /**
   * Top view of the bound layout, held under the narrower LinearLayout type so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSearchSource;

  @NonNull
  public final TextView tvSearchSource;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private BookActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull View viewEmpty, @NonNull ImageView ivBack, @NonNull LinearLayout llSearchSource, @NonNull TextView tvSearchSource, @NonNull EditText etSearch, @NonNull ImageView ivClearSearch, @NonNull TextView tvSearch, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.ivBack = ivBack;
    this.llSearchSource = llSearchSource;
    this.tvSearchSource = tvSearchSource;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.tvSearch = tvSearch;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is left to the explicit addView below, so attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.book_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llSearchSource;
      LinearLayout llSearchSource = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSource == null) {
        break missingId;
      }

      id = R.id.tvSearchSource;
      TextView tvSearchSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSource == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here, after all eight lookups have passed.
      return new BookActivitySearchBinding((LinearLayout) rootView, viewEmpty, ivBack, llSearchSource, tvSearchSource, etSearch, ivClearSearch, tvSearch, viewPage2);
    }
    // Example: if the layout lacks etSearch, the first four lookups succeed and the fifth breaks
    // with id still R.id.etSearch. getResourceName then turns that int into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
