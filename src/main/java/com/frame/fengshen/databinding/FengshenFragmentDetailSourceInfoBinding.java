/*
 * Binds a layout rooted in a NestedScrollView with ten SourceInputView children to typed public
 * fields. The two inflate overloads build the tree and pass it to bind, and bind can also take a
 * tree inflated elsewhere. bind looks up each child by id in declaration order. It constructs the
 * object only if all ten are found, and otherwise throws with the resource name of the first child
 * missing. Each field is final and set once in the private constructor.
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
public final class FengshenFragmentDetailSourceInfoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a NestedScrollView, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivAuthor;

  @NonNull
  public final SourceInputView sivBookInfoInit;

  @NonNull
  public final SourceInputView sivCoverUrl;

  @NonNull
  public final SourceInputView sivIntro;

  @NonNull
  public final SourceInputView sivKind;

  @NonNull
  public final SourceInputView sivLastChapter;

  @NonNull
  public final SourceInputView sivLastUpdateTime;

  @NonNull
  public final SourceInputView sivName;

  @NonNull
  public final SourceInputView sivTocUrl;

  @NonNull
  public final SourceInputView sivWordCount;

  /**
   * Only bind calls this, after checking all ten views, so the non-null annotations hold for every
   * instance.
   */
  private FengshenFragmentDetailSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivAuthor, @NonNull SourceInputView sivBookInfoInit,
      @NonNull SourceInputView sivCoverUrl, @NonNull SourceInputView sivIntro,
      @NonNull SourceInputView sivKind, @NonNull SourceInputView sivLastChapter,
      @NonNull SourceInputView sivLastUpdateTime, @NonNull SourceInputView sivName,
      @NonNull SourceInputView sivTocUrl, @NonNull SourceInputView sivWordCount) {
    this.rootView = rootView;
    this.sivAuthor = sivAuthor;
    this.sivBookInfoInit = sivBookInfoInit;
    this.sivCoverUrl = sivCoverUrl;
    this.sivIntro = sivIntro;
    this.sivKind = sivKind;
    this.sivLastChapter = sivLastChapter;
    this.sivLastUpdateTime = sivLastUpdateTime;
    this.sivName = sivName;
    this.sivTocUrl = sivTocUrl;
    this.sivWordCount = sivWordCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentDetailSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentDetailSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the inflated root itself, which is what bind receives; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fengshen_fragment_detail_source_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentDetailSourceInfoBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can name the child that failed.
    int id;
    // A null result breaks out before the return; with sivAuthor through sivLastChapter found and
    // sivLastUpdateTime missing, id ends at sivLastUpdateTime's id and sivName, sivTocUrl and
    // sivWordCount are skipped.
    missingId: {
      id = R.id.sivAuthor;
      SourceInputView sivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (sivAuthor == null) {
        break missingId;
      }

      id = R.id.sivBookInfoInit;
      SourceInputView sivBookInfoInit = ViewBindings.findChildViewById(rootView, id);
      if (sivBookInfoInit == null) {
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

      id = R.id.sivLastUpdateTime;
      SourceInputView sivLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (sivLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.sivName;
      SourceInputView sivName = ViewBindings.findChildViewById(rootView, id);
      if (sivName == null) {
        break missingId;
      }

      id = R.id.sivTocUrl;
      SourceInputView sivTocUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivTocUrl == null) {
        break missingId;
      }

      id = R.id.sivWordCount;
      SourceInputView sivWordCount = ViewBindings.findChildViewById(rootView, id);
      if (sivWordCount == null) {
        break missingId;
      }

      // Reached only when all ten children exist; the cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new FengshenFragmentDetailSourceInfoBinding((NestedScrollView) rootView, sivAuthor,
          sivBookInfoInit, sivCoverUrl, sivIntro, sivKind, sivLastChapter, sivLastUpdateTime,
          sivName, sivTocUrl, sivWordCount);
    }
    // Converts the id into its full resource name, e.g. one ending in "id/sivLastUpdateTime", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
