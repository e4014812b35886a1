/*
 * Binds the search-history layout's views to typed fields so callers reach them without repeated
 * id lookups. Both inflate overloads load the layout and pass its root to bind. Bind finds the
 * content frame and the two swipe lists, throws if any is absent, and only then constructs the
 * object; getRoot returns the top-level FrameLayout.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BookFragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final SwipeRecyclerView rvHistoryItems;

  @NonNull
  public final SwipeRecyclerView rvThinkItems;

  private BookFragmentSearchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull SwipeRecyclerView rvHistoryItems,
      @NonNull SwipeRecyclerView rvThinkItems) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvHistoryItems = rvHistoryItems;
    this.rvThinkItems = rvThinkItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the inflated root detached and without parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a non-null parent only supplies layout params and the
    // attaching is done below; a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.book_fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the view that
    // failed: if rvHistoryItems is absent, the message names rvHistoryItems, and when several are
    // absent only the first in this order is reported.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rvHistoryItems;
      SwipeRecyclerView rvHistoryItems = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryItems == null) {
        break missingId;
      }

      id = R.id.rvThinkItems;
      SwipeRecyclerView rvThinkItems = ViewBindings.findChildViewById(rootView, id);
      if (rvThinkItems == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new BookFragmentSearchHistoryBinding((FrameLayout) rootView, flContent, rvHistoryItems,
          rvThinkItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
