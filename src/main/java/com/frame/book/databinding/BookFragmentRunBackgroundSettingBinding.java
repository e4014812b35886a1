/*
 * Binds the book_fragment_run_background_setting layout: a LinearLayout root holding a
 * RoundButton, a DslTabLayout and a ViewPager2, each required. inflate builds the tree and hands
 * its root to bind. bind finds the three views by ID in that order and returns a binding that
 * holds them, or throws naming the first one it could not find.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookFragmentRunBackgroundSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three public view fields are final and assigned only by the constructor, from views found
   * under rootView.
   */
  @NonNull
  public final RoundButton rbOpen;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private; only bind calls it, after all three lookups have succeeded.
   */
  private BookFragmentRunBackgroundSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton rbOpen, @NonNull DslTabLayout tabLayout,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.rbOpen = rbOpen;
    this.tabLayout = tabLayout;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the view is unattached, and its root layout_ attributes are unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root and not parent.
    // Attaching through addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.book_fragment_run_background_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // rbOpen is checked first, so if it and viewPage2 are both missing, only rbOpen appears in
      // the message.
      id = R.id.rbOpen;
      RoundButton rbOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new BookFragmentRunBackgroundSettingBinding((LinearLayout) rootView, rbOpen, tabLayout,
          viewPage2);
    }
    // id holds the failing ID, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
