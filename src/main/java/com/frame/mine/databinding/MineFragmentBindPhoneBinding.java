/*
 * Binds the views of the mine_fragment_bind_phone layout, whose root is a LinearLayout, to typed
 * fields. Both inflate overloads create the layout and pass its root to bind, which finds the six
 * child views by id in a fixed order. It builds the binding only when all six are present. A
 * missing view ends bind with a NullPointerException that names the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineFragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final RoundButton rbBind;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Reached only from bind, after every argument was checked for null.
   */
  private MineFragmentBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etSmsCode, @NonNull LinearLayout llPhoneCode, @NonNull RoundButton rbBind,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.llPhoneCode = llPhoneCode;
    this.rbBind = rbBind;
    this.tvPhoneCode = tvPhoneCode;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root the parent's layout params but returns
    // the root itself, not the parent; attaching is left to the step below.
    View root = inflater.inflate(R.layout.mine_fragment_bind_phone, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it wanted,
    // so the throw after the block names that view.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.llPhoneCode;
      LinearLayout llPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.rbBind;
      RoundButton rbBind = ViewBindings.findChildViewById(rootView, id);
      if (rbBind == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new MineFragmentBindPhoneBinding((LinearLayout) rootView, etPhone, etSmsCode,
          llPhoneCode, rbBind, tvPhoneCode, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
