/*
 * Binds the views of one layout by id and fails fast. bind looks up cbEnabled, cbSingleUrl,
 * llFields and tvSave in order and throws NullPointerException naming the first id it can't find,
 * so a binding object exists only with all four present. inflate inflates detached, adds the root
 * to parent when asked, then calls bind on that root.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

/**
 * Holds the views of the find_activity_rss_source_edit layout: the rows of the source's fields, its two switches and the save button.
 */
public final class FindActivityRssSourceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbEnabled;

  @NonNull
  public final CheckBox cbSingleUrl;

  @NonNull
  public final LinearLayout llFields;

  @NonNull
  public final TextView tvSave;

  private FindActivityRssSourceEditBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbEnabled, @NonNull CheckBox cbSingleUrl, @NonNull LinearLayout llFields, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cbEnabled = cbEnabled;
    this.cbSingleUrl = cbSingleUrl;
    this.llFields = llFields;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindActivityRssSourceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivityRssSourceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_activity_rss_source_edit, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindActivityRssSourceEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbEnabled;
      CheckBox cbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (cbEnabled == null) {
        break missingId;
      }

      id = R.id.cbSingleUrl;
      CheckBox cbSingleUrl = ViewBindings.findChildViewById(rootView, id);
      if (cbSingleUrl == null) {
        break missingId;
      }

      id = R.id.llFields;
      // A view of another type under this id makes this assignment throw ClassCastException, not
      // the missing-view error.
      LinearLayout llFields = ViewBindings.findChildViewById(rootView, id);
      if (llFields == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FindActivityRssSourceEditBinding((LinearLayout) rootView, cbEnabled, cbSingleUrl, llFields, tvSave);
    }
    // Reached only through a break; id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
