/*
 * Connects the phone variant of the find-password layout to typed final fields: a NestedScrollView
 * root, four edit texts, five BaselineLayout views, a LinearLayout, a RoundButton and two text
 * views. Both inflate methods inflate the layout and route its root into bind, which can also take
 * a root inflated elsewhere. bind checks the thirteen views in a fixed order and reaches the
 * private constructor only when all are present. Every public field of an instance therefore
 * refers to a view from the same tree as getRoot.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.google.android.material.internal.BaselineLayout;

public final class MineFragmentFindPasswordUsePhoneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final EditText etPhoneRePassword;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final BaselineLayout fengePhone;

  @NonNull
  public final BaselineLayout linePassword;

  @NonNull
  public final BaselineLayout linePasswordAgain;

  @NonNull
  public final BaselineLayout linePhone;

  @NonNull
  public final BaselineLayout lineSmsCode;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvSendSmsCode;

  private MineFragmentFindPasswordUsePhoneBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etPhone, @NonNull EditText etPhonePassword,
      @NonNull EditText etPhoneRePassword, @NonNull EditText etSmsCode,
      @NonNull BaselineLayout fengePhone, @NonNull BaselineLayout linePassword,
      @NonNull BaselineLayout linePasswordAgain, @NonNull BaselineLayout linePhone,
      @NonNull BaselineLayout lineSmsCode, @NonNull LinearLayout llPhoneCode,
      @NonNull RoundButton rbOk, @NonNull TextView tvPhoneCode, @NonNull TextView tvSendSmsCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPhonePassword = etPhonePassword;
    this.etPhoneRePassword = etPhoneRePassword;
    this.etSmsCode = etSmsCode;
    this.fengePhone = fengePhone;
    this.linePassword = linePassword;
    this.linePasswordAgain = linePasswordAgain;
    this.linePhone = linePhone;
    this.lineSmsCode = lineSmsCode;
    this.llPhoneCode = llPhoneCode;
    this.rbOk = rbOk;
    this.tvPhoneCode = tvPhoneCode;
    this.tvSendSmsCode = tvSendSmsCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentFindPasswordUsePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the returned root is
    // unattached and its layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentFindPasswordUsePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater hands back the layout's root instead of parent,
    // which bind needs. The manual addView below throws a NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.mine_fragment_find_password_use_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentFindPasswordUsePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at the break id names exactly the view that
      // failed. Reordering these steps changes which id a layout missing several views reports.
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhonePassword;
      EditText etPhonePassword = ViewBindings.findChildViewById(rootView, id);
      if (etPhonePassword == null) {
        break missingId;
      }

      id = R.id.etPhoneRePassword;
      EditText etPhoneRePassword = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneRePassword == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.fengePhone;
      BaselineLayout fengePhone = ViewBindings.findChildViewById(rootView, id);
      if (fengePhone == null) {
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

      id = R.id.linePhone;
      BaselineLayout linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.lineSmsCode;
      BaselineLayout lineSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (lineSmsCode == null) {
        break missingId;
      }

      id = R.id.llPhoneCode;
      // The result is cast to the declared local type on assignment, so if the view with this id
      // were not a LinearLayout, a ClassCastException would be thrown here instead of breaking
      // out.
      LinearLayout llPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvSendSmsCode;
      TextView tvSendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new MineFragmentFindPasswordUsePhoneBinding((NestedScrollView) rootView, etPhone,
          etPhonePassword, etPhoneRePassword, etSmsCode, fengePhone, linePassword,
          linePasswordAgain, linePhone, lineSmsCode, llPhoneCode, rbOk, tvPhoneCode,
          tvSendSmsCode);
    }
    // Example: with etPhone through llPhoneCode present and rbOk absent, ten checks pass, the
    // eleventh breaks out, and the exception names R.id.rbOk in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
