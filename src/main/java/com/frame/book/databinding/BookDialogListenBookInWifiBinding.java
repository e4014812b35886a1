/*
 * Binds six required children under a FrameLayout root, among them a CheckBox, a CardView and two
 * RoundButtons. The inflate overloads inflate the layout detached, attach it to parent by hand if
 * asked, then pass the root to bind. bind resolves the ids one by one in field order and builds
 * the binding only when all six resolve. The first failure throws with that id's resource name.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

/** Interface class for a View Binding object associated with a single layout file. */
public final class BookDialogListenBookInWifiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cBoxTip;

  /**
   * A CardView child, separate from the root, which here is a FrameLayout.
   */
  @NonNull
  public final CardView cardView;

  /**
   * tvCancel and tvConfirm are both typed RoundButton, so the views under those ids must be
   * RoundButtons or bind throws ClassCastException.
   */
  @NonNull
  public final RoundButton tvCancel;

  @NonNull
  public final RoundButton tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private BookDialogListenBookInWifiBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cBoxTip, @NonNull CardView cardView, @NonNull RoundButton tvCancel,
      @NonNull RoundButton tvConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cBoxTip = cBoxTip;
    this.cardView = cardView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogListenBookInWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogListenBookInWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root instead of parent; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.book_dialog_listen_book_in_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogListenBookInWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null: with cardView and tvMessage both absent, id holds the
      // cardView id when the block is left.
      id = R.id.cBoxTip;
      CheckBox cBoxTip = ViewBindings.findChildViewById(rootView, id);
      if (cBoxTip == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new BookDialogListenBookInWifiBinding((FrameLayout) rootView, cBoxTip, cardView,
          tvCancel, tvConfirm, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
