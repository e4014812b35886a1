/*
 * Binds a layout whose NestedScrollView root holds six SourceInputView children to public final
 * fields. The inflate overloads build the tree from the layout and hand it to bind. bind looks up
 * each child in the order the fields are declared, then constructs the object, or throws if a
 * child is missing. Since every field is final and set once, a binding always refers to the views
 * of the one tree it was built from.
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
 * 正文信息
 */
public final class FengshenFragmentContentSourceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as NestedScrollView so callers can use scroll methods without
   * casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivContent;

  @NonNull
  public final SourceInputView sivImageStyle;

  @NonNull
  public final SourceInputView sivNextContentUrl;

  @NonNull
  public final SourceInputView sivReplaceRegex;

  @NonNull
  public final SourceInputView sivSourceRegex;

  @NonNull
  public final SourceInputView sivWebViewJs;

  /**
   * Reachable only through bind, so every view passed here has already passed a null check.
   */
  private FengshenFragmentContentSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivContent, @NonNull SourceInputView sivImageStyle,
      @NonNull SourceInputView sivNextContentUrl, @NonNull SourceInputView sivReplaceRegex,
      @NonNull SourceInputView sivSourceRegex, @NonNull SourceInputView sivWebViewJs) {
    this.rootView = rootView;
    this.sivContent = sivContent;
    this.sivImageStyle = sivImageStyle;
    this.sivNextContentUrl = sivNextContentUrl;
    this.sivReplaceRegex = sivReplaceRegex;
    this.sivSourceRegex = sivSourceRegex;
    this.sivWebViewJs = sivWebViewJs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentContentSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentContentSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the new root itself, which bind requires, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fengshen_fragment_content_source_info, parent, false);
    // Attaching needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentContentSourceInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path reports the id of the child that failed.
    int id;
    // A null from any lookup breaks to the error path below; with the first three found and
    // sivReplaceRegex missing, id stays at sivReplaceRegex's id and the last two lookups never
    // run.
    missingId: {
      id = R.id.sivContent;
      SourceInputView sivContent = ViewBindings.findChildViewById(rootView, id);
      if (sivContent == null) {
        break missingId;
      }

      id = R.id.sivImageStyle;
      SourceInputView sivImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (sivImageStyle == null) {
        break missingId;
      }

      id = R.id.sivNextContentUrl;
      SourceInputView sivNextContentUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivNextContentUrl == null) {
        break missingId;
      }

      id = R.id.sivReplaceRegex;
      SourceInputView sivReplaceRegex = ViewBindings.findChildViewById(rootView, id);
      if (sivReplaceRegex == null) {
        break missingId;
      }

      id = R.id.sivSourceRegex;
      SourceInputView sivSourceRegex = ViewBindings.findChildViewById(rootView, id);
      if (sivSourceRegex == null) {
        break missingId;
      }

      id = R.id.sivWebViewJs;
      SourceInputView sivWebViewJs = ViewBindings.findChildViewById(rootView, id);
      if (sivWebViewJs == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a NestedScrollView would
      // throw ClassCastException at this cast.
      return new FengshenFragmentContentSourceInfoBinding((NestedScrollView) rootView, sivContent,
          sivImageStyle, sivNextContentUrl, sivReplaceRegex, sivSourceRegex, sivWebViewJs);
    }
    // Turns the id into its full resource name, e.g. one ending in "id/sivReplaceRegex", so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
