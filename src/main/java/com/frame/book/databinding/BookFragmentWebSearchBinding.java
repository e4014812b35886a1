/*
 * Binds the layout book_fragment_web_search, whose RelativeLayout root holds fourteen required
 * children: two image views, three LinearLayout sections, a progress bar, two nested
 * RelativeLayouts, an androidx SwipeRefreshLayout, four text views and a NestWebView. inflate
 * turns the layout resource into views and delegates to bind. bind resolves each child by id in a
 * fixed order and only then calls the private constructor. Callers that inflate the layout some
 * other way can pass that root to bind. All fields are final, so the binding does not change after
 * construction.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.book.page.search.view.NestWebView;

public final class BookFragmentWebSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelSearch;

  @NonNull
  public final ImageView ivCloseResult;

  @NonNull
  public final LinearLayout llResultBook;

  @NonNull
  public final LinearLayout llSearchLoading;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final RelativeLayout rlShowBook;

  /**
   * This is the androidx SwipeRefreshLayout. The web book store binding uses the same id,
   * swipeRefresh, for a SmartRefreshLayout, so the two fields are not interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvLoadingTime;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvSearchKey;

  @NonNull
  public final TextView tvSearchLog;

  /**
   * A project view type. The layout entry with id webView must be a NestWebView or a subclass,
   * since a different class there makes bind throw ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final NestWebView webView;

  /**
   * Takes fifteen arguments in the same order as the fields; only bind calls it.
   */
  private BookFragmentWebSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelSearch, @NonNull ImageView ivCloseResult,
      @NonNull LinearLayout llResultBook, @NonNull LinearLayout llSearchLoading,
      @NonNull LinearLayout llSearchResult, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlSearchResult, @NonNull RelativeLayout rlShowBook,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvLoadingTime,
      @NonNull TextView tvResultCount, @NonNull TextView tvSearchKey, @NonNull TextView tvSearchLog,
      @NonNull NestWebView webView) {
    this.rootView = rootView;
    this.ivCancelSearch = ivCancelSearch;
    this.ivCloseResult = ivCloseResult;
    this.llResultBook = llResultBook;
    this.llSearchLoading = llSearchLoading;
    this.llSearchResult = llSearchResult;
    this.progressBar = progressBar;
    this.rlSearchResult = rlSearchResult;
    this.rlShowBook = rlShowBook;
    this.swipeRefresh = swipeRefresh;
    this.tvLoadingTime = tvLoadingTime;
    this.tvResultCount = tvResultCount;
    this.tvSearchKey = tvSearchKey;
    this.tvSearchLog = tvSearchLog;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentWebSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentWebSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. That root is
    // what bind and the RelativeLayout cast expect.
    View root = inflater.inflate(R.layout.book_fragment_web_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentWebSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Of the fourteen lookups, only the first null one is reported. A layout missing both
    // progressBar and webView names only progressBar, because the block is left there and later
    // ids are never tried.
    missingId: {
      id = R.id.ivCancelSearch;
      ImageView ivCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSearch == null) {
        break missingId;
      }

      id = R.id.ivCloseResult;
      ImageView ivCloseResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseResult == null) {
        break missingId;
      }

      id = R.id.llResultBook;
      LinearLayout llResultBook = ViewBindings.findChildViewById(rootView, id);
      if (llResultBook == null) {
        break missingId;
      }

      id = R.id.llSearchLoading;
      LinearLayout llSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLoading == null) {
        break missingId;
      }

      id = R.id.llSearchResult;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlSearchResult;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.rlShowBook;
      RelativeLayout rlShowBook = ViewBindings.findChildViewById(rootView, id);
      if (rlShowBook == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvLoadingTime;
      TextView tvLoadingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTime == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvSearchKey;
      TextView tvSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchKey == null) {
        break missingId;
      }

      id = R.id.tvSearchLog;
      TextView tvSearchLog = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLog == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup. Reaching the return below means every local holds a view.
      NestWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes the cast throw
      // ClassCastException.
      return new BookFragmentWebSearchBinding((RelativeLayout) rootView, ivCancelSearch,
          ivCloseResult, llResultBook, llSearchLoading, llSearchResult, progressBar,
          rlSearchResult, rlShowBook, swipeRefresh, tvLoadingTime, tvResultCount, tvSearchKey,
          tvSearchLog, webView);
    }
    // id holds whichever lookup broke the block. Its resource name makes the exception message
    // point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
