/*
 * Gives typed access to the six SourceInputView children of the
 * fengshen_fragment_search_film_source_info layout, whose root is a NestedScrollView. inflate
 * builds the tree and passes its root to bind, which looks up each child by id and hands them all
 * to the private constructor, so every public field of a returned binding is non-null. If a child
 * cannot be found, bind throws a NullPointerException naming the first missing id instead of
 * returning.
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

public final class FengshenFragmentSearchFilmSourceInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivCover;

  @NonNull
  public final SourceInputView sivDetailUrl;

  @NonNull
  public final SourceInputView sivFilmList;

  @NonNull
  public final SourceInputView sivIntro;

  @NonNull
  public final SourceInputView sivName;

  @NonNull
  public final SourceInputView sivUrl;

  /**
   * Private so that only bind creates instances, after every child lookup has succeeded.
   */
  private FengshenFragmentSearchFilmSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivCover, @NonNull SourceInputView sivDetailUrl,
      @NonNull SourceInputView sivFilmList, @NonNull SourceInputView sivIntro,
      @NonNull SourceInputView sivName, @NonNull SourceInputView sivUrl) {
    this.rootView = rootView;
    this.sivCover = sivCover;
    this.sivDetailUrl = sivDetailUrl;
    this.sivFilmList = sivFilmList;
    this.sivIntro = sivIntro;
    this.sivName = sivName;
    this.sivUrl = sivUrl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSearchFilmSourceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentSearchFilmSourceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params; attachToRoot is false so
    // the result is the layout root rather than the parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fengshen_fragment_search_film_source_info, parent, false);
    // Passing true with a null parent fails here, since addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSearchFilmSourceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run from sivCover to sivUrl; id is set before each one, so after a break it holds
    // the first view that could not be found.
    missingId: {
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

      id = R.id.sivName;
      SourceInputView sivName = ViewBindings.findChildViewById(rootView, id);
      if (sivName == null) {
        break missingId;
      }

      id = R.id.sivUrl;
      SourceInputView sivUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivUrl == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other view type throws a ClassCastException at
      // this cast.
      return new FengshenFragmentSearchFilmSourceInfoBinding((NestedScrollView) rootView, sivCover,
          sivDetailUrl, sivFilmList, sivIntro, sivName, sivUrl);
    }
    // Example: if sivCover and sivDetailUrl are found but sivFilmList is not, id is
    // R.id.sivFilmList and the message ends with id/sivFilmList; sivIntro, sivName and sivUrl are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
