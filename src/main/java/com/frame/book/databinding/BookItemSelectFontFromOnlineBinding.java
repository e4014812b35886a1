/*
 * Binds the book_item_select_font_from_online layout to typed fields: two ImageViews, the
 * rbDownload RoundButton and two TextViews under a LinearLayout root. Instances come only from
 * bind, either directly or through an inflate overload. bind checks the five children in a fixed
 * order and stops at the first absent one. The constructor is private, so every instance has
 * passed those checks.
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

public final class BookItemSelectFontFromOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDuiHao;

  @NonNull
  public final ImageView ivFontPreview;

  @NonNull
  public final RoundButton rbDownload;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public final TextView tvFontPreview;

  private BookItemSelectFontFromOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDuiHao, @NonNull ImageView ivFontPreview,
      @NonNull RoundButton rbDownload, @NonNull TextView tvFontName,
      @NonNull TextView tvFontPreview) {
    this.rootView = rootView;
    this.ivDuiHao = ivDuiHao;
    this.ivFontPreview = ivFontPreview;
    this.rbDownload = rbDownload;
    this.tvFontName = tvFontName;
    this.tvFontPreview = tvFontPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemSelectFontFromOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a free-standing view: with no parent there are no parent-derived layout
    // parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemSelectFontFromOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and adding it to parent
    // afterwards keeps that root for bind. A true attachToParent with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.book_item_select_font_from_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemSelectFontFromOnlineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null and the block breaks,
      // id names exactly the view that failed. ivFontPreview and tvFontPreview are distinct ids
      // and are checked separately.
      id = R.id.ivDuiHao;
      ImageView ivDuiHao = ViewBindings.findChildViewById(rootView, id);
      if (ivDuiHao == null) {
        break missingId;
      }

      id = R.id.ivFontPreview;
      ImageView ivFontPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFontPreview == null) {
        break missingId;
      }

      id = R.id.rbDownload;
      RoundButton rbDownload = ViewBindings.findChildViewById(rootView, id);
      if (rbDownload == null) {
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

      return new BookItemSelectFontFromOnlineBinding((LinearLayout) rootView, ivDuiHao,
          ivFontPreview, rbDownload, tvFontName, tvFontPreview);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
