/*
 * Gives typed access to the ten SourceInputView children of the
 * fengshen_fragment_search_source_info layout, whose root is a NestedScrollView. A binding can be
 * obtained in two ways: inflate, which creates the tree from the layout and then binds it, or
 * bind, which works on a tree that has already been inflated. bind resolves the children by id in
 * a fixed order and passes them all to the private constructor, so every public field of a
 * returned binding is non-null. When a child is absent, bind throws a NullPointerException naming
 * the first missing id, and no binding is built.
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

public final class FengshenFragmentSearchSourceInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; each of the ten public fields refers to a view
   * beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivBookAuthor;

  @NonNull
  public final SourceInputView sivBookCover;

  @NonNull
  public final SourceInputView sivBookDetailUrl;

  @NonNull
  public final SourceInputView sivBookIntro;

  @NonNull
  public final SourceInputView sivBookKind;

  @NonNull
  public final SourceInputView sivBookLastChapter;

  @NonNull
  public final SourceInputView sivBookList;

  @NonNull
  public final SourceInputView sivBookName;

  @NonNull
  public final SourceInputView sivBookWordCount;

  @NonNull
  public final SourceInputView sivSearchUrl;

  /**
   * Private, so the only path to an instance goes through bind and its null checks.
   */
  private FengshenFragmentSearchSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivBookAuthor, @NonNull SourceInputView sivBookCover,
      @NonNull SourceInputView sivBookDetailUrl, @NonNull SourceInputView sivBookIntro,
      @NonNull SourceInputView sivBookKind, @NonNull SourceInputView sivBookLastChapter,
      @NonNull SourceInputView sivBookList, @NonNull SourceInputView sivBookName,
      @NonNull SourceInputView sivBookWordCount, @NonNull SourceInputView sivSearchUrl) {
    this.rootView = rootView;
    this.sivBookAuthor = sivBookAuthor;
    this.sivBookCover = sivBookCover;
    this.sivBookDetailUrl = sivBookDetailUrl;
    this.sivBookIntro = sivBookIntro;
    this.sivBookKind = sivBookKind;
    this.sivBookLastChapter = sivBookLastChapter;
    this.sivBookList = sivBookList;
    this.sivBookName = sivBookName;
    this.sivBookWordCount = sivBookWordCount;
    this.sivSearchUrl = sivSearchUrl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSearchSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentSearchSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the inflater build the root's layout params from it;
    // attachToRoot stays false so the returned View is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fengshen_fragment_search_source_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSearchSourceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup assigns id before searching, so when a null result triggers the break, id names
    // the view that was missing and all later lookups are skipped.
    missingId: {
      id = R.id.sivBookAuthor;
      SourceInputView sivBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (sivBookAuthor == null) {
        break missingId;
      }

      id = R.id.sivBookCover;
      SourceInputView sivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (sivBookCover == null) {
        break missingId;
      }

      id = R.id.sivBookDetailUrl;
      SourceInputView sivBookDetailUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivBookDetailUrl == null) {
        break missingId;
      }

      id = R.id.sivBookIntro;
      SourceInputView sivBookIntro = ViewBindings.findChildViewById(rootView, id);
      if (sivBookIntro == null) {
        break missingId;
      }

      id = R.id.sivBookKind;
      SourceInputView sivBookKind = ViewBindings.findChildViewById(rootView, id);
      if (sivBookKind == null) {
        break missingId;
      }

      id = R.id.sivBookLastChapter;
      SourceInputView sivBookLastChapter = ViewBindings.findChildViewById(rootView, id);
      if (sivBookLastChapter == null) {
        break missingId;
      }

      id = R.id.sivBookList;
      SourceInputView sivBookList = ViewBindings.findChildViewById(rootView, id);
      if (sivBookList == null) {
        break missingId;
      }

      id = R.id.sivBookName;
      SourceInputView sivBookName = ViewBindings.findChildViewById(rootView, id);
      if (sivBookName == null) {
        break missingId;
      }

      id = R.id.sivBookWordCount;
      SourceInputView sivBookWordCount = ViewBindings.findChildViewById(rootView, id);
      if (sivBookWordCount == null) {
        break missingId;
      }

      id = R.id.sivSearchUrl;
      SourceInputView sivSearchUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivSearchUrl == null) {
        break missingId;
      }

      // Casting requires rootView to be a NestedScrollView; a root of another type throws a
      // ClassCastException here instead of the NullPointerException below.
      return new FengshenFragmentSearchSourceInfoBinding((NestedScrollView) rootView, sivBookAuthor,
          sivBookCover, sivBookDetailUrl, sivBookIntro, sivBookKind, sivBookLastChapter,
          sivBookList, sivBookName, sivBookWordCount, sivSearchUrl);
    }
    // Reached only through a break. Example: if sivBookAuthor through sivBookKind are found but
    // sivBookLastChapter is not, id is R.id.sivBookLastChapter, the message ends with
    // id/sivBookLastChapter, and sivBookList through sivSearchUrl are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
