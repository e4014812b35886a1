/*
 * Gives typed access to an editable RSS source field row, R.layout.find_item_rss_source_edit. Its
 * LinearLayout root holds an EditText value, a help image and title and subtitle text views.
 * inflate creates the tree and delegates to bind. bind gathers the four children by ID and throws
 * NullPointerException for the first one it cannot find.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

public final class FindItemRssSourceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; bind checks every argument before calling it.
   */
  private FindItemRssSourceEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull ImageView ivHelp, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivHelp = ivHelp;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemRssSourceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemRssSourceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens on the next
    // line when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.find_item_rss_source_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemRssSourceEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; the error path after the block reads it.
    int id;
    // Lookups run etValue, ivHelp, tvSubTitle, tvTitle, stopping at the first null. If etValue is
    // missing, the other three are never searched.
    missingId: {
      id = R.id.etValue;
      // The view with this ID must be an EditText or a subclass for the assignment to hold.
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FindItemRssSourceEditBinding((LinearLayout) rootView, etValue, ivHelp, tvSubTitle,
          tvTitle);
    }
    // Resolves the numeric ID to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
