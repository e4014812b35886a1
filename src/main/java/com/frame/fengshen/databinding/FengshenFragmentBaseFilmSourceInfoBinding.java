/*
 * Holds typed references to a NestedScrollView-rooted layout and three SourceInputView children:
 * sivHeader, sivName and sivSourceUrl. inflate creates the tree and passes it to bind, which looks
 * each child up by id. A binding is returned only when all three exist; otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing id.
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

public final class FengshenFragmentBaseFilmSourceInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SourceInputView sivHeader;

  @NonNull
  public final SourceInputView sivName;

  @NonNull
  public final SourceInputView sivSourceUrl;

  private FengshenFragmentBaseFilmSourceInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull SourceInputView sivHeader, @NonNull SourceInputView sivName,
      @NonNull SourceInputView sivSourceUrl) {
    this.rootView = rootView;
    this.sivHeader = sivHeader;
    this.sivName = sivName;
    this.sivSourceUrl = sivSourceUrl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static FengshenFragmentBaseFilmSourceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches to the parent, not the inflater, and throws a NullPointerException if
   * attachToParent is true while parent is null.
   */
  @NonNull
  public static FengshenFragmentBaseFilmSourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_base_film_source_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentBaseFilmSourceInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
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

      id = R.id.sivSourceUrl;
      SourceInputView sivSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (sivSourceUrl == null) {
        break missingId;
      }

      // Because the root is cast after all lookups, a wrong root type surfaces as
      // ClassCastException only once the children are found.
      return new FengshenFragmentBaseFilmSourceInfoBinding((NestedScrollView) rootView, sivHeader,
          sivName, sivSourceUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
