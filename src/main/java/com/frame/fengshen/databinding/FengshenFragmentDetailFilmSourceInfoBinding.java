/*
 * Binds a layout with a NestedScrollView root and twelve SourceInputView children to public
 * fields, one per input. inflate creates the tree and passes it to bind. bind resolves all twelve
 * children by id in declaration order and calls the private constructor only when every one is
 * present. On the first missing child, bind stops and throws an exception that names that child's
 * resource, so a partly bound object never exists. The fields are final, so callers read them
 * directly and cannot replace them.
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
 * 详情信息
 */
public final class FengshenFragmentDetailFilmSourceInfoBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot with its concrete type so callers avoid a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivActor;

  @NonNull
  public final SourceInputView sivCover;

  @NonNull
  public final SourceInputView sivDirector;

  @NonNull
  public final SourceInputView sivFilmInfoInit;

  @NonNull
  public final SourceInputView sivIntro;

  @NonNull
  public final SourceInputView sivKind;

  @NonNull
  public final SourceInputView sivName;

  @NonNull
  public final SourceInputView sivPlayList;

  @NonNull
  public final SourceInputView sivPlayUrl;

  @NonNull
  public final SourceInputView sivStarring;

  @NonNull
  public final SourceInputView sivUpdateTime;

  @NonNull
  public final SourceInputView sivYear;

  /**
   * Private and called only from bind after all twelve views are confirmed non-null; the argument
   * order must match the order bind passes them.
   */
  private FengshenFragmentDetailFilmSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivActor, @NonNull SourceInputView sivCover,
      @NonNull SourceInputView sivDirector, @NonNull SourceInputView sivFilmInfoInit,
      @NonNull SourceInputView sivIntro, @NonNull SourceInputView sivKind,
      @NonNull SourceInputView sivName, @NonNull SourceInputView sivPlayList,
      @NonNull SourceInputView sivPlayUrl, @NonNull SourceInputView sivStarring,
      @NonNull SourceInputView sivUpdateTime, @NonNull SourceInputView sivYear) {
    this.rootView = rootView;
    this.sivActor = sivActor;
    this.sivCover = sivCover;
    this.sivDirector = sivDirector;
    this.sivFilmInfoInit = sivFilmInfoInit;
    this.sivIntro = sivIntro;
    this.sivKind = sivKind;
    this.sivName = sivName;
    this.sivPlayList = sivPlayList;
    this.sivPlayUrl = sivPlayUrl;
    this.sivStarring = sivStarring;
    this.sivUpdateTime = sivUpdateTime;
    this.sivYear = sivYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentDetailFilmSourceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentDetailFilmSourceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the result as the new root, not the parent, which bind needs; a
    // given parent still provides layout params.
    View root = inflater.inflate(R.layout.fengshen_fragment_detail_film_source_info, parent, false);
    // Attaching calls addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentDetailFilmSourceInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the child that was not
    // found.
    int id;
    // Any null lookup jumps past the return to the error path; with the first eight children
    // present and sivPlayUrl missing, id is left at sivPlayUrl's id and sivStarring, sivUpdateTime
    // and sivYear are never looked up.
    missingId: {
      // The lookup order sets which child is reported when several are missing: if both sivCover
      // and sivYear are absent, only sivCover is named, because the search stops at the first
      // failure.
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

      id = R.id.sivDirector;
      SourceInputView sivDirector = ViewBindings.findChildViewById(rootView, id);
      if (sivDirector == null) {
        break missingId;
      }

      id = R.id.sivFilmInfoInit;
      SourceInputView sivFilmInfoInit = ViewBindings.findChildViewById(rootView, id);
      if (sivFilmInfoInit == null) {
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

      id = R.id.sivPlayList;
      SourceInputView sivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayList == null) {
        break missingId;
      }

      id = R.id.sivPlayUrl;
      SourceInputView sivPlayUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayUrl == null) {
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

      id = R.id.sivYear;
      SourceInputView sivYear = ViewBindings.findChildViewById(rootView, id);
      if (sivYear == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new FengshenFragmentDetailFilmSourceInfoBinding((NestedScrollView) rootView, sivActor,
          sivCover, sivDirector, sivFilmInfoInit, sivIntro, sivKind, sivName, sivPlayList,
          sivPlayUrl, sivStarring, sivUpdateTime, sivYear);
    }
    // Gives the full resource name of the failed id, one ending in "id/sivPlayUrl" in the example
    // above, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
