/*
 * Binds one inflated layout to typed view references. inflate creates the view tree from
 * R.layout.mine_fragment_switch_language and hands it to bind. bind looks up twelve child views by
 * ID (four CheckBoxes, four RelativeLayouts and four TextViews) and stores them in the final
 * fields of a new instance. The root must be a LinearLayout. Callers reach the views through the
 * public fields and attach the tree through getRoot, and the fields cannot be reassigned after
 * construction.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

public final class MineFragmentSwitchLanguageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the declared return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cboxEnglish;

  @NonNull
  public final CheckBox cboxFanTi;

  @NonNull
  public final CheckBox cboxJianTi;

  @NonNull
  public final CheckBox cboxTai;

  @NonNull
  public final RelativeLayout rlEnglish;

  @NonNull
  public final RelativeLayout rlSimple;

  @NonNull
  public final RelativeLayout rlTaiwan;

  @NonNull
  public final RelativeLayout rlThai;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFanTi;

  @NonNull
  public final TextView tvJianTi;

  @NonNull
  public final TextView tvThai;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private MineFragmentSwitchLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cboxEnglish, @NonNull CheckBox cboxFanTi, @NonNull CheckBox cboxJianTi,
      @NonNull CheckBox cboxTai, @NonNull RelativeLayout rlEnglish,
      @NonNull RelativeLayout rlSimple, @NonNull RelativeLayout rlTaiwan,
      @NonNull RelativeLayout rlThai, @NonNull TextView tvEnglish, @NonNull TextView tvFanTi,
      @NonNull TextView tvJianTi, @NonNull TextView tvThai) {
    this.rootView = rootView;
    this.cboxEnglish = cboxEnglish;
    this.cboxFanTi = cboxFanTi;
    this.cboxJianTi = cboxJianTi;
    this.cboxTai = cboxTai;
    this.rlEnglish = rlEnglish;
    this.rlSimple = rlSimple;
    this.rlTaiwan = rlTaiwan;
    this.rlThai = rlThai;
    this.tvEnglish = tvEnglish;
    this.tvFanTi = tvFanTi;
    this.tvJianTi = tvJianTi;
    this.tvThai = tvThai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root in XML are not applied and
    // the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets parent still supply layout params
    // during inflation, while attaching happens only when attachToParent asks for it; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_switch_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentSwitchLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this block leaves id
    // holding the ID of the first view not found; lookups run in field order, starting with
    // cboxEnglish.
    missingId: {
      id = R.id.cboxEnglish;
      CheckBox cboxEnglish = ViewBindings.findChildViewById(rootView, id);
      if (cboxEnglish == null) {
        break missingId;
      }

      id = R.id.cboxFanTi;
      CheckBox cboxFanTi = ViewBindings.findChildViewById(rootView, id);
      if (cboxFanTi == null) {
        break missingId;
      }

      id = R.id.cboxJianTi;
      CheckBox cboxJianTi = ViewBindings.findChildViewById(rootView, id);
      if (cboxJianTi == null) {
        break missingId;
      }

      id = R.id.cboxTai;
      CheckBox cboxTai = ViewBindings.findChildViewById(rootView, id);
      if (cboxTai == null) {
        break missingId;
      }

      id = R.id.rlEnglish;
      RelativeLayout rlEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rlEnglish == null) {
        break missingId;
      }

      id = R.id.rlSimple;
      RelativeLayout rlSimple = ViewBindings.findChildViewById(rootView, id);
      if (rlSimple == null) {
        break missingId;
      }

      id = R.id.rlTaiwan;
      RelativeLayout rlTaiwan = ViewBindings.findChildViewById(rootView, id);
      if (rlTaiwan == null) {
        break missingId;
      }

      id = R.id.rlThai;
      RelativeLayout rlThai = ViewBindings.findChildViewById(rootView, id);
      if (rlThai == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvFanTi;
      TextView tvFanTi = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTi == null) {
        break missingId;
      }

      id = R.id.tvJianTi;
      TextView tvJianTi = ViewBindings.findChildViewById(rootView, id);
      if (tvJianTi == null) {
        break missingId;
      }

      id = R.id.tvThai;
      TextView tvThai = ViewBindings.findChildViewById(rootView, id);
      if (tvThai == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new MineFragmentSwitchLanguageBinding((LinearLayout) rootView, cboxEnglish, cboxFanTi,
          cboxJianTi, cboxTai, rlEnglish, rlSimple, rlTaiwan, rlThai, tvEnglish, tvFanTi, tvJianTi,
          tvThai);
    }
    // Example: if cboxEnglish is found but cboxFanTi is not, id still holds R.id.cboxFanTi, so the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
