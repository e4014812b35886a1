/*
 * Gives typed access to the three views of the email-code confirmation form: the code field, the
 * send-code text and the confirm button. inflate builds the tree and passes its root to bind,
 * which finds each view by id in order and throws, naming the id, as soon as one is absent.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of the layout mine_fragment_logout_use_email, with the views the mine module's code uses.
 */
public final class MineFragmentLogoutUseEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmailCode;

  @NonNull
  public final TextView tvSendEmailCode;

  @NonNull
  public final RoundButton rbLogout;

  /**
   * Private; bind is the only caller, after all three lookups have succeeded.
   */
  private MineFragmentLogoutUseEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmailCode, @NonNull TextView tvSendEmailCode, @NonNull RoundButton rbLogout) {
    this.rootView = rootView;
    this.etEmailCode = etEmailCode;
    this.tvSendEmailCode = tvSendEmailCode;
    this.rbLogout = rbLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentLogoutUseEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentLogoutUseEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.mine_fragment_logout_use_email, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLogoutUseEmailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.etEmailCode;
      EditText etEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (etEmailCode == null) {
        break missingId;
      }

      id = R.id.tvSendEmailCode;
      TextView tvSendEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailCode == null) {
        break missingId;
      }

      id = R.id.rbLogout;
      RoundButton rbLogout = ViewBindings.findChildViewById(rootView, id);
      if (rbLogout == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root for this cast to succeed.
      return new MineFragmentLogoutUseEmailBinding((LinearLayout) rootView, etEmailCode, tvSendEmailCode, rbLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the full resource name, such as package:id/rbLogout, before any binding is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
