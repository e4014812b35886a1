/*
 * Wraps the mine_fragment_bind_account_use_email layout in typed references under a
 * NestedScrollView root. It holds the etEmail and etEmailPassword EditTexts, two BaselineLayout
 * views (lineEmail and linePassword) and the rbOk RoundButton. bind checks the five ids in that
 * order and throws on the first absent one, and inflate builds the tree and delegates to bind.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.google.android.material.internal.BaselineLayout;

public final class MineFragmentBindAccountUseEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailPassword;

  /**
   * The view in the layout must really be a BaselineLayout. findChildViewById returns a generic
   * type, so a different view class fails with ClassCastException when assigned.
   */
  @NonNull
  public final BaselineLayout lineEmail;

  @NonNull
  public final BaselineLayout linePassword;

  @NonNull
  public final RoundButton rbOk;

  private MineFragmentBindAccountUseEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etEmail, @NonNull EditText etEmailPassword,
      @NonNull BaselineLayout lineEmail, @NonNull BaselineLayout linePassword,
      @NonNull RoundButton rbOk) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etEmailPassword = etEmailPassword;
    this.lineEmail = lineEmail;
    this.linePassword = linePassword;
    this.rbOk = rbOk;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBindAccountUseEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBindAccountUseEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams of the parent's
    // type for the NestedScrollView root without attaching it yet.
    View root = inflater.inflate(R.layout.mine_fragment_bind_account_use_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBindAccountUseEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // NestedScrollView holds only one direct child, yet these views can sit deeper in the tree.
    // findChildViewById calls findViewById on each child, so it searches the whole subtree below
    // the root.
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailPassword;
      EditText etEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEmailPassword == null) {
        break missingId;
      }

      id = R.id.lineEmail;
      BaselineLayout lineEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineEmail == null) {
        break missingId;
      }

      id = R.id.linePassword;
      BaselineLayout linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      // At this point all five lookups have succeeded. The cast requires the layout root to be a
      // NestedScrollView, matching getRoot.
      return new MineFragmentBindAccountUseEmailBinding((NestedScrollView) rootView, etEmail,
          etEmailPassword, lineEmail, linePassword, rbOk);
    }
    // For an absent etEmailPassword, the message is the fixed prefix followed by its name in
    // package:id/etEmailPassword form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
