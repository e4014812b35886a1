/*
 * Binds the book_item_book_city_select_source layout, rooted in a FrameLayout, to typed fields for
 * its source-type button, select icon, and name, URL and speed text views. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all five are present. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookItemBookCitySelectSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton rbSourceType;

  @NonNull
  public final View selectIcon;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final TextView tvSourceUrl;

  @NonNull
  public final TextView tvSpeed;

  private BookItemBookCitySelectSourceBinding(@NonNull FrameLayout rootView,
      @NonNull RoundButton rbSourceType, @NonNull View selectIcon, @NonNull TextView tvSourceName,
      @NonNull TextView tvSourceUrl, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.rbSourceType = rbSourceType;
    this.selectIcon = selectIcon;
    this.tvSourceName = tvSourceName;
    this.tvSourceUrl = tvSourceUrl;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookCitySelectSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookCitySelectSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still gives the root layout params taken from that parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.book_item_book_city_select_source, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookCitySelectSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing, the exception names
      // rbSourceType before the others.
      id = R.id.rbSourceType;
      RoundButton rbSourceType = ViewBindings.findChildViewById(rootView, id);
      if (rbSourceType == null) {
        break missingId;
      }

      id = R.id.selectIcon;
      View selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      id = R.id.tvSourceUrl;
      TextView tvSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceUrl == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every child is found, so a root of another type
      // gives ClassCastException, not the missing-id message.
      return new BookItemBookCitySelectSourceBinding((FrameLayout) rootView, rbSourceType,
          selectIcon, tvSourceName, tvSourceUrl, tvSpeed);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
