/*
 * Binds the send-discuss form: a LinearLayout root holding title and content EditTexts, their size
 * TextViews, a RoundButton and the rvPicList RecyclerView. inflate builds the tree from
 * R.layout.find_fragment_send_discuss and hands it to bind, which finds all six children by ID and
 * is the only way to construct an instance. The fields are final and set once, so a binding always
 * reflects the tree it was bound to.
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

public final class FindFragmentSendDiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final TextView tvContentSize;

  @NonNull
  public final TextView tvTitleSize;

  /**
   * Private; bind supplies the arguments only after all six lookups have returned non-null views.
   */
  private FindFragmentSendDiscussBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull RoundButton rbOk,
      @NonNull RecyclerView rvPicList, @NonNull TextView tvContentSize,
      @NonNull TextView tvTitleSize) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.rbOk = rbOk;
    this.rvPicList = rvPicList;
    this.tvContentSize = tvContentSize;
    this.tvTitleSize = tvTitleSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentSendDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the returned root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentSendDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_send_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentSendDiscussBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that it still names the first missing view after the
    // break; views after that one are not searched.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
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

      id = R.id.tvContentSize;
      TextView tvContentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSize == null) {
        break missingId;
      }

      id = R.id.tvTitleSize;
      TextView tvTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSize == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even when all
      // children were found.
      return new FindFragmentSendDiscussBinding((LinearLayout) rootView, etContent, etTitle, rbOk,
          rvPicList, tvContentSize, tvTitleSize);
    }
    // Example: if etContent and etTitle are found but rbOk is not, the third check breaks with id
    // equal to R.id.rbOk, and the resource name of that ID ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
