/*
 * Gives typed access to four named views of the book_fragment_book_download_setting layout, whose
 * root is a LinearLayout. inflate builds the layout and passes its root to bind. bind finds
 * llDownloadCount, llDownloadRetry, tvDownloadCount and tvDownloadRetry in that order, and only if
 * all four are present does it store them, with the root, through the private constructor.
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

import com.frame.book.R;

public final class BookFragmentBookDownloadSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDownloadCount;

  @NonNull
  public final LinearLayout llDownloadRetry;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvDownloadRetry;

  private BookFragmentBookDownloadSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDownloadCount, @NonNull LinearLayout llDownloadRetry,
      @NonNull TextView tvDownloadCount, @NonNull TextView tvDownloadRetry) {
    this.rootView = rootView;
    this.llDownloadCount = llDownloadCount;
    this.llDownloadRetry = llDownloadRetry;
    this.tvDownloadCount = tvDownloadCount;
    this.tvDownloadRetry = tvDownloadRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentBookDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentBookDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root even when a parent is given,
    // since bind casts that root to LinearLayout; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.book_fragment_book_download_setting, parent, false);
    // A true flag with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentBookDownloadSettingBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null jumps past the return with id set to that view's id. For
    // example, if only tvDownloadRetry is absent, three lookups pass and the exception names
    // tvDownloadRetry.
    missingId: {
      id = R.id.llDownloadCount;
      LinearLayout llDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadCount == null) {
        break missingId;
      }

      id = R.id.llDownloadRetry;
      LinearLayout llDownloadRetry = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadRetry == null) {
        break missingId;
      }

      id = R.id.tvDownloadCount;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tvDownloadRetry;
      TextView tvDownloadRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadRetry == null) {
        break missingId;
      }

      return new BookFragmentBookDownloadSettingBinding((LinearLayout) rootView, llDownloadCount,
          llDownloadRetry, tvDownloadCount, tvDownloadRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
