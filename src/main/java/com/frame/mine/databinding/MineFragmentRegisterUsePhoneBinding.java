/*
 * Holds typed references to the views of the mine_fragment_register_use_phone layout, rooted in a
 * NestedScrollView: a checkbox, five text inputs, six BaselineLayout rows, two LinearLayouts, a
 * RoundButton and three TextViews. Callers obtain an instance from either inflate overload or
 * directly from bind on an existing root. bind resolves the eighteen children in the same order as
 * the fields and only then calls the private constructor. If any child is not found, the call ends
 * in a NullPointerException carrying that child's resource name. The binding attaches no listeners
 * or text; callers wire up all behaviour on the exposed views.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class MineFragmentRegisterUsePhoneBinding implements ViewBinding {
  /**
   * Private root reference, exposed only through getRoot as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cBoxProtocol;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final EditText etPhoneRePassword;

  @NonNull
  public final EditText etSmsCode;

  /**
   * Looked up and required exactly like the line* fields; bind fails if this id is not found.
   */
  @NonNull
  public final BaselineLayout fengePhone;

  @NonNull
  public final BaselineLayout lineInviteCode;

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
  public final LinearLayout llProtocol;

  @NonNull
  public final RoundButton rbRegister;

  @NonNull
  public final TextView tvLoginProtocol;

  /**
   * tvPhoneCode and tvSendSmsCode are plain TextView references; the binding sets no click
   * handling on them.
   */
  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvSendSmsCode;

  /**
   * Reachable only from bind, after every lookup has returned a non-null view; it stores each
   * argument unchanged.
   */
  private MineFragmentRegisterUsePhoneBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cBoxProtocol, @NonNull EditText etInviteCode, @NonNull EditText etPhone,
      @NonNull EditText etPhonePassword, @NonNull EditText etPhoneRePassword,
      @NonNull EditText etSmsCode, @NonNull BaselineLayout fengePhone,
      @NonNull BaselineLayout lineInviteCode, @NonNull BaselineLayout linePassword,
      @NonNull BaselineLayout linePasswordAgain, @NonNull BaselineLayout linePhone,
      @NonNull BaselineLayout lineSmsCode, @NonNull LinearLayout llPhoneCode,
      @NonNull LinearLayout llProtocol, @NonNull RoundButton rbRegister,
      @NonNull TextView tvLoginProtocol, @NonNull TextView tvPhoneCode,
      @NonNull TextView tvSendSmsCode) {
    this.rootView = rootView;
    this.cBoxProtocol = cBoxProtocol;
    this.etInviteCode = etInviteCode;
    this.etPhone = etPhone;
    this.etPhonePassword = etPhonePassword;
    this.etPhoneRePassword = etPhoneRePassword;
    this.etSmsCode = etSmsCode;
    this.fengePhone = fengePhone;
    this.lineInviteCode = lineInviteCode;
    this.linePassword = linePassword;
    this.linePasswordAgain = linePasswordAgain;
    this.linePhone = linePhone;
    this.lineSmsCode = lineSmsCode;
    this.llPhoneCode = llPhoneCode;
    this.llProtocol = llProtocol;
    this.rbRegister = rbRegister;
    this.tvLoginProtocol = tvLoginProtocol;
    this.tvPhoneCode = tvPhoneCode;
    this.tvSendSmsCode = tvSendSmsCode;
  }

  /**
   * Hands back the inflated or bound root itself, not a copy, so callers add exactly this view to
   * their hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching; the resulting root has no layout
   * parameters from a parent.
   */
  @NonNull
  public static MineFragmentRegisterUsePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added with parent.addView
   * afterwards. Passing true with a null parent is a precondition failure that throws
   * NullPointerException.
   */
  @NonNull
  public static MineFragmentRegisterUsePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_register_use_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id first, looks it up under rootView, and breaks on null. The stored id
   * therefore always names the view that stopped the chain. For example, if etSmsCode is absent,
   * the five earlier lookups succeed, the sixth breaks with id equal to R.id.etSmsCode, and later
   * views are never searched.
   */
  @NonNull
  public static MineFragmentRegisterUsePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cBoxProtocol;
      CheckBox cBoxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cBoxProtocol == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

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

      id = R.id.lineInviteCode;
      BaselineLayout lineInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (lineInviteCode == null) {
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
      LinearLayout llPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.rbRegister;
      RoundButton rbRegister = ViewBindings.findChildViewById(rootView, id);
      if (rbRegister == null) {
        break missingId;
      }

      id = R.id.tvLoginProtocol;
      TextView tvLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProtocol == null) {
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

      // rootView must itself be a NestedScrollView for this cast to succeed; otherwise
      // ClassCastException is thrown even though every child was found.
      return new MineFragmentRegisterUsePhoneBinding((NestedScrollView) rootView, cBoxProtocol,
          etInviteCode, etPhone, etPhonePassword, etPhoneRePassword, etSmsCode, fengePhone,
          lineInviteCode, linePassword, linePasswordAgain, linePhone, lineSmsCode, llPhoneCode,
          llProtocol, rbRegister, tvLoginProtocol, tvPhoneCode, tvSendSmsCode);
    }
    // Runs only after a break, turning the failing integer id into its resource name so the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
