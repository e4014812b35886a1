/*
 * Binds the send-subject-article form: a LinearLayout root holding title and content EditTexts,
 * their size TextViews and a RoundButton. inflate builds the tree from
 * R.layout.find_fragment_send_subject_article and passes it to bind, which resolves the five
 * children by ID before calling the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.dorvilin.ui.textview.RoundButton;

public final class FindFragmentSendSubjectArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvContentSize;

  @NonNull
  public final TextView tvTitleSize;

  /**
   * Reachable only through bind, which never passes null, so callers can use each field without a
   * null check.
   */
  private FindFragmentSendSubjectArticleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull RoundButton rbOk,
      @NonNull TextView tvContentSize, @NonNull TextView tvTitleSize) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.rbOk = rbOk;
    this.tvContentSize = tvContentSize;
    this.tvTitleSize = tvTitleSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentSendSubjectArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so no container's layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentSendSubjectArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that the LinearLayout root itself is returned for bind; it
    // is added to parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.find_fragment_send_subject_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentSendSubjectArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id pointing at the view
      // that was missing.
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

      return new FindFragmentSendSubjectArticleBinding((LinearLayout) rootView, etContent, etTitle,
          rbOk, tvContentSize, tvTitleSize);
    }
    // Example: a layout that lacks tvContentSize passes the first three checks and breaks at the
    // fourth, and the message carries the resource name for R.id.tvContentSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
