/*
 * Wraps the book_dialog_reader_screen_off layout: a LinearLayout root with eleven required
 * children — three ImageViews, three inner LinearLayouts and five TextViews. inflate builds the
 * view tree and sends its root to bind, which resolves all eleven in declaration order. bind
 * returns an instance only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing ID. The constructor is private, so bind is the only way to get an
 * instance, and every field is set.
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

public final class BookDialogReaderScreenOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageViews, three inner LinearLayouts and five TextViews below are each fixed for
   * the binding's life; replacing a view in the layout does not update these fields.
   */
  @NonNull
  public final ImageView ivAlways;

  @NonNull
  public final ImageView ivDiy;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final LinearLayout llAlways;

  @NonNull
  public final LinearLayout llDiyTime;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final TextView tvAlways;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Takes every child already found by bind. Parameter order must match the call in bind, since
   * several parameters share a type and a swap would still compile.
   */
  private BookDialogReaderScreenOffBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlways,
      @NonNull ImageView ivDiy, @NonNull ImageView ivNone, @NonNull LinearLayout llAlways,
      @NonNull LinearLayout llDiyTime, @NonNull LinearLayout llNone, @NonNull TextView tvAlways,
      @NonNull TextView tvNone, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivAlways = ivAlways;
    this.ivDiy = ivDiy;
    this.ivNone = ivNone;
    this.llAlways = llAlways;
    this.llDiyTime = llDiyTime;
    this.llNone = llNone;
    this.tvAlways = tvAlways;
    this.tvNone = tvNone;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogReaderScreenOffBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogReaderScreenOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but attached by hand, so the inflated root is
    // returned. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.book_dialog_reader_screen_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogReaderScreenOffBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in a fixed order and stop at the first null. For example, if
    // llDiyTime and tvUpdate are both missing, the break happens with id set to llDiyTime after
    // five successful lookups, and the last six are never checked.
    missingId: {
      id = R.id.ivAlways;
      ImageView ivAlways = ViewBindings.findChildViewById(rootView, id);
      if (ivAlways == null) {
        break missingId;
      }

      id = R.id.ivDiy;
      ImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivDiy == null) {
        break missingId;
      }

      id = R.id.ivNone;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.llAlways;
      LinearLayout llAlways = ViewBindings.findChildViewById(rootView, id);
      if (llAlways == null) {
        break missingId;
      }

      id = R.id.llDiyTime;
      LinearLayout llDiyTime = ViewBindings.findChildViewById(rootView, id);
      if (llDiyTime == null) {
        break missingId;
      }

      id = R.id.llNone;
      LinearLayout llNone = ViewBindings.findChildViewById(rootView, id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.tvAlways;
      TextView tvAlways = ViewBindings.findChildViewById(rootView, id);
      if (tvAlways == null) {
        break missingId;
      }

      id = R.id.tvNone;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException
      // here.
      return new BookDialogReaderScreenOffBinding((LinearLayout) rootView, ivAlways, ivDiy, ivNone,
          llAlways, llDiyTime, llNone, tvAlways, tvNone, tvTime, tvTitle, tvUpdate);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // converts it to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
