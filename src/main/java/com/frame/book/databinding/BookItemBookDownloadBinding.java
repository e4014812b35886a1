/*
 * Binds the book_item_book_download row: a RelativeLayout holding a CircleProgressView, a source
 * RoundButton, two retry text views, and the book name and download number text views. inflate
 * creates the view tree, attaches it if asked, and calls bind. bind finds all six children by id
 * before it builds the binding. If one is missing, bind stops at the first gap and throws a
 * NullPointerException with that view's resource name, so a layout edit that drops or renames an
 * id fails on the first bind.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.frame.book.page.download.CircleProgressView;

public final class BookItemBookDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressView progressBar;

  @NonNull
  public final RoundButton rbBookSrc;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView retryTimes;

  @NonNull
  public final TextView tvBookDownloadNumber;

  @NonNull
  public final TextView tvBookName;

  private BookItemBookDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView progressBar, @NonNull RoundButton rbBookSrc,
      @NonNull TextView retry, @NonNull TextView retryTimes,
      @NonNull TextView tvBookDownloadNumber, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rbBookSrc = rbBookSrc;
    this.retry = retry;
    this.retryTimes = retryTimes;
    this.tvBookDownloadNumber = tvBookDownloadNumber;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attachToParent is handled by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_item_book_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The progress view is checked first, so if it is missing, no later missing id gets
      // reported.
      id = R.id.progressBar;
      CircleProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbBookSrc;
      RoundButton rbBookSrc = ViewBindings.findChildViewById(rootView, id);
      if (rbBookSrc == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryTimes;
      TextView retryTimes = ViewBindings.findChildViewById(rootView, id);
      if (retryTimes == null) {
        break missingId;
      }

      id = R.id.tvBookDownloadNumber;
      TextView tvBookDownloadNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDownloadNumber == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // Children are found before the RelativeLayout cast, so a wrong root type shows up as
      // ClassCastException only after every id resolves.
      return new BookItemBookDownloadBinding((RelativeLayout) rootView, progressBar, rbBookSrc,
          retry, retryTimes, tvBookDownloadNumber, tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
