/*
 * Turns the fengshen_item_other_read_book layout into an object whose LinearLayout root,
 * BookCoverView and two TextViews are reachable as fields, so no further id lookups are needed.
 * Control runs from either inflate overload into bind, or straight into bind for a view inflated
 * elsewhere. bind resolves every child by id before building the object and throws naming the
 * first absent one.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;
import com.frame.plank.widget.BookCoverView;

public final class FengshenItemOtherReadBookBinding implements ViewBinding {
  /**
   * Private and only reachable through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookCoverView ivBookPic;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  private FengshenItemOtherReadBookBinding(@NonNull LinearLayout rootView,
      @NonNull BookCoverView ivBookPic, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookPic = ivBookPic;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenItemOtherReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemOtherReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout's
    // root rather than the parent; the explicit addView below then attaches it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fengshen_item_other_read_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so if ivBookPic is found but tvBookAuthor is not, id is left at
   * R.id.tvBookAuthor and that is the name reported, whatever else is missing.
   */
  @NonNull
  public static FengshenItemOtherReadBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivBookPic;
      BookCoverView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout.
      return new FengshenItemOtherReadBookBinding((LinearLayout) rootView, ivBookPic,
          tvBookAuthor, tvBookName);
    }
    // Converts the numeric id into its readable resource name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
