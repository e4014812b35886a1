/*
 * Binds the find_dialog_send_book_circle_reward layout, with a LinearLayout root, to a
 * FlexboxLayout and three TextViews. It also exposes the root a second time as contentView.
 * inflate loads the layout and passes its root to bind. bind casts the root first, then resolves
 * the four child ids in order, throwing a NullPointerException with the resource name of the first
 * one missing. The binding only holds references.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FindDialogSendBookCircleRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind takes it by casting the root, not by an id lookup, so it is
   * never reported as missing.
   */
  @NonNull
  public final LinearLayout contentView;

  /**
   * A FlexboxLayout from the flexbox library. The view under flReward must be of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout flReward;

  @NonNull
  public final TextView tvMidou;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTicket;

  private FindDialogSendBookCircleRewardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull FlexboxLayout flReward,
      @NonNull TextView tvMidou, @NonNull TextView tvSure, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.flReward = flReward;
    this.tvMidou = tvMidou;
    this.tvSure = tvSure;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindDialogSendBookCircleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindDialogSendBookCircleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. addView attaches it afterwards when
    // the flag is true.
    View root = inflater.inflate(R.layout.find_dialog_send_book_circle_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindDialogSendBookCircleRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout contentView = (LinearLayout) rootView;

      // The four child lookups follow in field order, and the first absent one decides the
      // reported id.
      id = R.id.flReward;
      FlexboxLayout flReward = ViewBindings.findChildViewById(rootView, id);
      if (flReward == null) {
        break missingId;
      }

      id = R.id.tvMidou;
      TextView tvMidou = ViewBindings.findChildViewById(rootView, id);
      if (tvMidou == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      // Casts the same root again, which cannot fail now because the earlier cast already
      // succeeded. contentView and rootView are therefore the same reference.
      return new FindDialogSendBookCircleRewardBinding((LinearLayout) rootView, contentView,
          flReward, tvMidou, tvSure, tvTicket);
    }
    // id holds the failed lookup, for example tvTicket's id when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
