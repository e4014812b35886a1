/*
 * Gives typed access to the views of the mine_fragment_logout_use_phone layout: a scroll view
 * holding an SMS code field, a phone-code row and text views, and a logout button. The inflate
 * overloads build the tree and pass it to bind. bind resolves each child by ID in a fixed order
 * and either builds the binding or throws, naming the first ID it could not find.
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

public final class MineFragmentLogoutUsePhoneBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the concrete NestedScrollView type
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final BaselineLayout lineSmsCode;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final RoundButton rbLogout;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvSendSmsCode;

  private MineFragmentLogoutUsePhoneBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etSmsCode, @NonNull BaselineLayout lineSmsCode,
      @NonNull LinearLayout llPhoneCode, @NonNull RoundButton rbLogout,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvSendSmsCode) {
    this.rootView = rootView;
    this.etSmsCode = etSmsCode;
    this.lineSmsCode = lineSmsCode;
    this.llPhoneCode = llPhoneCode;
    this.rbLogout = rbLogout;
    this.tvPhoneCode = tvPhoneCode;
    this.tvSendSmsCode = tvSendSmsCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentLogoutUsePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentLogoutUsePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater only uses parent to build layout params. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_logout_use_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLogoutUsePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break out of this labelled block
    // leaves id holding exactly the ID that was not found.
    missingId: {
      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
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

      id = R.id.rbLogout;
      RoundButton rbLogout = ViewBindings.findChildViewById(rootView, id);
      if (rbLogout == null) {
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

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new MineFragmentLogoutUsePhoneBinding((NestedScrollView) rootView, etSmsCode,
          lineSmsCode, llPhoneCode, rbLogout, tvPhoneCode, tvSendSmsCode);
    }
    // Reached only by a break. If tvSendSmsCode is absent, the five earlier lookups succeed, id is
    // R.id.tvSendSmsCode, and the message carries that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
