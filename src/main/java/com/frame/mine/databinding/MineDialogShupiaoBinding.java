/*
 * Wraps the mine_dialog_shupiao layout in typed references under a FrameLayout root: an ImageView
 * ivClose, a RoundButton tvClose, and the tvContent and tvTitle text views. bind must find all
 * four ids before it builds the binding, and inflate is a thin wrapper that creates the tree
 * first.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineDialogShupiaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ivClose and tvClose are distinct views of different types, ImageView and RoundButton, so
   * handling one does not cover the other.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundButton tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private MineDialogShupiaoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundButton tvClose, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogShupiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogShupiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_dialog_shupiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogShupiaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClose;
      RoundButton tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: a layout whose top element is a LinearLayout passes all four lookups, yet fails
      // this cast with ClassCastException.
      return new MineDialogShupiaoBinding((FrameLayout) rootView, ivClose, tvClose, tvContent,
          tvTitle);
    }
    // This is reached only through a break, so id names the first of ivClose, tvClose, tvContent
    // and tvTitle that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
