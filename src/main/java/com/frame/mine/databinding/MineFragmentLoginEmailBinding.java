/*
 * Gives typed access to the email login form's views, plus a nested binding for the third-party
 * login block it includes. inflate creates the tree and hands its root to bind. bind checks each
 * required id in a fixed order and stops at the first missing one, throwing an exception that
 * names it. The included block is found as a plain view and wrapped by MineThirdLoginBinding.bind
 * before the outer binding is built.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorvilin.ui.textview.RoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_fragment_login_email, with the views the mine module's code uses.
 */
public final class MineFragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final RoundButton rbLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final CheckBox cBoxProtocol;

  @NonNull
  public final TextView tvLoginProtocol;

  /**
   * This is a binding, not a view, so the block's own views are reached through its fields.
   */
  @NonNull
  public final MineThirdLoginBinding thirdLogin;

  /**
   * Only bind calls this, and only after every lookup and the nested bind have returned.
   */
  private MineFragmentLoginEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etMail, @NonNull EditText etPassword, @NonNull TextView tvForgetPassword, @NonNull RoundButton rbLogin, @NonNull TextView tvRegister, @NonNull LinearLayout llProtocol, @NonNull CheckBox cBoxProtocol, @NonNull TextView tvLoginProtocol, @NonNull MineThirdLoginBinding thirdLogin) {
    this.rootView = rootView;
    this.etMail = etMail;
    this.etPassword = etPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.rbLogin = rbLogin;
    this.tvRegister = tvRegister;
    this.llProtocol = llProtocol;
    this.cBoxProtocol = cBoxProtocol;
    this.tvLoginProtocol = tvLoginProtocol;
    this.thirdLogin = thirdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root itself; it still takes layout
    // params from parent when one is given.
    View root = inflater.inflate(R.layout.mine_fragment_login_email, parent, false);
    if (attachToParent) {
      // Only safe when a parent was passed, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLoginEmailBinding bind(@NonNull View rootView) {
    // Tracks the id currently looked up; the code after the labelled block reads it to name the
    // missing view.
    int id;
    // The first lookup that returns null leaves this block, so later views are never checked and
    // only one missing id is reported.
    missingId: {
      id = R.id.etMail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.rbLogin;
      RoundButton rbLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.cBoxProtocol;
      CheckBox cBoxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cBoxProtocol == null) {
        break missingId;
      }

      id = R.id.tvLoginProtocol;
      TextView tvLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      id = R.id.thirdLogin;
      // The included layout is checked only as a View here; its inner views are left to the nested
      // bind below.
      View thirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (thirdLogin == null) {
        break missingId;
      }
      // Binding the include last means every outer view has already been found before the nested
      // binding is built.
      MineThirdLoginBinding binding_thirdLogin = MineThirdLoginBinding.bind(thirdLogin);

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new MineFragmentLoginEmailBinding((LinearLayout) rootView, etMail, etPassword, tvForgetPassword, rbLogin, tvRegister, llProtocol, cBoxProtocol, tvLoginProtocol, binding_thirdLogin);
    }
    // Reached only through a break, so id is the first id whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding exists, so a layout that lacks a view never
    // yields a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
