/*
 * Binds a layout whose root is one TextView, so bind needs no child lookups and both fields end up
 * holding that same view. Either inflate overload leads to bind, and bind can also be called on a
 * view inflated elsewhere.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.fengshen.R;

public final class FengshenItemBookMuluSingleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private FengshenItemBookMuluSingleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenItemBookMuluSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemBookMuluSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching; the next step
    // attaches by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fengshen_item_book_mulu_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemBookMuluSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new FengshenItemBookMuluSingleBinding((TextView) rootView, tvTitle);
  }
}
