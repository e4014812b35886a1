/*
 * Binds the book_dialog_select_film_source layout: inflate builds it and calls bind. bind looks up
 * four required children by ID in order and either returns a binding holding them with the
 * LinearLayout root or throws, naming the first missing ID.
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

public final class BookDialogSelectFilmSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnSure;

  @NonNull
  public final TextView tvCancel;

  /**
   * Named with a tv prefix but bound as a RecyclerView; its adapter and layout manager are left to
   * the caller.
   */
  @NonNull
  public final RecyclerView tvItems;

  @NonNull
  public final TextView tvTitle;

  private BookDialogSelectFilmSourceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnSure, @NonNull TextView tvCancel, @NonNull RecyclerView tvItems,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.tvCancel = tvCancel;
    this.tvItems = tvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogSelectFilmSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogSelectFilmSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is always the layout root
    // that bind expects; a true flag needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.book_dialog_select_film_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogSelectFilmSourceBinding bind(@NonNull View rootView) {
    int id;
    // Breaks on the first null, leaving id set to the view that was not found.
    missingId: {
      id = R.id.btnSure;
      RoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvItems;
      RecyclerView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all four lookups
      // pass.
      return new BookDialogSelectFilmSourceBinding((LinearLayout) rootView, btnSure, tvCancel,
          tvItems, tvTitle);
    }
    // Converts the numeric ID to its resource name so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
