/*
 * Wraps the mine_dialog_select_sex layout in typed references under a LinearLayout root. It holds
 * matching Nan and Nv sets, each a GeneralImageView, a LinearLayout and a RoundButton, plus the
 * tvCancel and tvSure text views. inflate creates the tree and defers to bind, which resolves all
 * eight ids before constructing the object. A binding either has every field set or is never
 * created.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.frame.plank.widget.GeneralImageView;

public final class MineDialogSelectSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralImageView ivNan;

  @NonNull
  public final GeneralImageView ivNv;

  /**
   * llNan and llNv share the root's LinearLayout type but are separate descendants, each found by
   * its own id rather than by position.
   */
  @NonNull
  public final LinearLayout llNan;

  @NonNull
  public final LinearLayout llNv;

  @NonNull
  public final RoundButton rbNan;

  @NonNull
  public final RoundButton rbNv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private MineDialogSelectSexBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralImageView ivNan, @NonNull GeneralImageView ivNv,
      @NonNull LinearLayout llNan, @NonNull LinearLayout llNv, @NonNull RoundButton rbNan,
      @NonNull RoundButton rbNv, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivNan = ivNan;
    this.ivNv = ivNv;
    this.llNan = llNan;
    this.llNv = llNv;
    this.rbNan = rbNan;
    this.rbNv = rbNv;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogSelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogSelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached in every case, so root is always the layout's own top
    // view. When attachToParent is true, addView then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.mine_dialog_select_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogSelectSexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, ivNan through tvSure, and the first null ends the search. So
    // only one missing id is reported even if several views are absent.
    missingId: {
      id = R.id.ivNan;
      GeneralImageView ivNan = ViewBindings.findChildViewById(rootView, id);
      if (ivNan == null) {
        break missingId;
      }

      id = R.id.ivNv;
      GeneralImageView ivNv = ViewBindings.findChildViewById(rootView, id);
      if (ivNv == null) {
        break missingId;
      }

      id = R.id.llNan;
      LinearLayout llNan = ViewBindings.findChildViewById(rootView, id);
      if (llNan == null) {
        break missingId;
      }

      id = R.id.llNv;
      LinearLayout llNv = ViewBindings.findChildViewById(rootView, id);
      if (llNv == null) {
        break missingId;
      }

      id = R.id.rbNan;
      RoundButton rbNan = ViewBindings.findChildViewById(rootView, id);
      if (rbNan == null) {
        break missingId;
      }

      id = R.id.rbNv;
      RoundButton rbNv = ViewBindings.findChildViewById(rootView, id);
      if (rbNv == null) {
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

      return new MineDialogSelectSexBinding((LinearLayout) rootView, ivNan, ivNv, llNan, llNv,
          rbNan, rbNv, tvCancel, tvSure);
    }
    // getResourceName converts the int id into its package:type/entry name for the message. If the
    // id is not in the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
