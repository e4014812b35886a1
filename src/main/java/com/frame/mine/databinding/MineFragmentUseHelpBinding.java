/*
 * Holds typed references to the views of the mine_fragment_use_help layout, whose root must be a
 * FrameLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * eight required children by id and throws on the first one it cannot find, so a returned binding
 * has no null fields.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;
import com.google.android.material.internal.BaselineLayout;

public final class MineFragmentUseHelpBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardHot;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaselineLayout viewEmpty;

  private MineFragmentUseHelpBinding(@NonNull FrameLayout rootView, @NonNull CardView cardHot,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvHot, @NonNull TextView tvHotTitle, @NonNull TextView tvTitle,
      @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.cardHot = cardHot;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.rvHot = rvHot;
    this.tvHotTitle = tvHotTitle;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentUseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.mine_fragment_use_help, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentUseHelpBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.cardHot;
      // Returns null when no view below rootView has this id, which triggers the break rather than
      // a later null field.
      CardView cardHot = ViewBindings.findChildViewById(rootView, id);
      if (cardHot == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvHot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.tvHotTitle;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new MineFragmentUseHelpBinding((FrameLayout) rootView, cardHot, flTitle, ivBack,
          llTitle, rvHot, tvHotTitle, tvTitle, viewEmpty);
    }
    // Turns the numeric id into its resource name so the message names the missing view; for
    // example, a missing list gives a name ending in id/rvHot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
