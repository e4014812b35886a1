/*
 * Binds the seven views of the book-city tab layout (two FrameLayouts, a LinearLayout, a swipe
 * list, a refresh container and two TextViews) under a LinearLayout root. Callers go through
 * inflate or bind. Bind resolves each id in declaration order and passes all of them to the
 * private constructor, so a built instance never holds a null view, and a missing view ends in an
 * exception that names it.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BookFragmentTabBookCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because content and flKindFold share a type, as do tvKindFold and tvSourceName, bind checks
   * only that each id exists with a matching type, not which view is which.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout flKindFold;

  @NonNull
  public final LinearLayout llSourceName;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvKindFold;

  @NonNull
  public final TextView tvSourceName;

  private BookFragmentTabBookCityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content, @NonNull FrameLayout flKindFold,
      @NonNull LinearLayout llSourceName, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView tvKindFold,
      @NonNull TextView tvSourceName) {
    this.rootView = rootView;
    this.content = content;
    this.flKindFold = flKindFold;
    this.llSourceName = llSourceName;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tvKindFold = tvKindFold;
    this.tvSourceName = tvSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentTabBookCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentTabBookCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.book_fragment_tab_book_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentTabBookCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run here, each followed by a break on null; for example, if tvKindFold is
    // missing, the first five succeed, id is left at R.id.tvKindFold, and that name is reported
    // even if tvSourceName is missing too.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flKindFold;
      FrameLayout flKindFold = ViewBindings.findChildViewById(rootView, id);
      if (flKindFold == null) {
        break missingId;
      }

      id = R.id.llSourceName;
      LinearLayout llSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llSourceName == null) {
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

      id = R.id.tvKindFold;
      TextView tvKindFold = ViewBindings.findChildViewById(rootView, id);
      if (tvKindFold == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      // All seven views are in hand here; the cast fails with ClassCastException if the root
      // element is not a LinearLayout.
      return new BookFragmentTabBookCityBinding((LinearLayout) rootView, content, flKindFold,
          llSourceName, rvItems, swipeRefresh, tvKindFold, tvSourceName);
    }
    // Turns the int id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
