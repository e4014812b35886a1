/*
 * Holds typed references to the eight required children of the mine_item_user_level layout under a
 * ConstraintLayout root: two ImageViews, four TextViews, a RoundButton and a ProgressBar. The
 * inflate overloads build the tree and defer to bind. bind resolves the children one by one and
 * builds the instance only when all eight are present. Fields are final and set once, so a binding
 * always matches the single tree it was made from.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineItemUserLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView rbEndChapterCount;

  @NonNull
  public final TextView rbLevelName;

  @NonNull
  public final RoundButton rbLevelState;

  @NonNull
  public final TextView rbReadChapter;

  @NonNull
  public final ProgressBar rbReadProgress;

  @NonNull
  public final TextView rbStartChapterCount;

  /**
   * Private, so the only way to get an instance is through bind, and bind passes only views it has
   * already found.
   */
  private MineItemUserLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivInfo, @NonNull TextView rbEndChapterCount,
      @NonNull TextView rbLevelName, @NonNull RoundButton rbLevelState,
      @NonNull TextView rbReadChapter, @NonNull ProgressBar rbReadProgress,
      @NonNull TextView rbStartChapterCount) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivInfo = ivInfo;
    this.rbEndChapterCount = rbEndChapterCount;
    this.rbLevelName = rbLevelName;
    this.rbLevelState = rbLevelState;
    this.rbReadChapter = rbReadChapter;
    this.rbReadProgress = rbReadProgress;
    this.rbStartChapterCount = rbStartChapterCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters for, so the root's
    // layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_item_user_level, parent, false);
    // parent may be null only when this flag is false; a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemUserLevelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.rbEndChapterCount;
      TextView rbEndChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (rbEndChapterCount == null) {
        break missingId;
      }

      id = R.id.rbLevelName;
      TextView rbLevelName = ViewBindings.findChildViewById(rootView, id);
      if (rbLevelName == null) {
        break missingId;
      }

      id = R.id.rbLevelState;
      // A view with id rbLevelState that is not a RoundButton fails the cast with
      // ClassCastException rather than being reported as missing.
      RoundButton rbLevelState = ViewBindings.findChildViewById(rootView, id);
      if (rbLevelState == null) {
        break missingId;
      }

      id = R.id.rbReadChapter;
      TextView rbReadChapter = ViewBindings.findChildViewById(rootView, id);
      if (rbReadChapter == null) {
        break missingId;
      }

      id = R.id.rbReadProgress;
      // The same holds for the ProgressBar lookup: a view with this id but a different class fails
      // the cast and is not treated as absent.
      ProgressBar rbReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (rbReadProgress == null) {
        break missingId;
      }

      id = R.id.rbStartChapterCount;
      TextView rbStartChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (rbStartChapterCount == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The root cast to
      // ConstraintLayout throws ClassCastException if the layout root is another type.
      return new MineItemUserLevelBinding((ConstraintLayout) rootView, ivCard, ivInfo,
          rbEndChapterCount, rbLevelName, rbLevelState, rbReadChapter, rbReadProgress,
          rbStartChapterCount);
    }
    // Example: if the first seven lookups succeed and rbStartChapterCount does not, id was last
    // set to that id, so the exception names it. A miss earlier in the sequence skips every lookup
    // after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
