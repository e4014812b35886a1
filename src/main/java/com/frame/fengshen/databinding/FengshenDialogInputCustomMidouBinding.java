/*
 * Binds the custom-amount layout: inflate turns the layout resource into a card and passes it to
 * bind, which fetches the amount input and the cancel and confirm buttons by id before building
 * the binding. Callers read the amount through etPay and hang their click handlers on the two
 * buttons, while getRoot is the view to place in the dialog.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;

/**
 * Binding for the custom amount dialog of the recommend-to-official dialog.
 */
public final class FengshenDialogInputCustomMidouBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etPay;

  @NonNull
  public final RoundButton rbCancel;

  @NonNull
  public final RoundButton rbConfirm;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private FengshenDialogInputCustomMidouBinding(@NonNull CardView rootView, @NonNull EditText etPay, @NonNull RoundButton rbCancel, @NonNull RoundButton rbConfirm) {
    this.rootView = rootView;
    this.etPay = etPay;
    this.rbCancel = rbCancel;
    this.rbConfirm = rbConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenDialogInputCustomMidouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenDialogInputCustomMidouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_dialog_input_custom_midou, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; the inflater was given false, so the
      // view is added here exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenDialogInputCustomMidouBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on the first null, the message after the block
    // gives the resource name of the view not found, for example the etPay name when the input is
    // absent.
    int id;
    missingId: {
      id = R.id.etPay;
      EditText etPay = ViewBindings.findChildViewById(rootView, id);
      if (etPay == null) {
        break missingId;
      }

      id = R.id.rbCancel;
      RoundButton rbCancel = ViewBindings.findChildViewById(rootView, id);
      if (rbCancel == null) {
        break missingId;
      }

      id = R.id.rbConfirm;
      RoundButton rbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirm == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must itself be a CardView or this
      // cast throws.
      return new FengshenDialogInputCustomMidouBinding((CardView) rootView, etPay, rbCancel, rbConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
