/*
 * Binds a layout rooted in a NestedScrollView with six SourceInputView children to typed fields,
 * so callers reach each input without their own lookups. Both inflate overloads create the view
 * tree and pass it to bind. bind finds each child by id in a fixed order and builds the object
 * through the private constructor, and it can also be called directly on a tree that is already
 * inflated. If any child is absent, no object is made and an exception names the first id that was
 * not found.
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
 * 章节信息
 */
public final class FengshenFragmentChapterSourceInfoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as the concrete NestedScrollView type, so callers get the
   * scroll container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivChapterList;

  @NonNull
  public final SourceInputView sivChapterName;

  @NonNull
  public final SourceInputView sivChapterUrl;

  @NonNull
  public final SourceInputView sivLastUpdateTime;

  @NonNull
  public final SourceInputView sivNextTocUrl;

  @NonNull
  public final SourceInputView sivVip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FengshenFragmentChapterSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivChapterList, @NonNull SourceInputView sivChapterName,
      @NonNull SourceInputView sivChapterUrl, @NonNull SourceInputView sivLastUpdateTime,
      @NonNull SourceInputView sivNextTocUrl, @NonNull SourceInputView sivVip) {
    this.rootView = rootView;
    this.sivChapterList = sivChapterList;
    this.sivChapterName = sivChapterName;
    this.sivChapterUrl = sivChapterUrl;
    this.sivLastUpdateTime = sivLastUpdateTime;
    this.sivNextTocUrl = sivNextTocUrl;
    this.sivVip = sivVip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentChapterSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is attached
    // nowhere, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentChapterSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root rather than the parent, and
    // bind needs that root; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fengshen_fragment_chapter_source_info, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentChapterSourceInfoBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it identifies exactly the child that was missing.
    int id;
    // Each null lookup breaks out of this block and skips the return; with sivChapterList and
    // sivChapterName present but sivChapterUrl absent, id is left at sivChapterUrl's id and the
    // last three are never looked up.
    missingId: {
      id = R.id.sivChapterList;
      SourceInputView sivChapterList = ViewBindings.findChildViewById(rootView, id);
      if (sivChapterList == null) {
        break missingId;
      }

      id = R.id.sivChapterName;
      SourceInputView sivChapterName = ViewBindings.findChildViewById(rootView, id);
      if (sivChapterName == null) {
        break missingId;
      }

      id = R.id.sivChapterUrl;
      SourceInputView sivChapterUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivChapterUrl == null) {
        break missingId;
      }

      id = R.id.sivLastUpdateTime;
      SourceInputView sivLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (sivLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.sivNextTocUrl;
      SourceInputView sivNextTocUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivNextTocUrl == null) {
        break missingId;
      }

      id = R.id.sivVip;
      SourceInputView sivVip = ViewBindings.findChildViewById(rootView, id);
      if (sivVip == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root that is not a NestedScrollView
      // throws ClassCastException here instead.
      return new FengshenFragmentChapterSourceInfoBinding((NestedScrollView) rootView,
          sivChapterList, sivChapterName, sivChapterUrl, sivLastUpdateTime, sivNextTocUrl, sivVip);
    }
    // Converts the numeric id into its "package:id/entry" name, which ends in "id/sivChapterUrl"
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
