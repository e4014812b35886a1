/*
 * Wraps a payment dialog layout with a LinearLayout root and gives direct access to one relative
 * layout and six text views inside it. inflate creates the tree and optionally adds it to a
 * parent, then bind resolves all seven children in a fixed order and stops at the first one that
 * is absent. The binding holds only references; it adds no listeners and sets no text.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;

public final class PlankPayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMidou;

  @NonNull
  public final TextView toHuaWeiPay;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvGooglePay;

  @NonNull
  public final TextView tvKSherPay;

  @NonNull
  public final TextView tvMidouBalance;

  @NonNull
  public final TextView tvPayPal;

  private PlankPayDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlMidou,
      @NonNull TextView toHuaWeiPay, @NonNull TextView tvAlipay, @NonNull TextView tvGooglePay,
      @NonNull TextView tvKSherPay, @NonNull TextView tvMidouBalance,
      @NonNull TextView tvPayPal) {
    this.rootView = rootView;
    this.rlMidou = rlMidou;
    this.toHuaWeiPay = toHuaWeiPay;
    this.tvAlipay = tvAlipay;
    this.tvGooglePay = tvGooglePay;
    this.tvKSherPay = tvKSherPay;
    this.tvMidouBalance = tvMidouBalance;
    this.tvPayPal = tvPayPal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlankPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlankPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the dialog's own LinearLayout, which bind
    // later casts as its root.
    View root = inflater.inflate(R.layout.plank_pay_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlankPayDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    // Lookups run in the order of the constructor's parameters. If the first five succeed but
    // tvMidouBalance is absent, id is left at R.id.tvMidouBalance when the block exits, so the
    // message ends with that resource's name in package:type/entry form.
    missingId: {
      id = R.id.rlMidou;
      RelativeLayout rlMidou = ViewBindings.findChildViewById(rootView, id);
      if (rlMidou == null) {
        break missingId;
      }

      id = R.id.toHuaWeiPay;
      TextView toHuaWeiPay = ViewBindings.findChildViewById(rootView, id);
      if (toHuaWeiPay == null) {
        break missingId;
      }

      id = R.id.tvAlipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tvGooglePay;
      TextView tvGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePay == null) {
        break missingId;
      }

      id = R.id.tvKSherPay;
      TextView tvKSherPay = ViewBindings.findChildViewById(rootView, id);
      if (tvKSherPay == null) {
        break missingId;
      }

      id = R.id.tvMidouBalance;
      TextView tvMidouBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMidouBalance == null) {
        break missingId;
      }

      id = R.id.tvPayPal;
      TextView tvPayPal = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPal == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new PlankPayDialogBinding((LinearLayout) rootView, rlMidou, toHuaWeiPay, tvAlipay,
          tvGooglePay, tvKSherPay, tvMidouBalance, tvPayPal);
    }
    // getResourceName turns the numeric id into a readable name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
