/*
 * Binds the fengshen_fragment_rank_film_source_info layout to twelve SourceInputView fields under
 * a NestedScrollView root. inflate builds the layout and calls bind. bind looks up each field's id
 * under the root in alphabetical order and passes the results to the private constructor. The
 * first id not found ends the search with a NullPointerException naming it, so a returned binding
 * never holds a null field.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;
import com.frame.fengshen.widget.SourceInputView;

/**
 * Instances come only from bind, and every field is final, so the same twelve views are returned
 * for the binding's lifetime.
 */
public final class FengshenFragmentRankFilmSourceInfoBinding implements ViewBinding {
  /**
   * The twelve inputs sit somewhere beneath this root; bind finds them by id, not by position.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * All twelve public fields share the type SourceInputView; a view at one of these ids that has a
   * different class makes bind throw ClassCastException.
   */
  @NonNull
  public final SourceInputView sivActor;

  @NonNull
  public final SourceInputView sivCover;

  @NonNull
  public final SourceInputView sivDetailUrl;

  @NonNull
  public final SourceInputView sivDirector;

  @NonNull
  public final SourceInputView sivFilmList;

  @NonNull
  public final SourceInputView sivIntro;

  @NonNull
  public final SourceInputView sivKind;

  @NonNull
  public final SourceInputView sivName;

  @NonNull
  public final SourceInputView sivStarring;

  @NonNull
  public final SourceInputView sivUpdateTime;

  @NonNull
  public final SourceInputView sivUrl;

  @NonNull
  public final SourceInputView sivYear;

  /**
   * Takes the inputs in the same order bind finds them. With twelve parameters of one type,
   * swapping two arguments would still compile, so the call order must match the field list.
   */
  private FengshenFragmentRankFilmSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivActor, @NonNull SourceInputView sivCover,
      @NonNull SourceInputView sivDetailUrl, @NonNull SourceInputView sivDirector,
      @NonNull SourceInputView sivFilmList, @NonNull SourceInputView sivIntro,
      @NonNull SourceInputView sivKind, @NonNull SourceInputView sivName,
      @NonNull SourceInputView sivStarring, @NonNull SourceInputView sivUpdateTime,
      @NonNull SourceInputView sivUrl, @NonNull SourceInputView sivYear) {
    this.rootView = rootView;
    this.sivActor = sivActor;
    this.sivCover = sivCover;
    this.sivDetailUrl = sivDetailUrl;
    this.sivDirector = sivDirector;
    this.sivFilmList = sivFilmList;
    this.sivIntro = sivIntro;
    this.sivKind = sivKind;
    this.sivName = sivName;
    this.sivStarring = sivStarring;
    this.sivUpdateTime = sivUpdateTime;
    this.sivUrl = sivUrl;
    this.sivYear = sivYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentRankFilmSourceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentRankFilmSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back; attachToParent true then
    // calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fengshen_fragment_rank_film_source_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ViewGroup, findChildViewById finds nothing, so bind fails on the first
   * id, sivActor.
   */
  @NonNull
  public static FengshenFragmentRankFilmSourceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.sivActor;
      SourceInputView sivActor = ViewBindings.findChildViewById(rootView, id);
      if (sivActor == null) {
        break missingId;
      }

      id = R.id.sivCover;
      SourceInputView sivCover = ViewBindings.findChildViewById(rootView, id);
      if (sivCover == null) {
        break missingId;
      }

      id = R.id.sivDetailUrl;
      SourceInputView sivDetailUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivDetailUrl == null) {
        break missingId;
      }

      id = R.id.sivDirector;
      SourceInputView sivDirector = ViewBindings.findChildViewById(rootView, id);
      if (sivDirector == null) {
        break missingId;
      }

      id = R.id.sivFilmList;
      SourceInputView sivFilmList = ViewBindings.findChildViewById(rootView, id);
      if (sivFilmList == null) {
        break missingId;
      }

      id = R.id.sivIntro;
      SourceInputView sivIntro = ViewBindings.findChildViewById(rootView, id);
      if (sivIntro == null) {
        break missingId;
      }

      id = R.id.sivKind;
      SourceInputView sivKind = ViewBindings.findChildViewById(rootView, id);
      if (sivKind == null) {
        break missingId;
      }

      id = R.id.sivName;
      SourceInputView sivName = ViewBindings.findChildViewById(rootView, id);
      if (sivName == null) {
        break missingId;
      }

      id = R.id.sivStarring;
      SourceInputView sivStarring = ViewBindings.findChildViewById(rootView, id);
      if (sivStarring == null) {
        break missingId;
      }

      id = R.id.sivUpdateTime;
      SourceInputView sivUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (sivUpdateTime == null) {
        break missingId;
      }

      id = R.id.sivUrl;
      SourceInputView sivUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivUrl == null) {
        break missingId;
      }

      id = R.id.sivYear;
      SourceInputView sivYear = ViewBindings.findChildViewById(rootView, id);
      if (sivYear == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; otherwise it throws
      // ClassCastException, even after all twelve lookups succeed.
      return new FengshenFragmentRankFilmSourceInfoBinding((NestedScrollView) rootView, sivActor,
          sivCover, sivDetailUrl, sivDirector, sivFilmList, sivIntro, sivKind, sivName, sivStarring,
          sivUpdateTime, sivUrl, sivYear);
    }
    // The message carries the resource name of the failing id, for instance one ending in
    // id/sivYear when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
