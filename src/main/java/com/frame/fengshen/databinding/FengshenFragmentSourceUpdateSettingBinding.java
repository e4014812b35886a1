/*
 * Inflates the fengshen_fragment_source_update_setting layout, or wraps one that already exists,
 * and exposes seven children as final fields below a LinearLayout root: three LinearLayouts, three
 * RadioButtons and a TextView. Either inflate overload creates the tree and passes it to bind.
 * Bind finds each id in a fixed sequence and constructs the binding only after all seven lookups
 * succeed. The binding does not group or link the radio buttons; it only holds references.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;

/**
 * Implements ViewBinding, so getRoot can be used wherever a ViewBinding root is expected.
 */
public final class FengshenFragmentSourceUpdateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llByHand;

  @NonNull
  public final LinearLayout llDisable;

  @NonNull
  public final RadioButton rbSelectAuto;

  @NonNull
  public final RadioButton rbSelectByHand;

  @NonNull
  public final RadioButton rbSelectDisable;

  @NonNull
  public final TextView tvOk;

  private FengshenFragmentSourceUpdateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAuto, @NonNull LinearLayout llByHand, @NonNull LinearLayout llDisable,
      @NonNull RadioButton rbSelectAuto, @NonNull RadioButton rbSelectByHand,
      @NonNull RadioButton rbSelectDisable, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.llAuto = llAuto;
    this.llByHand = llByHand;
    this.llDisable = llDisable;
    this.rbSelectAuto = rbSelectAuto;
    this.rbSelectByHand = rbSelectByHand;
    this.rbSelectDisable = rbSelectDisable;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceUpdateSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * When it is false, parent may be null and the root stays detached.
   */
  @NonNull
  public static FengshenFragmentSourceUpdateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_source_update_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceUpdateSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // The seven lookups share one id variable, and each assignment comes before its lookup. At a
    // break, id therefore still names the view that failed, e.g. rbSelectByHand when only that
    // button is absent.
    missingId: {
      id = R.id.llAuto;
      LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.llByHand;
      LinearLayout llByHand = ViewBindings.findChildViewById(rootView, id);
      if (llByHand == null) {
        break missingId;
      }

      id = R.id.llDisable;
      LinearLayout llDisable = ViewBindings.findChildViewById(rootView, id);
      if (llDisable == null) {
        break missingId;
      }

      id = R.id.rbSelectAuto;
      RadioButton rbSelectAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectAuto == null) {
        break missingId;
      }

      id = R.id.rbSelectByHand;
      RadioButton rbSelectByHand = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectByHand == null) {
        break missingId;
      }

      id = R.id.rbSelectDisable;
      RadioButton rbSelectDisable = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectDisable == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a LinearLayout, even though all
      // seven children were found.
      return new FengshenFragmentSourceUpdateSettingBinding((LinearLayout) rootView, llAuto,
          llByHand, llDisable, rbSelectAuto, rbSelectByHand, rbSelectDisable, tvOk);
    }
    // Together with the next line, this turns a missing child into a NullPointerException whose
    // text ends with a name such as package:id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
