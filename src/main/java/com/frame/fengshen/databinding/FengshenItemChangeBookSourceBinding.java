/*
 * Gives typed access to a layout rooted in a CardView and made of a ProgressBar, a RoundButton and
 * five TextViews. inflate inflates the layout and passes its root to bind, which finds all seven
 * children by id before building the object, so no instance exists with a missing view. The views
 * sit in final fields, and getRoot returns the CardView root.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;

public final class FengshenItemChangeBookSourceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundButton rbCurrentUse;

  @NonNull
  public final TextView tvBookSourceName;

  @NonNull
  public final TextView tvBookSourceType;

  @NonNull
  public final TextView tvBookSourceUrl;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvChapterUpdateTime;

  private FengshenItemChangeBookSourceBinding(@NonNull CardView rootView,
      @NonNull ProgressBar progressBar, @NonNull RoundButton rbCurrentUse,
      @NonNull TextView tvBookSourceName, @NonNull TextView tvBookSourceType,
      @NonNull TextView tvBookSourceUrl, @NonNull TextView tvChapterTitle,
      @NonNull TextView tvChapterUpdateTime) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rbCurrentUse = rbCurrentUse;
    this.tvBookSourceName = tvBookSourceName;
    this.tvBookSourceType = tvBookSourceType;
    this.tvBookSourceUrl = tvBookSourceUrl;
    this.tvChapterTitle = tvChapterTitle;
    this.tvChapterUpdateTime = tvChapterUpdateTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenItemChangeBookSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemChangeBookSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching while parent still sets layout parameters; the
    // attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fengshen_item_change_book_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemChangeBookSourceBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block with id left at the absent view,
    // skipping the return. For example, with tvBookSourceUrl missing, the fifth lookup breaks and
    // the message ends in a name of the form package:id/tvBookSourceUrl.
    missingId: {
      id = R.id.progressBar;
      // findChildViewById returns null if nothing below rootView has this id; a view with the id
      // but another class throws ClassCastException on this assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbCurrentUse;
      RoundButton rbCurrentUse = ViewBindings.findChildViewById(rootView, id);
      if (rbCurrentUse == null) {
        break missingId;
      }

      id = R.id.tvBookSourceName;
      TextView tvBookSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceName == null) {
        break missingId;
      }

      id = R.id.tvBookSourceType;
      TextView tvBookSourceType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceType == null) {
        break missingId;
      }

      id = R.id.tvBookSourceUrl;
      TextView tvBookSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceUrl == null) {
        break missingId;
      }

      id = R.id.tvChapterTitle;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tvChapterUpdateTime;
      TextView tvChapterUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterUpdateTime == null) {
        break missingId;
      }

      // The CardView cast runs only after all seven lookups succeed, so a wrong root class shows
      // up as ClassCastException rather than a missing-view message.
      return new FengshenItemChangeBookSourceBinding((CardView) rootView, progressBar, rbCurrentUse,
          tvBookSourceName, tvBookSourceType, tvBookSourceUrl, tvChapterTitle,
          tvChapterUpdateTime);
    }
    // Only a break reaches here, so id is the first missing view; getResourceName gives its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
