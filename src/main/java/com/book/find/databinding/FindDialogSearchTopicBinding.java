/*
 * Binds the find_dialog_search_topic layout to typed fields: a search EditText, two ImageViews, a
 * nested LinearLayout, a RecyclerView and two TextViews. inflate loads the layout and passes the
 * root to bind. bind resolves each of the seven ids in order, stops at the first one it cannot
 * find and throws a NullPointerException naming it. The root must be a LinearLayout because bind
 * casts it when building the binding. Callers use the public fields directly and may use getRoot
 * as the content view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

public final class FindDialogSearchTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found by id inside the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final LinearLayout llCreateTopic;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvCreateTopic;

  @NonNull
  public final TextView tvInput;

  private FindDialogSearchTopicBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCreateTopic, @NonNull RecyclerView rvResult,
      @NonNull TextView tvCreateTopic, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.llCreateTopic = llCreateTopic;
    this.rvResult = rvResult;
    this.tvCreateTopic = tvCreateTopic;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindDialogSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. No parent means no container-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindDialogSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The flag only decides whether addView runs afterwards,
    // which keeps bind's input identical in both paths.
    View root = inflater.inflate(R.layout.find_dialog_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindDialogSearchTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Exiting this block with break leaves id set to the view that was not found. Falling through
    // to the return means all seven were resolved.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches below rootView, so these views may sit at any depth under it.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCreateTopic;
      LinearLayout llCreateTopic = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTopic == null) {
        break missingId;
      }

      // Declared as RecyclerView, so the view under rvResult must be a RecyclerView or a subclass,
      // or the assignment throws ClassCastException.
      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tvCreateTopic;
      TextView tvCreateTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTopic == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed. The root cast to LinearLayout is the last
      // check.
      return new FindDialogSearchTopicBinding((LinearLayout) rootView, etSearch, ivClear, ivClose,
          llCreateTopic, rvResult, tvCreateTopic, tvInput);
    }
    // For example, if only tvInput is missing, the first six lookups pass and the message names
    // tvInput's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
