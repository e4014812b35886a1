/*
 * Gives typed access to the book_item_search_history layout: a FlexboxLayout, an ImageView and a
 * TextView under a LinearLayout root. inflate produces the tree and bind checks the three ids.
 * bind returns a holder only when all are found and otherwise throws with the missing id's name.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.google.android.flexbox.FlexboxLayout;

public final class BookItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final ImageView ivShanChu;

  @NonNull
  public final TextView tvHistory;

  private BookItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexBox, @NonNull ImageView ivShanChu, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.ivShanChu = ivShanChu;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own LinearLayout;
    // attaching, when asked, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.book_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemSearchHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With flexBox present but ivShanChu missing, id holds R.id.ivShanChu on leaving the block and
    // tvHistory is never looked up.
    missingId: {
      id = R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.ivShanChu;
      ImageView ivShanChu = ViewBindings.findChildViewById(rootView, id);
      if (ivShanChu == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; other roots throw ClassCastException.
      return new BookItemSearchHistoryBinding((LinearLayout) rootView, flexBox, ivShanChu,
          tvHistory);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
