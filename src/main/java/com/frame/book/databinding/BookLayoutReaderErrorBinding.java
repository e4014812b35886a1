/*
 * Holds typed references to the views of the reader error layout: the root, two text views and
 * four round buttons. inflate builds the view tree from the layout resource and passes it to bind.
 * bind looks up each child by id in a fixed order and constructs the binding only once all are
 * found, and throws otherwise. Fields are final and set once, so each instance stays tied to one
 * view tree.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookLayoutReaderErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final LinearLayout llPageError;

  @NonNull
  public final RoundButton rbClosePage;

  @NonNull
  public final RoundButton rbErrorChangeSource;

  @NonNull
  public final RoundButton rbErrorMulu;

  @NonNull
  public final RoundButton rbErrorRefresh;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final TextView tvErrorTitle;

  private BookLayoutReaderErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPageError, @NonNull RoundButton rbClosePage,
      @NonNull RoundButton rbErrorChangeSource, @NonNull RoundButton rbErrorMulu,
      @NonNull RoundButton rbErrorRefresh, @NonNull TextView tvErrorContent,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.llPageError = llPageError;
    this.rbClosePage = rbClosePage;
    this.rbErrorChangeSource = rbErrorChangeSource;
    this.rbErrorMulu = rbErrorMulu;
    this.rbErrorRefresh = rbErrorRefresh;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookLayoutReaderErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLayoutReaderErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching.
    // Attaching happens by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.book_layout_reader_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLayoutReaderErrorBinding bind(@NonNull View rootView) {
    LinearLayout llPageError = (LinearLayout) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found.
    // For example, if rbErrorMulu is absent, the two buttons before it are found, id is
    // R.id.rbErrorMulu and no later lookup runs.
    missingId: {
      id = R.id.rbClosePage;
      RoundButton rbClosePage = ViewBindings.findChildViewById(rootView, id);
      if (rbClosePage == null) {
        break missingId;
      }

      id = R.id.rbErrorChangeSource;
      RoundButton rbErrorChangeSource = ViewBindings.findChildViewById(rootView, id);
      if (rbErrorChangeSource == null) {
        break missingId;
      }

      id = R.id.rbErrorMulu;
      RoundButton rbErrorMulu = ViewBindings.findChildViewById(rootView, id);
      if (rbErrorMulu == null) {
        break missingId;
      }

      id = R.id.rbErrorRefresh;
      RoundButton rbErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rbErrorRefresh == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new BookLayoutReaderErrorBinding((LinearLayout) rootView, llPageError, rbClosePage,
          rbErrorChangeSource, rbErrorMulu, rbErrorRefresh, tvErrorContent, tvErrorTitle);
    }
    // Reached only through a break; the resource name of the missing id makes the exception
    // message point to the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
