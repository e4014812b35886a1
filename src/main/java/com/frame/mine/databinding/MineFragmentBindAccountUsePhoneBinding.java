/*
 * Binds the views of the mine_fragment_bind_account_use_phone layout to typed fields under a
 * NestedScrollView root. The two inflate overloads create the layout and hand its root to bind.
 * Callers that inflated the layout themselves can call bind directly. bind looks up all eight
 * child views by id and builds the object only when every one is found, so each public field of an
 * instance is non-null. The first view not found stops construction with a NullPointerException
 * naming its resource.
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

public final class MineFragmentBindAccountUsePhoneBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot, which returns it typed as NestedScrollView rather
   * than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhonePassword;

  @NonNull
  public final BaselineLayout fengePhone;

  @NonNull
  public final BaselineLayout linePassword;

  @NonNull
  public final BaselineLayout linePhone;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvPhoneCode;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private MineFragmentBindAccountUsePhoneBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etPhone, @NonNull EditText etPhonePassword,
      @NonNull BaselineLayout fengePhone, @NonNull BaselineLayout linePassword,
      @NonNull BaselineLayout linePhone, @NonNull LinearLayout llPhoneCode,
      @NonNull RoundButton rbOk, @NonNull TextView tvPhoneCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPhonePassword = etPhonePassword;
    this.fengePhone = fengePhone;
    this.linePassword = linePassword;
    this.linePhone = linePhone;
    this.llPhoneCode = llPhoneCode;
    this.rbOk = rbOk;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBindAccountUsePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBindAccountUsePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Passing false stops the
    // inflater from attaching the root and makes it return the inflated root instead of the
    // parent.
    View root = inflater.inflate(R.layout.mine_fragment_bind_account_use_phone, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBindAccountUsePhoneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The block is left by break at the first lookup that returns null, so the code after it runs
    // only on failure; when all eight views are found, the return inside ends the method.
    missingId: {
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

      id = R.id.linePhone;
      BaselineLayout linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.llPhoneCode;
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

      // The cast requires the view passed to bind to be a NestedScrollView; any other root type
      // makes it throw ClassCastException.
      return new MineFragmentBindAccountUsePhoneBinding((NestedScrollView) rootView, etPhone,
          etPhonePassword, fengePhone, linePassword, linePhone, llPhoneCode, rbOk, tvPhoneCode);
    }
    // For example, with etPhone found and etPhonePassword missing, id still holds
    // R.id.etPhonePassword here, and getResourceName turns it into the full resource name for the
    // message; views after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
