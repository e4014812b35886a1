/*
 * Binds the item layout book_item_background_color_picker: a RelativeLayout root with a
 * CircleImageView and a RoundButton, both required. inflate builds the views and passes the root
 * to bind, which looks up the two children and constructs the binding. A missing child makes bind
 * throw NullPointerException rather than return a binding with a null field.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookItemBackgroundColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civBackground;

  @NonNull
  public final RoundButton rbVip;

  private BookItemBackgroundColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civBackground, @NonNull RoundButton rbVip) {
    this.rootView = rootView;
    this.civBackground = civBackground;
    this.rbVip = rbVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBackgroundColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBackgroundColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The root is attached by addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.book_item_background_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBackgroundColorPickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // If civBackground is found and rbVip is not, id still equals R.id.rbVip when the block is
    // left, so the message names rbVip.
    missingId: {
      id = R.id.civBackground;
      CircleImageView civBackground = ViewBindings.findChildViewById(rootView, id);
      if (civBackground == null) {
        break missingId;
      }

      id = R.id.rbVip;
      RoundButton rbVip = ViewBindings.findChildViewById(rootView, id);
      if (rbVip == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout for the cast.
      return new BookItemBackgroundColorPickerBinding((RelativeLayout) rootView, civBackground,
          rbVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
