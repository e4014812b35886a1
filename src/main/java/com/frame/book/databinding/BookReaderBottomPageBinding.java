/*
 * Binds the reader's bottom page bar, a RelativeLayout holding a BatteryView, a TextSwitcher and
 * page and time text views. inflate builds the tree from the layout and passes it to bind, which
 * looks up the four children in order. bind returns a binding only when all four exist, and
 * otherwise throws a NullPointerException that names the first missing id. Unlike the error
 * layouts, the root has no public field of its own and is reached through getRoot.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.book.reader.view.BatteryView;

public final class BookReaderBottomPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BatteryView batterView;

  @NonNull
  public final TextSwitcher tsAd;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTime;

  private BookReaderBottomPageBinding(@NonNull RelativeLayout rootView,
      @NonNull BatteryView batterView, @NonNull TextSwitcher tsAd, @NonNull TextView tvPage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.batterView = batterView;
    this.tsAd = tsAd;
    this.tvPage = tvPage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, the same view that inflate produced or that
    // the caller passed to bind.
    return rootView;
  }

  @NonNull
  public static BookReaderBottomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReaderBottomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_reader_bottom_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReaderBottomPageBinding bind(@NonNull View rootView) {
    int id;
    // The search runs over the root's descendants, not the root itself. So if batterView is
    // missing, id stays R.id.batterView and the other three lookups are skipped.
    missingId: {
      id = R.id.batterView;
      BatteryView batterView = ViewBindings.findChildViewById(rootView, id);
      if (batterView == null) {
        break missingId;
      }

      id = R.id.tsAd;
      TextSwitcher tsAd = ViewBindings.findChildViewById(rootView, id);
      if (tsAd == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new BookReaderBottomPageBinding((RelativeLayout) rootView, batterView, tsAd, tvPage,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
