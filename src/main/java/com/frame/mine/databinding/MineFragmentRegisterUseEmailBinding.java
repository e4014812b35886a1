/*
 * Holds typed references to the views of the mine_fragment_register_use_email layout, whose root
 * is a NestedScrollView: one checkbox, four text inputs, four BaselineLayout rows, a LinearLayout,
 * a RoundButton and a TextView. Both inflate overloads end in bind, which finds every child in a
 * fixed order and passes them to the private constructor. An instance therefore exists only when
 * all twelve views were found. If any view is not found, bind throws NullPointerException naming
 * that id instead of returning a partly filled object.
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

public final class MineFragmentRegisterUseEmailBinding implements ViewBinding {
  /**
   * Private and typed as NestedScrollView so that getRoot can return the concrete root type;
   * callers reach the children through the public final fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cBoxProtocol;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailPassword;

  @NonNull
  public final EditText etEmailRePassword;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final BaselineLayout lineEmail;

  @NonNull
  public final BaselineLayout lineInviteCode;

  @NonNull
  public final BaselineLayout linePassword;

  @NonNull
  public final BaselineLayout linePasswordAgain;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RoundButton rbRegister;

  @NonNull
  public final TextView tvLoginProtocol;

  /**
   * Private, so bind is the only way to get an instance and every argument has already been
   * checked for null; each reference is stored once and never reassigned.
   */
  private MineFragmentRegisterUseEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cBoxProtocol, @NonNull EditText etEmail, @NonNull EditText etEmailPassword,
      @NonNull EditText etEmailRePassword, @NonNull EditText etInviteCode,
      @NonNull BaselineLayout lineEmail, @NonNull BaselineLayout lineInviteCode,
      @NonNull BaselineLayout linePassword, @NonNull BaselineLayout linePasswordAgain,
      @NonNull LinearLayout llProtocol, @NonNull RoundButton rbRegister,
      @NonNull TextView tvLoginProtocol) {
    this.rootView = rootView;
    this.cBoxProtocol = cBoxProtocol;
    this.etEmail = etEmail;
    this.etEmailPassword = etEmailPassword;
    this.etEmailRePassword = etEmailRePassword;
    this.etInviteCode = etInviteCode;
    this.lineEmail = lineEmail;
    this.lineInviteCode = lineInviteCode;
    this.linePassword = linePassword;
    this.linePasswordAgain = linePasswordAgain;
    this.llProtocol = llProtocol;
    this.rbRegister = rbRegister;
    this.tvLoginProtocol = tvLoginProtocol;
  }

  /**
   * Returns the root view that was passed to bind, with the return type narrowed from View to
   * NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * For a detached view: delegates with a null parent and attachToParent false.
   */
  @NonNull
  public static MineFragmentRegisterUseEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so a non-null parent only supplies layout
   * parameters; the root is then added by hand when asked. attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static MineFragmentRegisterUseEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_register_use_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before each lookup, so a break out of the labeled block leaves id holding the first
   * view that was not found. For example, if etEmail is absent, the lookup stops there, id stays
   * R.id.etEmail, and the message ends with that id's resource name.
   */
  @NonNull
  public static MineFragmentRegisterUseEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cBoxProtocol;
      CheckBox cBoxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cBoxProtocol == null) {
        break missingId;
      }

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

      id = R.id.etEmailRePassword;
      EditText etEmailRePassword = ViewBindings.findChildViewById(rootView, id);
      if (etEmailRePassword == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.lineEmail;
      BaselineLayout lineEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineEmail == null) {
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

      // The cast requires the layout root to be a NestedScrollView; any other root type fails here
      // with ClassCastException after all lookups succeed.
      return new MineFragmentRegisterUseEmailBinding((NestedScrollView) rootView, cBoxProtocol,
          etEmail, etEmailPassword, etEmailRePassword, etInviteCode, lineEmail, lineInviteCode,
          linePassword, linePasswordAgain, llProtocol, rbRegister, tvLoginProtocol);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
