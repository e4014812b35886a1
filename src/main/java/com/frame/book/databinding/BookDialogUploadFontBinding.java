/*
 * Gives typed access to the six required views of the book_dialog_upload_font layout, whose root
 * is a LinearLayout. inflate creates the view tree and passes it to bind. bind resolves every
 * child id in turn and builds the binding only when all are found; otherwise it throws, naming the
 * first absent id.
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

public final class BookDialogUploadFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton rbCopy;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsTwo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  /**
   * Only bind calls this constructor, after confirming that each argument is non-null.
   */
  private BookDialogUploadFontBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton rbCopy, @NonNull ImageView tvClose, @NonNull TextView tvTips,
      @NonNull TextView tvTipsTwo, @NonNull TextView tvTitle, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.rbCopy = rbCopy;
    this.tvClose = tvClose;
    this.tvTips = tvTips;
    this.tvTipsTwo = tvTipsTwo;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogUploadFontBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogUploadFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater. Callers
    // passing true must also pass a parent, since addView is invoked on it.
    View root = inflater.inflate(R.layout.book_dialog_upload_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogUploadFontBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id.
    int id;
    // A break from this labelled block skips construction and falls through to the exception,
    // carrying the id of the lookup that returned null. Example: with rbCopy and tvClose present
    // but tvTips absent, id is left at R.id.tvTips, and tvTipsTwo onward is never searched.
    missingId: {
      id = R.id.rbCopy;
      RoundButton rbCopy = ViewBindings.findChildViewById(rootView, id);
      if (rbCopy == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTipsTwo;
      TextView tvTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTwo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout, even when all
      // six children exist.
      return new BookDialogUploadFontBinding((LinearLayout) rootView, rbCopy, tvClose, tvTips,
          tvTipsTwo, tvTitle, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
