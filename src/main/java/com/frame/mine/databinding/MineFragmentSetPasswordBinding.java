/*
 * Holds typed references to the views of the mine_fragment_set_password layout, rooted in a
 * ConstraintLayout: two password inputs, two ImageViews, a RoundButton and two TextViews. inflate
 * creates the view tree and passes it to bind. bind finds the seven children in field order and
 * builds the binding only when all are present. Otherwise it throws NullPointerException with the
 * name of the first absent id.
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

public final class MineFragmentSetPasswordBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageView ivPasswordAgainLabel;

  @NonNull
  public final ImageView ivPasswordLabel;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvPasswordAgainLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  /**
   * Private; bind calls it only once all seven views are known to be non-null.
   */
  private MineFragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etPasswordAgain,
      @NonNull ImageView ivPasswordAgainLabel, @NonNull ImageView ivPasswordLabel,
      @NonNull RoundButton rbOk, @NonNull TextView tvPasswordAgainLabel,
      @NonNull TextView tvPasswordLabel) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivPasswordAgainLabel = ivPasswordAgainLabel;
    this.ivPasswordLabel = ivPasswordLabel;
    this.rbOk = rbOk;
    this.tvPasswordAgainLabel = tvPasswordAgainLabel;
    this.tvPasswordLabel = tvPasswordLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, giving a detached root.
   */
  @NonNull
  public static MineFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached in every case and adds the root to parent afterwards only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static MineFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup, so on a null result the break leaves it holding that view's
   * id. For example, if rbOk cannot be found, the four earlier lookups succeed and the exception
   * names rbOk.
   */
  @NonNull
  public static MineFragmentSetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // Assumes the root is a ConstraintLayout; another root type throws ClassCastException here.
      return new MineFragmentSetPasswordBinding((ConstraintLayout) rootView, etPassword,
          etPasswordAgain, ivPasswordAgainLabel, ivPasswordLabel, rbOk, tvPasswordAgainLabel,
          tvPasswordLabel);
    }
    // Reached only by a break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
