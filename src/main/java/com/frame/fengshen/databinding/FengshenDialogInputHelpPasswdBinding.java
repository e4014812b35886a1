/*
 * Ties the collaboration-code layout to typed fields. inflate creates the card from its layout
 * resource and passes it to bind, which looks up the input and the two text buttons by id,
 * stopping at the first missing one. A complete set is wrapped in the binding, whose getRoot is
 * the card to show, and callers read etInput and set listeners on tvCancel and tvSure.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;

/**
 * Binding for the collaboration-code dialog of the source editor: the code input and its cancel and confirm buttons.
 */
public final class FengshenDialogInputHelpPasswdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private FengshenDialogInputHelpPasswdBinding(@NonNull CardView rootView, @NonNull EditText etInput, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenDialogInputHelpPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenDialogInputHelpPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and only uses the parent's layout params; the explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fengshen_dialog_input_help_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenDialogInputHelpPasswdBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the labelled block reports the
    // resource name of the first view missing.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast instead of reporting a missing id.
      return new FengshenDialogInputHelpPasswdBinding((CardView) rootView, etInput, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
