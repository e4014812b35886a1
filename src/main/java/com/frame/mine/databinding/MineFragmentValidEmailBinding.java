/*
 * Binds the five views of the mine_fragment_valid_email layout, which has a LinearLayout root, to
 * typed fields. inflate builds the view tree and optionally attaches it to a parent, then calls
 * bind. bind resolves each id in order and either returns a complete instance or throws at the
 * first missing one.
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

public final class MineFragmentValidEmailBinding implements ViewBinding {
  /**
   * The root is cast from the view passed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Each argument comes from a lookup that bind has already null-checked, so every stored field
   * refers to a real view.
   */
  private MineFragmentValidEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etEmail, @NonNull LinearLayout llCode, @NonNull RoundButton rbOk,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.llCode = llCode;
    this.rbOk = rbOk;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentValidEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentValidEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so root stays the layout's LinearLayout;
    // attaching, if requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.mine_fragment_valid_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentValidEmailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failed one can report which view is missing.
    int id;
    // Lookups run etCode, etEmail, llCode, rbOk, tvSendCode; if both etCode and etEmail were
    // missing, the message would name etCode because it is checked first.
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed.
      return new MineFragmentValidEmailBinding((LinearLayout) rootView, etCode, etEmail, llCode,
          rbOk, tvSendCode);
    }
    // id holds the id of the lookup that broke out of the block, and it is turned into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
