/*
 * Binds the views of the mine_fragment_user_level layout to typed fields. It follows the same path
 * as the other bindings: inflate, then bind, then the private constructor, with a FrameLayout as
 * the expected root. bind checks ten child ids in declaration order, and reports the first one it
 * cannot find instead of building a partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.google.android.material.internal.BaselineLayout;
import com.youth.banner.Banner;

public final class MineFragmentUserLevelBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout; it is also what getRoot hands back, so the host
   * places this view, not any child, into its hierarchy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundButton rbReadChapterCount;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvPreLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed as BaselineLayout, so the layout must declare the viewEmpty id on a view
   * of that class, or the assignment inside bind fails with a ClassCastException.
   */
  @NonNull
  public final BaselineLayout viewEmpty;

  /**
   * The constructor only stores references, so any ordering or null checking has to happen in bind
   * before it is called.
   */
  private MineFragmentUserLevelBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull RoundButton rbReadChapterCount, @NonNull RecyclerView rvLevel,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvNextLevel, @NonNull TextView tvPreLevel,
      @NonNull TextView tvTitle, @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.banner = banner;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.rbReadChapterCount = rbReadChapterCount;
    this.rvLevel = rvLevel;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvPreLevel = tvPreLevel;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so root here is always the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.mine_fragment_user_level, parent, false);
    if (attachToParent) {
      // The explicit addView is the only attachment step, and it happens before any view is looked
      // up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentUserLevelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failed one can report which view is missing.
    int id;
    // Each of the ten lookups sets id before searching, so whichever break fires, id names the
    // view that was not found.
    missingId: {
      id = R.id.banner;
      // The declared type fixes what the view with this id must be; if it exists but is another
      // class, the cast throws instead of returning null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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

      id = R.id.rbReadChapterCount;
      RoundButton rbReadChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (rbReadChapterCount == null) {
        break missingId;
      }

      id = R.id.rvLevel;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tvNextLevel;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tvPreLevel;
      TextView tvPreLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreLevel == null) {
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

      // The root is cast to FrameLayout only after all ten children are found, so a missing child
      // is reported before a wrong root type.
      return new MineFragmentUserLevelBinding((FrameLayout) rootView, banner, flTitle, ivBack,
          rbReadChapterCount, rvLevel, tvCurrentLevel, tvNextLevel, tvPreLevel, tvTitle, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is thrown instead of returning a binding with
    // an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
