/*
 * Gives typed access to the views of the book_dialog_to_open_vip layout, a LinearLayout root with
 * eight required children. inflate builds the view tree and hands it to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind looks up each child by id and calls the
 * constructor only after all eight are found, so every public field of an instance points at a
 * view that was present.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookDialogToOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final RoundButton rbBuyVip;

  @NonNull
  public final RoundButton rbVideo;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwoTitle;

  private BookDialogToOpenVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llFunction, @NonNull RoundButton rbBuyVip,
      @NonNull RoundButton rbVideo, @NonNull RelativeLayout rlVip,
      @NonNull RecyclerView rvVipList, @NonNull TextView tvTitle, @NonNull TextView tvTwoTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFunction = llFunction;
    this.rbBuyVip = rbBuyVip;
    this.rbVideo = rbVideo;
    this.rlVip = rlVip;
    this.rvVipList = rvVipList;
    this.tvTitle = tvTitle;
    this.tvTwoTitle = tvTwoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogToOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogToOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left false here and done by addView below, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.book_dialog_to_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogToOpenVipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id.
    int id;
    // Each lookup writes its id to id before searching, so a break leaves id naming the first view
    // not found, and later views are not checked. Example: if ivClose and llFunction resolve but
    // rbBuyVip does not, the block exits with id equal to R.id.rbBuyVip.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFunction;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.rbBuyVip;
      RoundButton rbBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (rbBuyVip == null) {
        break missingId;
      }

      id = R.id.rbVideo;
      RoundButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.rlVip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.rvVipList;
      RecyclerView rvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoTitle;
      TextView tvTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the inflated root itself
      // to be a LinearLayout.
      return new BookDialogToOpenVipBinding((LinearLayout) rootView, ivClose, llFunction, rbBuyVip,
          rbVideo, rlVip, rvVipList, tvTitle, tvTwoTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
