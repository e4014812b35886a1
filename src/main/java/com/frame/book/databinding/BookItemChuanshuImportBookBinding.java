/*
 * Binds the book_item_chuanshu_import_book layout: a FrameLayout root holding a GeneralImageView
 * and four TextViews, each kept in a final field. inflate creates the tree, attaches it if asked,
 * and defers to bind. bind checks every required view and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.GeneralImageView;

public final class BookItemChuanshuImportBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private BookItemChuanshuImportBookBinding(@NonNull FrameLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvPath, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemChuanshuImportBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root stays unattached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemChuanshuImportBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params suited to parent without adding
    // the view twice; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.book_item_chuanshu_import_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemChuanshuImportBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Views are searched in the order givSelect, tvDate, tvName, tvPath, tvSize. If givSelect and
    // tvDate exist but tvName does not, id is left on tvName and the exception names it without
    // checking tvPath or tvSize.
    missingId: {
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new BookItemChuanshuImportBookBinding((FrameLayout) rootView, givSelect, tvDate,
          tvName, tvPath, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
