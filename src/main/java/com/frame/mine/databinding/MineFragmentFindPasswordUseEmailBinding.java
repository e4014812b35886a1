/*
 * Connects the email variant of the find-password layout to typed final fields: a NestedScrollView
 * root, four edit texts, four BaselineLayout views, a RoundButton and a text view. Either inflate
 * method inflates the layout and passes its root to bind, which may also be called directly on a
 * root built elsewhere. bind looks the ten views up one at a time in a fixed order. It calls the
 * private constructor only when all of them are present, so an instance never holds a null view.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.google.android.material.internal.BaselineLayout;

public final class MineFragmentFindPasswordUseEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailCode;

  @NonNull
  public final EditText etEmailPassword;

  @NonNull
  public final EditText etEmailRePassword;

  @NonNull
  public final BaselineLayout lineEmail;

  @NonNull
  public final BaselineLayout lineEmailCode;

  @NonNull
  public final BaselineLayout linePassword;

  @NonNull
  public final BaselineLayout linePasswordAgain;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvSendEmailCode;

  private MineFragmentFindPasswordUseEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etEmail, @NonNull EditText etEmailCode, @NonNull EditText etEmailPassword,
      @NonNull EditText etEmailRePassword, @NonNull BaselineLayout lineEmail,
      @NonNull BaselineLayout lineEmailCode, @NonNull BaselineLayout linePassword,
      @NonNull BaselineLayout linePasswordAgain, @NonNull RoundButton rbOk,
      @NonNull TextView tvSendEmailCode) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etEmailCode = etEmailCode;
    this.etEmailPassword = etEmailPassword;
    this.etEmailRePassword = etEmailRePassword;
    this.lineEmail = lineEmail;
    this.lineEmailCode = lineEmailCode;
    this.linePassword = linePassword;
    this.linePasswordAgain = linePasswordAgain;
    this.rbOk = rbOk;
    this.tvSendEmailCode = tvSendEmailCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentFindPasswordUseEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root stays detached, and its layout_
    // attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentFindPasswordUseEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, not parent. Attaching
    // happens just below, and a true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.mine_fragment_find_password_use_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentFindPasswordUseEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent: the
      // first one missing in this order wins.
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailCode;
      EditText etEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (etEmailCode == null) {
        break missingId;
      }

      id = R.id.etEmailPassword;
      EditText etEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEmailPassword == null) {
        break missingId;
      }

      id = R.id.etEmailRePassword;
      EditText etEmailRePassword = ViewBindings.findChildViewById(rootView, id);
      if (etEmailRePassword == null) {
        break missingId;
      }

      id = R.id.lineEmail;
      BaselineLayout lineEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineEmail == null) {
        break missingId;
      }

      id = R.id.lineEmailCode;
      BaselineLayout lineEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (lineEmailCode == null) {
        break missingId;
      }

      id = R.id.linePassword;
      BaselineLayout linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.linePasswordAgain;
      BaselineLayout linePasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (linePasswordAgain == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.tvSendEmailCode;
      TextView tvSendEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a NestedScrollView, even if all
      // ten children were found.
      return new MineFragmentFindPasswordUseEmailBinding((NestedScrollView) rootView, etEmail,
          etEmailCode, etEmailPassword, etEmailRePassword, lineEmail, lineEmailCode, linePassword,
          linePasswordAgain, rbOk, tvSendEmailCode);
    }
    // Example: if etEmail through lineEmailCode exist but linePassword does not, the six earlier
    // checks pass, id ends as R.id.linePassword, and the message carries that resource's
    // package:type/entry name. The local shares its name with the label, which Java allows since
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
