/*
 * Holds typed references to the views of the mine_fragment_use_help_detail layout, whose root is a
 * NestedScrollView, in six fields. inflate builds the tree, and bind resolves each child by id.
 * bind throws with the resource name of the first child that is missing.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineFragmentUseHelpDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView ivHeadMe;

  @NonNull
  public final CircleImageView ivHeadSystem;

  @NonNull
  public final RoundButton tvAnswer;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvNameMe;

  @NonNull
  public final TextView tvQuestion;

  private MineFragmentUseHelpDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView ivHeadMe, @NonNull CircleImageView ivHeadSystem,
      @NonNull RoundButton tvAnswer, @NonNull TextView tvMe, @NonNull TextView tvNameMe,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.ivHeadMe = ivHeadMe;
    this.ivHeadSystem = ivHeadSystem;
    this.tvAnswer = tvAnswer;
    this.tvMe = tvMe;
    this.tvNameMe = tvNameMe;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentUseHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentUseHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root. Attaching, when asked, happens
    // through addView on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_use_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentUseHelpDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block early, with id still set to the id that was not found.
    missingId: {
      // Some ids here use underscores while the fields use camel case, so a missing iv_head_me is
      // reported under that resource name, not as ivHeadMe.
      id = R.id.iv_head_me;
      CircleImageView ivHeadMe = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadMe == null) {
        break missingId;
      }

      id = R.id.iv_head_system;
      CircleImageView ivHeadSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadSystem == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      RoundButton tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvMe;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tvNameMe;
      TextView tvNameMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMe == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires a NestedScrollView root.
      return new MineFragmentUseHelpDetailBinding((NestedScrollView) rootView, ivHeadMe,
          ivHeadSystem, tvAnswer, tvMe, tvNameMe, tvQuestion);
    }
    // Example: without R.id.tv_question, the message ends with a name in package:id/tv_question
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
