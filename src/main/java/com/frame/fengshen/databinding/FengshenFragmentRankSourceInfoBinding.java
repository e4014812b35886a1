/*
 * Gives typed access to the ten SourceInputView children of the fengshen_fragment_rank_source_info
 * layout, whose root is a NestedScrollView. An instance comes either from inflate, which builds
 * the view tree from the layout and then hands its root to bind, or from bind called on a tree
 * that already exists. bind looks up each child by id in a fixed order and passes all of them to
 * the private constructor, so every public field of a returned binding is non-null. If any id is
 * absent, no binding is produced and a NullPointerException naming the first missing id is thrown
 * instead.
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

public final class FengshenFragmentRankSourceInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; each public field refers to a view found beneath
   * it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivAuthor;

  @NonNull
  public final SourceInputView sivBookList;

  @NonNull
  public final SourceInputView sivBookUrl;

  @NonNull
  public final SourceInputView sivCoverUrl;

  @NonNull
  public final SourceInputView sivIntro;

  @NonNull
  public final SourceInputView sivKind;

  @NonNull
  public final SourceInputView sivLastChapter;

  @NonNull
  public final SourceInputView sivName;

  @NonNull
  public final SourceInputView sivUrl;

  @NonNull
  public final SourceInputView sivWordCount;

  /**
   * Private so that bind is the only way to build an instance, which means every lookup and null
   * check has passed before any field is set.
   */
  private FengshenFragmentRankSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivAuthor, @NonNull SourceInputView sivBookList,
      @NonNull SourceInputView sivBookUrl, @NonNull SourceInputView sivCoverUrl,
      @NonNull SourceInputView sivIntro, @NonNull SourceInputView sivKind,
      @NonNull SourceInputView sivLastChapter, @NonNull SourceInputView sivName,
      @NonNull SourceInputView sivUrl, @NonNull SourceInputView sivWordCount) {
    this.rootView = rootView;
    this.sivAuthor = sivAuthor;
    this.sivBookList = sivBookList;
    this.sivBookUrl = sivBookUrl;
    this.sivCoverUrl = sivCoverUrl;
    this.sivIntro = sivIntro;
    this.sivKind = sivKind;
    this.sivLastChapter = sivLastChapter;
    this.sivName = sivName;
    this.sivUrl = sivUrl;
    this.sivWordCount = sivWordCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentRankSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentRankSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root from it;
    // attachToRoot stays false so the returned View is the layout root itself rather than the
    // parent, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fengshen_fragment_rank_source_info, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentRankSourceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each step sets id before searching, so when a check fails, the break leaves id holding the
    // view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.sivAuthor;
      SourceInputView sivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (sivAuthor == null) {
        break missingId;
      }

      id = R.id.sivBookList;
      SourceInputView sivBookList = ViewBindings.findChildViewById(rootView, id);
      if (sivBookList == null) {
        break missingId;
      }

      id = R.id.sivBookUrl;
      SourceInputView sivBookUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivBookUrl == null) {
        break missingId;
      }

      id = R.id.sivCoverUrl;
      SourceInputView sivCoverUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivCoverUrl == null) {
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

      id = R.id.sivLastChapter;
      SourceInputView sivLastChapter = ViewBindings.findChildViewById(rootView, id);
      if (sivLastChapter == null) {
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

      id = R.id.sivWordCount;
      SourceInputView sivWordCount = ViewBindings.findChildViewById(rootView, id);
      if (sivWordCount == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; a root of another type throws a
      // ClassCastException here instead of reaching the NullPointerException below.
      return new FengshenFragmentRankSourceInfoBinding((NestedScrollView) rootView, sivAuthor,
          sivBookList, sivBookUrl, sivCoverUrl, sivIntro, sivKind, sivLastChapter, sivName, sivUrl,
          sivWordCount);
    }
    // Reached only through a break. Example: if sivAuthor through sivLastChapter are found but
    // sivName is not, id still holds R.id.sivName, the message ends with id/sivName, and sivUrl
    // and sivWordCount are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
