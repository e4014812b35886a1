/*
 * Binds the book_item_book_reader_backgroud layout, a RelativeLayout holding the CircleImageView
 * civBg, the ImageView ivDuiHao and the RoundButton rbVip. inflate passes the new view tree to
 * bind. bind needs all three children by id, looked up in that order, and throws a
 * NullPointerException naming the first one missing.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookItemBookReaderBackgroudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civBg;

  @NonNull
  public final ImageView ivDuiHao;

  @NonNull
  public final RoundButton rbVip;

  private BookItemBookReaderBackgroudBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civBg, @NonNull ImageView ivDuiHao, @NonNull RoundButton rbVip) {
    this.rootView = rootView;
    this.civBg = civBg;
    this.ivDuiHao = ivDuiHao;
    this.rbVip = rbVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookReaderBackgroudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives no layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookReaderBackgroudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs layout params; the view is attached separately when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_item_book_reader_backgroud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookReaderBackgroudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.civBg;
      // civBg is looked up first, so if both it and rbVip are missing, only civBg is reported.
      CircleImageView civBg = ViewBindings.findChildViewById(rootView, id);
      if (civBg == null) {
        break missingId;
      }

      id = R.id.ivDuiHao;
      ImageView ivDuiHao = ViewBindings.findChildViewById(rootView, id);
      if (ivDuiHao == null) {
        break missingId;
      }

      id = R.id.rbVip;
      RoundButton rbVip = ViewBindings.findChildViewById(rootView, id);
      if (rbVip == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup has succeeded.
      return new BookItemBookReaderBackgroudBinding((RelativeLayout) rootView, civBg, ivDuiHao,
          rbVip);
    }
    // id still holds the value set just before the failed lookup, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
