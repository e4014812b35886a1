/*
 * Holds typed references to a NestedScrollView-rooted form layout with eight SourceInputView
 * children. Either inflate overload builds the tree and passes it to bind, which finds the
 * children by id one by one and constructs the binding only when all eight are present. If any is
 * absent, bind throws a NullPointerException naming the first missing id in lookup order, so each
 * id listed here must exist in the layout.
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

public final class FengshenFragmentBaseSourceInfoBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, while the eight input views are public final
   * fields set once in the constructor.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivBookUrl;

  @NonNull
  public final SourceInputView sivHeader;

  @NonNull
  public final SourceInputView sivName;

  @NonNull
  public final SourceInputView sivSourceComment;

  @NonNull
  public final SourceInputView sivSourceGroup;

  @NonNull
  public final SourceInputView sivSourceLoginUrl;

  @NonNull
  public final SourceInputView sivSourceType;

  @NonNull
  public final SourceInputView sivSourceUrl;

  /**
   * Called only from bind with views already checked for null; the argument order matches the
   * order of the lookups.
   */
  private FengshenFragmentBaseSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivBookUrl, @NonNull SourceInputView sivHeader,
      @NonNull SourceInputView sivName, @NonNull SourceInputView sivSourceComment,
      @NonNull SourceInputView sivSourceGroup, @NonNull SourceInputView sivSourceLoginUrl,
      @NonNull SourceInputView sivSourceType, @NonNull SourceInputView sivSourceUrl) {
    this.rootView = rootView;
    this.sivBookUrl = sivBookUrl;
    this.sivHeader = sivHeader;
    this.sivName = sivName;
    this.sivSourceComment = sivSourceComment;
    this.sivSourceGroup = sivSourceGroup;
    this.sivSourceLoginUrl = sivSourceLoginUrl;
    this.sivSourceType = sivSourceType;
    this.sivSourceUrl = sivSourceUrl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params, which need a container to be
   * generated, are not created.
   */
  @NonNull
  public static FengshenFragmentBaseSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false so it only shapes layout params. addView
   * then attaches the view when asked, and a null parent with attachToParent true throws.
   */
  @NonNull
  public static FengshenFragmentBaseSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_base_source_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentBaseSourceInfoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break leaves it set to the lookup that returned
    // null. For example, if only sivSourceGroup is missing, the first four lookups pass and the
    // exception names sivSourceGroup.
    int id;
    missingId: {
      id = R.id.sivBookUrl;
      SourceInputView sivBookUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivBookUrl == null) {
        break missingId;
      }

      id = R.id.sivHeader;
      SourceInputView sivHeader = ViewBindings.findChildViewById(rootView, id);
      if (sivHeader == null) {
        break missingId;
      }

      id = R.id.sivName;
      SourceInputView sivName = ViewBindings.findChildViewById(rootView, id);
      if (sivName == null) {
        break missingId;
      }

      id = R.id.sivSourceComment;
      SourceInputView sivSourceComment = ViewBindings.findChildViewById(rootView, id);
      if (sivSourceComment == null) {
        break missingId;
      }

      id = R.id.sivSourceGroup;
      SourceInputView sivSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (sivSourceGroup == null) {
        break missingId;
      }

      id = R.id.sivSourceLoginUrl;
      SourceInputView sivSourceLoginUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivSourceLoginUrl == null) {
        break missingId;
      }

      id = R.id.sivSourceType;
      SourceInputView sivSourceType = ViewBindings.findChildViewById(rootView, id);
      if (sivSourceType == null) {
        break missingId;
      }

      id = R.id.sivSourceUrl;
      SourceInputView sivSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivSourceUrl == null) {
        break missingId;
      }

      return new FengshenFragmentBaseSourceInfoBinding((NestedScrollView) rootView, sivBookUrl,
          sivHeader, sivName, sivSourceComment, sivSourceGroup, sivSourceLoginUrl, sivSourceType,
          sivSourceUrl);
    }
    // getResourceName resolves the int id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
