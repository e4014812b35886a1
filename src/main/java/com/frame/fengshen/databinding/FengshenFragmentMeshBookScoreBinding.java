/*
 * Binds the fengshen_fragment_mesh_book_score layout to four typed view fields under a FrameLayout
 * root. Either inflate overload builds the layout and passes its root to bind. bind finds each
 * child by id and hands the views to the private constructor, so any binding it returns has every
 * field non-null.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;
import com.frame.plank.widget.StarRatingBar;

public final class FengshenFragmentMeshBookScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final StarRatingBar ratingBar;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final TextView tvContentSize;

  /**
   * Private so that bind, after every lookup succeeds, is the only way to build an instance.
   */
  private FengshenFragmentMeshBookScoreBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etContent, @NonNull StarRatingBar ratingBar, @NonNull RoundButton rbOk,
      @NonNull TextView tvContentSize) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ratingBar = ratingBar;
    this.rbOk = rbOk;
    this.tvContentSize = tvContentSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentMeshBookScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentMeshBookScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fengshen_fragment_mesh_book_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentMeshBookScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.etContent;
      // Lookups run in alphabetical order of id name. A view found at this id but of another class
      // fails with ClassCastException on this assignment, not by taking the missing path.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      StarRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.tvContentSize;
      TextView tvContentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSize == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FengshenFragmentMeshBookScoreBinding((FrameLayout) rootView, etContent, ratingBar,
          rbOk, tvContentSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
