/*
 * Typed handle on a file picker row: the LinearLayout root with imageView and textView. Both
 * inflate overloads hand the new view to bind. bind looks up imageView, then textView, and throws
 * a NullPointerException with the resource name of the first one missing.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.frame.plank.R;

/**
 * Binds plank_item_file_filepicker.xml: a LinearLayout root holding imageView, textView.
 */
public final class PlankItemFileFilepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Private; bind is the only caller, after both views were found.
   */
  private PlankItemFileFilepickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlankItemFileFilepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlankItemFileFilepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The view is added to it below only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.plank_item_file_filepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlankItemFileFilepickerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, so breaking out leaves the id of the missing view for the
    // exception.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a LinearLayout.
      return new PlankItemFileFilepickerBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

