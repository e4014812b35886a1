/*
 * Binds the views of the mine_fragment_change_password layout, rooted in a ConstraintLayout, to
 * typed fields: three EditTexts, three ImageViews, three TextViews and a RoundButton. The two
 * inflate overloads inflate the layout and delegate to bind, which can also be used alone on an
 * existing root. bind looks up the ten child views by id in a fixed order and constructs the
 * binding only when every lookup returns a view, so each public field is non-null. Otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineFragmentChangePasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageView ivOldPasswordLabel;

  @NonNull
  public final ImageView ivPasswordAgainLabel;

  @NonNull
  public final ImageView ivPasswordLabel;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvOldPasswordLabel;

  @NonNull
  public final TextView tvPasswordAgainLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  /**
   * Private, so bind is the only way to create an instance and its null checks always run first.
   */
  private MineFragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOldPassword, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull ImageView ivOldPasswordLabel,
      @NonNull ImageView ivPasswordAgainLabel, @NonNull ImageView ivPasswordLabel,
      @NonNull RoundButton rbOk, @NonNull TextView tvOldPasswordLabel,
      @NonNull TextView tvPasswordAgainLabel, @NonNull TextView tvPasswordLabel) {
    this.rootView = rootView;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivOldPasswordLabel = ivOldPasswordLabel;
    this.ivPasswordAgainLabel = ivPasswordAgainLabel;
    this.ivPasswordLabel = ivPasswordLabel;
    this.rbOk = rbOk;
    this.tvOldPasswordLabel = tvOldPasswordLabel;
    this.tvPasswordAgainLabel = tvPasswordAgainLabel;
    this.tvPasswordLabel = tvPasswordLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; false stops it from being attached during inflation
    // and makes inflate return the root rather than parent.
    View root = inflater.inflate(R.layout.mine_fragment_change_password, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break from any lookup jumps to the throw after this block; passing all ten checks reaches
    // the return.
    missingId: {
      id = R.id.etOldPassword;
      // The check order decides which view is reported: with etOldPassword present and both
      // ivPasswordLabel and tvPasswordLabel missing, the break at ivPasswordLabel fires first and
      // tvPasswordLabel is never looked up.
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordAgain;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.ivOldPasswordLabel;
      ImageView ivOldPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPasswordLabel == null) {
        break missingId;
      }

      id = R.id.ivPasswordAgainLabel;
      ImageView ivPasswordAgainLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordAgainLabel == null) {
        break missingId;
      }

      id = R.id.ivPasswordLabel;
      ImageView ivPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordLabel == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.tvOldPasswordLabel;
      TextView tvOldPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvPasswordAgainLabel;
      TextView tvPasswordAgainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordAgainLabel == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      // This cast requires the root given to bind to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new MineFragmentChangePasswordBinding((ConstraintLayout) rootView, etOldPassword,
          etPassword, etPasswordAgain, ivOldPasswordLabel, ivPasswordAgainLabel, ivPasswordLabel,
          rbOk, tvOldPasswordLabel, tvPasswordAgainLabel, tvPasswordLabel);
    }
    // getResourceName turns the int id left by the failed lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
