/*
 * Binds the views of the sign-day layout: a date label and two rounded buttons inside a
 * LinearLayout root. The inflate overloads inflate R.layout.mine_layout_sign_day and pass the
 * result to bind. bind looks up each child by ID and returns a binding that holds direct
 * references to the three views and the root.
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

public final class MineLayoutSignDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RoundButton tvSignTicket;

  @NonNull
  public final RoundButton tvState;

  private MineLayoutSignDayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull RoundButton tvSignTicket, @NonNull RoundButton tvState) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvSignTicket = tvSignTicket;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutSignDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand afterwards, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_layout_sign_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLayoutSignDayBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the error path after the block can name the view
    // it failed to find.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSignTicket;
      RoundButton tvSignTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTicket == null) {
        break missingId;
      }

      id = R.id.tvState;
      RoundButton tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new MineLayoutSignDayBinding((LinearLayout) rootView, tvDate, tvSignTicket, tvState);
    }
    // Turns the numeric ID into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
