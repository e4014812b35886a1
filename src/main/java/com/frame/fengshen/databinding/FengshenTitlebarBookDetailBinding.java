/*
 * Binds the fengshen_titlebar_book_detail layout, a LinearLayout root holding two ImageViews, a
 * nested LinearLayout and a plain View, to public final fields. Both inflate overloads end in
 * bind. bind checks the four ids in field order and constructs the binding only when every one
 * resolves; otherwise it throws with the first missing id's name.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;

public final class FengshenTitlebarBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGengDuo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final View viewEmpty;

  private FengshenTitlebarBookDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGengDuo, @NonNull LinearLayout llTitle, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGengDuo = ivGengDuo;
    this.llTitle = llTitle;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenTitlebarBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenTitlebarBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view the inflated
    // root itself, which bind expects; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fengshen_titlebar_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenTitlebarBookDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, so an id set on
      // the root itself would not be found here.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGengDuo;
      ImageView ivGengDuo = ViewBindings.findChildViewById(rootView, id);
      if (ivGengDuo == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The layout id is view_empty while the field is viewEmpty; the id in the layout must keep
      // that exact name for this lookup to succeed.
      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the return type of getRoot.
      return new FengshenTitlebarBookDetailBinding((LinearLayout) rootView, ivBack, ivGengDuo,
          llTitle, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
