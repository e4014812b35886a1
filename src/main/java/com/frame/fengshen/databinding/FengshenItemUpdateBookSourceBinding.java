/*
 * Holds typed references to the six named views of the fengshen_item_update_book_source layout,
 * whose root is a CardView. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each child id in a fixed order and calls the private constructor only after
 * all of them are found, so every public field is non-null once an instance exists. A layout
 * missing any of these ids ends in a NullPointerException naming the first absent id, instead of
 * giving back a partly filled binding.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;
import com.frame.plank.widget.GeneralImageView;

public final class FengshenItemUpdateBookSourceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GeneralImageView givSelect;

  @NonNull
  public final ImageView ivUpdateRule;

  @NonNull
  public final LinearLayout llBookSourceName;

  @NonNull
  public final TextView tvBookSourceCreateTime;

  @NonNull
  public final TextView tvBookSourceName;

  @NonNull
  public final TextView tvBookSourceUrl;

  private FengshenItemUpdateBookSourceBinding(@NonNull CardView rootView,
      @NonNull GeneralImageView givSelect, @NonNull ImageView ivUpdateRule,
      @NonNull LinearLayout llBookSourceName, @NonNull TextView tvBookSourceCreateTime,
      @NonNull TextView tvBookSourceName, @NonNull TextView tvBookSourceUrl) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivUpdateRule = ivUpdateRule;
    this.llBookSourceName = llBookSourceName;
    this.tvBookSourceCreateTime = tvBookSourceCreateTime;
    this.tvBookSourceName = tvBookSourceName;
    this.tvBookSourceUrl = tvBookSourceUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenItemUpdateBookSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemUpdateBookSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build fitting layout params, but attaching is
    // done by hand below; when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fengshen_item_update_book_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemUpdateBookSourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still holds the one that
      // was not found; for example, a layout lacking givSelect exits here with id equal to
      // R.id.givSelect.
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.ivUpdateRule;
      ImageView ivUpdateRule = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateRule == null) {
        break missingId;
      }

      id = R.id.llBookSourceName;
      LinearLayout llBookSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llBookSourceName == null) {
        break missingId;
      }

      id = R.id.tvBookSourceCreateTime;
      TextView tvBookSourceCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceCreateTime == null) {
        break missingId;
      }

      id = R.id.tvBookSourceName;
      TextView tvBookSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceName == null) {
        break missingId;
      }

      id = R.id.tvBookSourceUrl;
      TextView tvBookSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceUrl == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the layout root is a
      // CardView and throws ClassCastException otherwise.
      return new FengshenItemUpdateBookSourceBinding((CardView) rootView, givSelect, ivUpdateRule,
          llBookSourceName, tvBookSourceCreateTime, tvBookSourceName, tvBookSourceUrl);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
