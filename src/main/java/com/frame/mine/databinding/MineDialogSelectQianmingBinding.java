/*
 * Wraps the mine_dialog_select_qianming layout in typed references under a LinearLayout root: an
 * EditText etInput, a FlexboxLayout flBox, a NestedScrollView nsvBox, a RoundButton rbOk, an
 * ImageView tvClose and three text views. Callers get the object from inflate, or from bind on a
 * view that is already inflated. bind checks eight ids in a fixed order and stops at the first
 * absent one, so a built binding never holds a null field.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.google.android.flexbox.FlexboxLayout;

public final class MineDialogSelectQianmingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FlexboxLayout flBox;

  @NonNull
  public final NestedScrollView nsvBox;

  @NonNull
  public final RoundButton rbOk;

  /**
   * This field is typed ImageView despite its tv prefix, so TextView methods such as setText are
   * not available on it.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvTitle;

  private MineDialogSelectQianmingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull FlexboxLayout flBox,
      @NonNull NestedScrollView nsvBox, @NonNull RoundButton rbOk, @NonNull ImageView tvClose,
      @NonNull TextView tvInputTip, @NonNull TextView tvSignTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flBox = flBox;
    this.nsvBox = nsvBox;
    this.rbOk = rbOk;
    this.tvClose = tvClose;
    this.tvInputTip = tvInputTip;
    this.tvSignTip = tvSignTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogSelectQianmingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no LayoutParams, so the caller
    // must size the view when adding it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogSelectQianmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_dialog_select_qianming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogSelectQianmingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single exit for failure. Every lookup writes id first, so breaking
    // out leaves id at the view that was not found, and the code after the block runs only when a
    // view is missing.
    missingId: {
      id = R.id.etInput;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root LinearLayout would not satisfy any of these checks.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flBox;
      FlexboxLayout flBox = ViewBindings.findChildViewById(rootView, id);
      if (flBox == null) {
        break missingId;
      }

      id = R.id.nsvBox;
      NestedScrollView nsvBox = ViewBindings.findChildViewById(rootView, id);
      if (nsvBox == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tvSignTip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. Any other root fails here
      // with ClassCastException instead of the missing-view error.
      return new MineDialogSelectQianmingBinding((LinearLayout) rootView, etInput, flBox, nsvBox,
          rbOk, tvClose, tvInputTip, tvSignTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
