/*
 * Holds the views of the mine_dialog_ksher_pay layout: a ScrollView root with an ImageView, four
 * TextViews and a RoundButton. The inflate overloads create the tree and pass its root to bind,
 * and bind also accepts a tree inflated elsewhere. bind searches each id below the root. It
 * returns an instance only when all six views are present, otherwise it throws naming the first
 * absent id.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineDialogKsherPayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * tvCopy is a RoundButton rather than a TextView; bind's assignment throws ClassCastException if
   * the view with this id has another class.
   */
  @NonNull
  public final RoundButton tvCopy;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvProductName;

  private MineDialogKsherPayBinding(@NonNull ScrollView rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull RoundButton tvCopy,
      @NonNull TextView tvOrderNo, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCopy = tvCopy;
    this.tvOrderNo = tvOrderNo;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogKsherPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root has no container
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogKsherPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching, if asked for, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_dialog_ksher_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogKsherPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Six lookups run in field order. If ivQrCode is absent, the block exits on the first check
    // with id at R.id.ivQrCode, and no other view is searched.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      RoundButton tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new MineDialogKsherPayBinding((ScrollView) rootView, ivQrCode, tvCancel, tvConfirm,
          tvCopy, tvOrderNo, tvProductName);
    }
    // Reached only through a break; id holds the first missing view's id, and getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
