/*
 * Gives typed access to the fengshen_fragment_source_course layout, whose root is a
 * NestedScrollView holding 25 required TextViews. Both inflate overloads build the tree and pass
 * it to bind. bind finds each TextView by id in a fixed order, then hands all of them to the
 * private constructor. The field names form three groups. The One group has a title plus six
 * Title/Content pairs, 13 views. The Two group has a title plus three pairs, 7 views. The Three
 * group has a title plus two pairs, 5 views. The fields are final and set once.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;

public final class FengshenFragmentSourceCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind, so the layout's top element must be
   * a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields, constructor parameters and lookups all follow alphabetical name order, not the numeric
   * order in the names. Five comes before Four, Four before One, and the Three group before the
   * Two group.
   */
  @NonNull
  public final TextView tvOneChildFiveContent;

  @NonNull
  public final TextView tvOneChildFiveTitle;

  @NonNull
  public final TextView tvOneChildFourContent;

  @NonNull
  public final TextView tvOneChildFourTitle;

  /**
   * Pairs share a prefix that differs only in the Title or Content ending. That makes the two easy
   * to confuse when adding or renaming a pair.
   */
  @NonNull
  public final TextView tvOneChildOneContent;

  @NonNull
  public final TextView tvOneChildOneTitle;

  @NonNull
  public final TextView tvOneChildSixContent;

  @NonNull
  public final TextView tvOneChildSixTitle;

  @NonNull
  public final TextView tvOneChildThreeContent;

  @NonNull
  public final TextView tvOneChildThreeTitle;

  @NonNull
  public final TextView tvOneChildTwoContent;

  @NonNull
  public final TextView tvOneChildTwoTitle;

  /**
   * Comes after the twelve One child fields, since in alphabetical order OneChild sorts before
   * OneTitle.
   */
  @NonNull
  public final TextView tvOneTitle;

  @NonNull
  public final TextView tvThreeChildOneContent;

  @NonNull
  public final TextView tvThreeChildOneTitle;

  @NonNull
  public final TextView tvThreeChildTwoContent;

  @NonNull
  public final TextView tvThreeChildTwoTitle;

  /**
   * Last of the five Three group fields, the same way tvOneTitle ends its group.
   */
  @NonNull
  public final TextView tvThreeTitle;

  @NonNull
  public final TextView tvTwoChildOneContent;

  @NonNull
  public final TextView tvTwoChildOneTitle;

  @NonNull
  public final TextView tvTwoChildThreeContent;

  @NonNull
  public final TextView tvTwoChildThreeTitle;

  @NonNull
  public final TextView tvTwoChildTwoContent;

  @NonNull
  public final TextView tvTwoChildTwoTitle;

  /**
   * Last field and last lookup in bind, the 25th.
   */
  @NonNull
  public final TextView tvTwoTitle;

  /**
   * Every one of the 25 parameters is a TextView, so the compiler cannot catch a swapped argument.
   * Adding a view means a field, a parameter, an assignment, a lookup and an argument, each at the
   * same position in name order.
   */
  private FengshenFragmentSourceCourseBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvOneChildFiveContent, @NonNull TextView tvOneChildFiveTitle,
      @NonNull TextView tvOneChildFourContent, @NonNull TextView tvOneChildFourTitle,
      @NonNull TextView tvOneChildOneContent, @NonNull TextView tvOneChildOneTitle,
      @NonNull TextView tvOneChildSixContent, @NonNull TextView tvOneChildSixTitle,
      @NonNull TextView tvOneChildThreeContent, @NonNull TextView tvOneChildThreeTitle,
      @NonNull TextView tvOneChildTwoContent, @NonNull TextView tvOneChildTwoTitle,
      @NonNull TextView tvOneTitle, @NonNull TextView tvThreeChildOneContent,
      @NonNull TextView tvThreeChildOneTitle, @NonNull TextView tvThreeChildTwoContent,
      @NonNull TextView tvThreeChildTwoTitle, @NonNull TextView tvThreeTitle,
      @NonNull TextView tvTwoChildOneContent, @NonNull TextView tvTwoChildOneTitle,
      @NonNull TextView tvTwoChildThreeContent, @NonNull TextView tvTwoChildThreeTitle,
      @NonNull TextView tvTwoChildTwoContent, @NonNull TextView tvTwoChildTwoTitle,
      @NonNull TextView tvTwoTitle) {
    // Each assignment copies the parameter of the same name. A mismatched name here would silently
    // bind a field to another view.
    this.rootView = rootView;
    this.tvOneChildFiveContent = tvOneChildFiveContent;
    this.tvOneChildFiveTitle = tvOneChildFiveTitle;
    this.tvOneChildFourContent = tvOneChildFourContent;
    this.tvOneChildFourTitle = tvOneChildFourTitle;
    this.tvOneChildOneContent = tvOneChildOneContent;
    this.tvOneChildOneTitle = tvOneChildOneTitle;
    this.tvOneChildSixContent = tvOneChildSixContent;
    this.tvOneChildSixTitle = tvOneChildSixTitle;
    this.tvOneChildThreeContent = tvOneChildThreeContent;
    this.tvOneChildThreeTitle = tvOneChildThreeTitle;
    this.tvOneChildTwoContent = tvOneChildTwoContent;
    this.tvOneChildTwoTitle = tvOneChildTwoTitle;
    this.tvOneTitle = tvOneTitle;
    this.tvThreeChildOneContent = tvThreeChildOneContent;
    this.tvThreeChildOneTitle = tvThreeChildOneTitle;
    this.tvThreeChildTwoContent = tvThreeChildTwoContent;
    this.tvThreeChildTwoTitle = tvThreeChildTwoTitle;
    this.tvThreeTitle = tvThreeTitle;
    this.tvTwoChildOneContent = tvTwoChildOneContent;
    this.tvTwoChildOneTitle = tvTwoChildOneTitle;
    this.tvTwoChildThreeContent = tvTwoChildThreeContent;
    this.tvTwoChildThreeTitle = tvTwoChildThreeTitle;
    this.tvTwoChildTwoContent = tvTwoChildTwoContent;
    this.tvTwoChildTwoTitle = tvTwoChildTwoTitle;
    this.tvTwoTitle = tvTwoTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentSourceCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the scroll view itself and not parent; a
    // non-null parent still supplies its layout params. With attachToParent true, parent must not
    // be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fengshen_fragment_source_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceCourseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // First of 25 lookups. A missing tvOneChildFiveContent ends bind here, before any later view
      // is checked, so at most one missing id is reported per call.
      id = R.id.tvOneChildFiveContent;
      TextView tvOneChildFiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildFiveContent == null) {
        break missingId;
      }

      id = R.id.tvOneChildFiveTitle;
      TextView tvOneChildFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildFiveTitle == null) {
        break missingId;
      }

      id = R.id.tvOneChildFourContent;
      TextView tvOneChildFourContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildFourContent == null) {
        break missingId;
      }

      id = R.id.tvOneChildFourTitle;
      TextView tvOneChildFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildFourTitle == null) {
        break missingId;
      }

      id = R.id.tvOneChildOneContent;
      TextView tvOneChildOneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildOneContent == null) {
        break missingId;
      }

      id = R.id.tvOneChildOneTitle;
      TextView tvOneChildOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildOneTitle == null) {
        break missingId;
      }

      id = R.id.tvOneChildSixContent;
      TextView tvOneChildSixContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildSixContent == null) {
        break missingId;
      }

      id = R.id.tvOneChildSixTitle;
      TextView tvOneChildSixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildSixTitle == null) {
        break missingId;
      }

      id = R.id.tvOneChildThreeContent;
      TextView tvOneChildThreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildThreeContent == null) {
        break missingId;
      }

      id = R.id.tvOneChildThreeTitle;
      TextView tvOneChildThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildThreeTitle == null) {
        break missingId;
      }

      id = R.id.tvOneChildTwoContent;
      TextView tvOneChildTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildTwoContent == null) {
        break missingId;
      }

      id = R.id.tvOneChildTwoTitle;
      TextView tvOneChildTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneChildTwoTitle == null) {
        break missingId;
      }

      // Lookup 13 of 25. It ends the One group, so a failure after this point names a Three or Two
      // view.
      id = R.id.tvOneTitle;
      TextView tvOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTitle == null) {
        break missingId;
      }

      // Lookups 14 to 18 cover the Three group. If only tvThreeTitle were missing, 17 lookups
      // would pass and id would hold R.id.tvThreeTitle when the block is left.
      id = R.id.tvThreeChildOneContent;
      TextView tvThreeChildOneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeChildOneContent == null) {
        break missingId;
      }

      id = R.id.tvThreeChildOneTitle;
      TextView tvThreeChildOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeChildOneTitle == null) {
        break missingId;
      }

      id = R.id.tvThreeChildTwoContent;
      TextView tvThreeChildTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeChildTwoContent == null) {
        break missingId;
      }

      id = R.id.tvThreeChildTwoTitle;
      TextView tvThreeChildTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeChildTwoTitle == null) {
        break missingId;
      }

      id = R.id.tvThreeTitle;
      TextView tvThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTitle == null) {
        break missingId;
      }

      // Lookups 19 to 25 cover the Two group, which comes last because Tw sorts after Th.
      id = R.id.tvTwoChildOneContent;
      TextView tvTwoChildOneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoChildOneContent == null) {
        break missingId;
      }

      id = R.id.tvTwoChildOneTitle;
      TextView tvTwoChildOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoChildOneTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoChildThreeContent;
      TextView tvTwoChildThreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoChildThreeContent == null) {
        break missingId;
      }

      id = R.id.tvTwoChildThreeTitle;
      TextView tvTwoChildThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoChildThreeTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoChildTwoContent;
      TextView tvTwoChildTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoChildTwoContent == null) {
        break missingId;
      }

      id = R.id.tvTwoChildTwoTitle;
      TextView tvTwoChildTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoChildTwoTitle == null) {
        break missingId;
      }

      // The final check. Reaching the constructor call below means all 25 lookups returned a view.
      id = R.id.tvTwoTitle;
      TextView tvTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoTitle == null) {
        break missingId;
      }

      // The arguments must keep the parameter order. The cast to NestedScrollView throws
      // ClassCastException if the root has another type, even though every lookup passed.
      return new FengshenFragmentSourceCourseBinding((NestedScrollView) rootView,
          tvOneChildFiveContent, tvOneChildFiveTitle, tvOneChildFourContent, tvOneChildFourTitle,
          tvOneChildOneContent, tvOneChildOneTitle, tvOneChildSixContent, tvOneChildSixTitle,
          tvOneChildThreeContent, tvOneChildThreeTitle, tvOneChildTwoContent, tvOneChildTwoTitle,
          tvOneTitle, tvThreeChildOneContent, tvThreeChildOneTitle, tvThreeChildTwoContent,
          tvThreeChildTwoTitle, tvThreeTitle, tvTwoChildOneContent, tvTwoChildOneTitle,
          tvTwoChildThreeContent, tvTwoChildThreeTitle, tvTwoChildTwoContent, tvTwoChildTwoTitle,
          tvTwoTitle);
    }
    // id still holds the failed lookup's id, so the message names that single view in
    // package:type/entry form. The NullPointerException flags a layout that lacks the id, not a
    // null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
