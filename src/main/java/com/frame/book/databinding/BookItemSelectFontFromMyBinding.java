/*
 * Binds the book_item_select_font_from_my layout, a LinearLayout root holding an ImageView, a
 * RoundButton and two TextViews, to typed public fields. Both inflate overloads end in bind. bind
 * resolves each child by resource id and fails with the name of the first one it cannot find, so a
 * built instance always has all four fields non-null.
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

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookItemSelectFontFromMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDuiHao;

  @NonNull
  public final RoundButton rbDelete;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public final TextView tvFontPreview;

  private BookItemSelectFontFromMyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDuiHao, @NonNull RoundButton rbDelete, @NonNull TextView tvFontName,
      @NonNull TextView tvFontPreview) {
    this.rootView = rootView;
    this.ivDuiHao = ivDuiHao;
    this.rbDelete = rbDelete;
    this.tvFontName = tvFontName;
    this.tvFontPreview = tvFontPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemSelectFontFromMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container and no
    // inherited layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemSelectFontFromMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attaching happens on the next line so that bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.book_item_select_font_from_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemSelectFontFromMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in declaration order. If both ivDuiHao and tvFontName are absent, id still holds
    // R.id.ivDuiHao when the block breaks, so that is the name reported.
    missingId: {
      id = R.id.ivDuiHao;
      ImageView ivDuiHao = ViewBindings.findChildViewById(rootView, id);
      if (ivDuiHao == null) {
        break missingId;
      }

      id = R.id.rbDelete;
      RoundButton rbDelete = ViewBindings.findChildViewById(rootView, id);
      if (rbDelete == null) {
        break missingId;
      }

      id = R.id.tvFontName;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      id = R.id.tvFontPreview;
      TextView tvFontPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvFontPreview == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new BookItemSelectFontFromMyBinding((LinearLayout) rootView, ivDuiHao, rbDelete,
          tvFontName, tvFontPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
