/*
 * Collects the eight named views of the book_fragment_edit_page_style layout, among them an
 * EditText, a CircleImageView and a RoundButton, into one object whose root is a LinearLayout.
 * Every instance is created through bind: a caller passes it an existing root, or inflate inflates
 * the layout first and then calls it. bind looks up each id in turn and calls the private
 * constructor only when all eight are found. getRoot later returns the root that was bound.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookFragmentEditPageStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civBackground;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llFontColor;

  /**
   * The view with id rbApply must be a RoundButton, and the one with id civBackground a
   * CircleImageView, or the matching assignments in bind fail with a ClassCastException.
   */
  @NonNull
  public final RoundButton rbApply;

  @NonNull
  public final TextView tvFontColor;

  @NonNull
  public final TextView tvNameSize;

  @NonNull
  public final TextView tvSelectBackground;

  private BookFragmentEditPageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civBackground, @NonNull EditText etName,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llFontColor,
      @NonNull RoundButton rbApply, @NonNull TextView tvFontColor, @NonNull TextView tvNameSize,
      @NonNull TextView tvSelectBackground) {
    this.rootView = rootView;
    this.civBackground = civBackground;
    this.etName = etName;
    this.llBackground = llBackground;
    this.llFontColor = llFontColor;
    this.rbApply = rbApply;
    this.tvFontColor = tvFontColor;
    this.tvNameSize = tvNameSize;
    this.tvSelectBackground = tvSelectBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentEditPageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentEditPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's LinearLayout root rather than the parent. addView
    // attaches it afterward and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.book_fragment_edit_page_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentEditPageStyleBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, break leaves the block with id at the failing view. For example, when
    // only etName is absent, civBackground passes, id is R.id.etName, the message names etName,
    // and the six later ids are never searched.
    missingId: {
      id = R.id.civBackground;
      CircleImageView civBackground = ViewBindings.findChildViewById(rootView, id);
      if (civBackground == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llFontColor;
      LinearLayout llFontColor = ViewBindings.findChildViewById(rootView, id);
      if (llFontColor == null) {
        break missingId;
      }

      id = R.id.rbApply;
      RoundButton rbApply = ViewBindings.findChildViewById(rootView, id);
      if (rbApply == null) {
        break missingId;
      }

      id = R.id.tvFontColor;
      TextView tvFontColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFontColor == null) {
        break missingId;
      }

      id = R.id.tvNameSize;
      TextView tvNameSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSize == null) {
        break missingId;
      }

      id = R.id.tvSelectBackground;
      TextView tvSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBackground == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws a
      // ClassCastException even after all eight lookups pass.
      return new BookFragmentEditPageStyleBinding((LinearLayout) rootView, civBackground, etName,
          llBackground, llFontColor, rbApply, tvFontColor, tvNameSize, tvSelectBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
