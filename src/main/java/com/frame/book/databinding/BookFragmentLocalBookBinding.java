/*
 * Gives the book_fragment_local_book screen a single object holding its FrameLayout root and seven
 * required child views as typed final fields. Callers get one through inflate, which inflates the
 * layout and hands the root to bind, or by calling bind directly on an existing root. No state is
 * kept besides these references, and they are fixed once built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookFragmentLocalBookBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which meets the ViewBinding contract while returning the concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout vImport;

  @NonNull
  public final LinearLayout vManage;

  @NonNull
  public final LinearLayout vMeltaTro;

  private BookFragmentLocalBookBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull RecyclerView rvBooks,
      @NonNull TextView tvBookCount, @NonNull TextView tvTips, @NonNull LinearLayout vImport,
      @NonNull LinearLayout vManage, @NonNull LinearLayout vMeltaTro) {
    this.rootView = rootView;
    this.content = content;
    this.rvBooks = rvBooks;
    this.tvBookCount = tvBookCount;
    this.tvTips = tvTips;
    this.vImport = vImport;
    this.vManage = vManage;
    this.vMeltaTro = vMeltaTro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentLocalBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentLocalBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the inflated root. Attaching, when asked
    // for, is done by addView before bind runs.
    View root = inflater.inflate(R.layout.book_fragment_local_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentLocalBookBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: the first null lookup breaks out with id still
    // holding that view's id. If content, rvBooks and tvBookCount resolve but tvTips does not, the
    // exception names tvTips and the last three views are never searched.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rvBooks;
      RecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.tvBookCount;
      TextView tvBookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCount == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vImport;
      LinearLayout vImport = ViewBindings.findChildViewById(rootView, id);
      if (vImport == null) {
        break missingId;
      }

      id = R.id.vManage;
      LinearLayout vManage = ViewBindings.findChildViewById(rootView, id);
      if (vManage == null) {
        break missingId;
      }

      id = R.id.vMeltaTro;
      LinearLayout vMeltaTro = ViewBindings.findChildViewById(rootView, id);
      if (vMeltaTro == null) {
        break missingId;
      }

      return new BookFragmentLocalBookBinding((FrameLayout) rootView, content, rvBooks, tvBookCount,
          tvTips, vImport, vManage, vMeltaTro);
    }
    // Converts the id to its resource name so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
