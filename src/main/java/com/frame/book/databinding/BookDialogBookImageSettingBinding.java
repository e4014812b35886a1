/*
 * Binds a settings dialog layout with a FrameLayout root and six children: an image view, a
 * LinearLayout, a round button, a RecyclerView, a seek bar and a TextView. The inflate overloads
 * load the layout and route its root through bind. bind resolves each child by id in declaration
 * order and constructs the binding only when all are present. Otherwise it throws with the name of
 * the first absent id. The fields are final, so a binding always refers to the views of the one
 * layout it was built from.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class BookDialogBookImageSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so code showing the dialog can use it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMorePageStyle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RoundButton rbSystemBright;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView tvMoreSetting;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private BookDialogBookImageSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMorePageStyle, @NonNull LinearLayout llContent,
      @NonNull RoundButton rbSystemBright, @NonNull RecyclerView rvBg,
      @NonNull IndicatorSeekBar seekBar, @NonNull TextView tvMoreSetting) {
    this.rootView = rootView;
    this.ivMorePageStyle = ivMorePageStyle;
    this.llContent = llContent;
    this.rbSystemBright = rbSystemBright;
    this.rvBg = rvBg;
    this.seekBar = seekBar;
    this.tvMoreSetting = tvMoreSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogBookImageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root element are not applied until
    // the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogBookImageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params from parent while still
    // returning the root for bind.
    View root = inflater.inflate(R.layout.book_dialog_book_image_setting, parent, false);
    // attachToParent set to true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogBookImageSettingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Worked case: if ivMorePageStyle and llContent are found but rbSystemBright is not, the
      // break leaves id equal to R.id.rbSystemBright, and rvBg, seekBar and tvMoreSetting are
      // never searched.
      id = R.id.ivMorePageStyle;
      ImageView ivMorePageStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMorePageStyle == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rbSystemBright;
      RoundButton rbSystemBright = ViewBindings.findChildViewById(rootView, id);
      if (rbSystemBright == null) {
        break missingId;
      }

      id = R.id.rvBg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvMoreSetting;
      TextView tvMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new BookDialogBookImageSettingBinding((FrameLayout) rootView, ivMorePageStyle, llContent,
          rbSystemBright, rvBg, seekBar, tvMoreSetting);
    }
    // Runs only after a break; the resource name of the missing id makes the failure readable
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
