/*
 * Wraps the book_dialog_move_book_group layout: a LinearLayout root holding a RecyclerView, a
 * RoundButton and a title TextView. The inflate overloads create the view tree and hand the root
 * to bind. bind checks the three children in a fixed order and throws on the first one that is
 * missing.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookDialogMoveBookGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Typed as a RoundButton, not a TextView, despite its tv prefix.
   */
  @NonNull
  public final RoundButton tvCancel;

  @NonNull
  public final TextView tvTitle;

  private BookDialogMoveBookGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItems, @NonNull RoundButton tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogMoveBookGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogMoveBookGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below keeps the inflated root as
    // the returned view. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.book_dialog_move_book_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogMoveBookGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rvItems, tvCancel, tvTitle. If both tvCancel and tvTitle are missing, the
    // break happens with id set to tvCancel, so that is the ID reported.
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BookDialogMoveBookGroupBinding((LinearLayout) rootView, rvItems, tvCancel,
          tvTitle);
    }
    // Only a break reaches this point, and id then holds the failed lookup, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
