/*
 * Gives typed access to the six required views of the find_fragment_send_topic layout. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each child by id
 * in a fixed order and creates the binding only when all six are found. The first missing one
 * stops it with a NullPointerException naming that view's id. The root must be a LinearLayout, and
 * getRoot returns it.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.dorvilin.ui.textview.RoundButton;

public final class FindFragmentSendTopicBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final TextView tvInfoSize;

  @NonNull
  public final TextView tvNameSize;

  /**
   * Private so that bind is the only caller, which means each field holds a view already found in
   * the layout.
   */
  private FindFragmentSendTopicBinding(@NonNull LinearLayout rootView, @NonNull EditText etInfo,
      @NonNull EditText etName, @NonNull RoundButton rbOk, @NonNull RecyclerView rvPicList,
      @NonNull TextView tvInfoSize, @NonNull TextView tvNameSize) {
    this.rootView = rootView;
    this.etInfo = etInfo;
    this.etName = etName;
    this.rbOk = rbOk;
    this.rvPicList = rvPicList;
    this.tvInfoSize = tvInfoSize;
    this.tvNameSize = tvNameSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentSendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is inflated without parent layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentSendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root rather than the parent,
    // while a given parent still supplies layout params. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.find_fragment_send_topic, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentSendTopicBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etInfo;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.rvPicList;
      RecyclerView rvPicList = ViewBindings.findChildViewById(rootView, id);
      if (rvPicList == null) {
        break missingId;
      }

      id = R.id.tvInfoSize;
      TextView tvInfoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSize == null) {
        break missingId;
      }

      id = R.id.tvNameSize;
      TextView tvNameSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSize == null) {
        break missingId;
      }

      // The cast requires the inflated or given root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new FindFragmentSendTopicBinding((LinearLayout) rootView, etInfo, etName, rbOk,
          rvPicList, tvInfoSize, tvNameSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
