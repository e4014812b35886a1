/*
 * Binds the ten named child views of the book_fragment_book_store layout, including a
 * SwipeRecyclerView, a SmartRefreshLayout and a TextSwitcher, to final fields of one object whose
 * root is a ConstraintLayout. Callers either use an inflate overload, which hands the fresh root
 * to bind, or call bind on a root they already have. bind checks each id in declaration order and
 * builds the object only when none is missing; otherwise it throws and no binding is made.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.google.android.material.internal.BaselineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * All fields are final and set once in the private constructor, so the references never change for
 * the life of the binding.
 */
public final class BookFragmentBookStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGengDuo;

  @NonNull
  public final LinearLayout llImportSource;

  @NonNull
  public final LinearLayout llReadHistory;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextSwitcher tsSlogan;

  @NonNull
  public final TextView tvImportSource;

  /**
   * Here viewEmpty is a BaselineLayout, not a plain View, so the view with this id must be of that
   * class or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BaselineLayout viewEmpty;

  private BookFragmentBookStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGengDuo, @NonNull LinearLayout llImportSource,
      @NonNull LinearLayout llReadHistory, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTitle, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextSwitcher tsSlogan,
      @NonNull TextView tvImportSource, @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.llGengDuo = llGengDuo;
    this.llImportSource = llImportSource;
    this.llReadHistory = llReadHistory;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tsSlogan = tsSlogan;
    this.tvImportSource = tvImportSource;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attachment; the root
   * comes back detached.
   */
  @NonNull
  public static BookFragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind casts.
    // Attaching, if requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_fragment_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentBookStoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. For example, if rvItems and tsSlogan
    // are both missing, the five LinearLayout ids pass, id is R.id.rvItems at the break, and
    // tsSlogan is never looked up.
    missingId: {
      id = R.id.llGengDuo;
      LinearLayout llGengDuo = ViewBindings.findChildViewById(rootView, id);
      if (llGengDuo == null) {
        break missingId;
      }

      id = R.id.llImportSource;
      LinearLayout llImportSource = ViewBindings.findChildViewById(rootView, id);
      if (llImportSource == null) {
        break missingId;
      }

      id = R.id.llReadHistory;
      LinearLayout llReadHistory = ViewBindings.findChildViewById(rootView, id);
      if (llReadHistory == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      id = R.id.tsSlogan;
      TextSwitcher tsSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tsSlogan == null) {
        break missingId;
      }

      id = R.id.tvImportSource;
      TextView tvImportSource = ViewBindings.findChildViewById(rootView, id);
      if (tvImportSource == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even after all ten lookups succeed.
      return new BookFragmentBookStoreBinding((ConstraintLayout) rootView, llGengDuo,
          llImportSource, llReadHistory, llSearch, llTitle, rvItems, swipeRefresh, tsSlogan,
          tvImportSource, viewEmpty);
    }
    // getResourceName maps the int id to its full resource name, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
