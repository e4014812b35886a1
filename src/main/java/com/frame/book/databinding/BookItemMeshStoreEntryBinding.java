/*
 * Inflates or binds the book_item_mesh_store_entry layout and exposes its LinearLayout root and
 * eight required child views as final fields. Both inflate overloads end in bind, the only caller
 * of the private constructor, so an instance exists only once every child id has been found. A
 * missing child makes bind throw NullPointerException naming that id instead of returning a partly
 * filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookItemMeshStoreEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSourceMarket;

  @NonNull
  public final ConstraintLayout clToSign;

  @NonNull
  public final ImageView ivSourceMarket;

  @NonNull
  public final ImageView ivToSign;

  @NonNull
  public final TextView tvInputSourceMarket;

  @NonNull
  public final TextView tvInputToSign;

  @NonNull
  public final TextView tvSourceMarket;

  @NonNull
  public final TextView tvToSign;

  /**
   * Parameters follow the alphabetical id order that bind uses. Several share a type (two
   * ConstraintLayouts, two ImageViews, four TextViews), so swapping same-typed arguments would
   * still compile and would quietly mix up the views.
   */
  private BookItemMeshStoreEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSourceMarket, @NonNull ConstraintLayout clToSign,
      @NonNull ImageView ivSourceMarket, @NonNull ImageView ivToSign,
      @NonNull TextView tvInputSourceMarket, @NonNull TextView tvInputToSign,
      @NonNull TextView tvSourceMarket, @NonNull TextView tvToSign) {
    this.rootView = rootView;
    this.clSourceMarket = clSourceMarket;
    this.clToSign = clToSign;
    this.ivSourceMarket = ivSourceMarket;
    this.ivToSign = ivToSign;
    this.tvInputSourceMarket = tvInputSourceMarket;
    this.tvInputToSign = tvInputToSign;
    this.tvSourceMarket = tvSourceMarket;
    this.tvToSign = tvToSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemMeshStoreEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes,
    // so this form suits callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemMeshStoreEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent, while
    // parent still supplies LayoutParams; attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.book_item_mesh_store_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemMeshStoreEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below. The block's last statement
    // returns, so the error path is reached only by a break.
    missingId: {
      // Lookups run in alphabetical id order, which decides what is reported if several views are
      // absent: with clSourceMarket found and clToSign missing, id is left at R.id.clToSign and
      // that name is thrown.
      id = R.id.clSourceMarket;
      ConstraintLayout clSourceMarket = ViewBindings.findChildViewById(rootView, id);
      if (clSourceMarket == null) {
        break missingId;
      }

      id = R.id.clToSign;
      ConstraintLayout clToSign = ViewBindings.findChildViewById(rootView, id);
      if (clToSign == null) {
        break missingId;
      }

      id = R.id.ivSourceMarket;
      ImageView ivSourceMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceMarket == null) {
        break missingId;
      }

      id = R.id.ivToSign;
      ImageView ivToSign = ViewBindings.findChildViewById(rootView, id);
      if (ivToSign == null) {
        break missingId;
      }

      id = R.id.tvInputSourceMarket;
      TextView tvInputSourceMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSourceMarket == null) {
        break missingId;
      }

      id = R.id.tvInputToSign;
      TextView tvInputToSign = ViewBindings.findChildViewById(rootView, id);
      if (tvInputToSign == null) {
        break missingId;
      }

      id = R.id.tvSourceMarket;
      TextView tvSourceMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceMarket == null) {
        break missingId;
      }

      id = R.id.tvToSign;
      TextView tvToSign = ViewBindings.findChildViewById(rootView, id);
      if (tvToSign == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BookItemMeshStoreEntryBinding((LinearLayout) rootView, clSourceMarket, clToSign,
          ivSourceMarket, ivToSign, tvInputSourceMarket, tvInputToSign, tvSourceMarket, tvToSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
