/*
 * Binds a page-style dialog layout whose FrameLayout root holds a LinearLayout, a round button and
 * five RecyclerViews. The inflate overloads load the layout and send its root to bind. bind
 * fetches each child by id in a fixed order and returns a binding only when none is missing. The
 * first child that cannot be found makes bind throw with its resource name, so each field of a
 * returned binding is non-null.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookDialogBookPageStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RoundButton rbAddPageStyle;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvCunSeBg;

  @NonNull
  public final RecyclerView rvFontList;

  @NonNull
  public final RecyclerView rvMyPageStyle;

  @NonNull
  public final RecyclerView rvWenLiBg;

  /**
   * Private; bind is the single place that constructs the binding, after checking each of the
   * seven children.
   */
  private BookDialogBookPageStyleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RoundButton rbAddPageStyle,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvCunSeBg, @NonNull RecyclerView rvFontList,
      @NonNull RecyclerView rvMyPageStyle, @NonNull RecyclerView rvWenLiBg) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rbAddPageStyle = rbAddPageStyle;
    this.rvBg = rvBg;
    this.rvCunSeBg = rvCunSeBg;
    this.rvFontList = rvFontList;
    this.rvMyPageStyle = rvMyPageStyle;
    this.rvWenLiBg = rvWenLiBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogBookPageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's root element stay unapplied until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogBookPageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is deferred so the
    // inflated root itself is what bind receives.
    View root = inflater.inflate(R.layout.book_dialog_book_page_style, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogBookPageStyleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: with llContent, rbAddPageStyle and rvBg present but
      // rvCunSeBg missing, id holds R.id.rvCunSeBg at the break, and the three remaining lists are
      // not looked up.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rbAddPageStyle;
      RoundButton rbAddPageStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbAddPageStyle == null) {
        break missingId;
      }

      id = R.id.rvBg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rvCunSeBg;
      RecyclerView rvCunSeBg = ViewBindings.findChildViewById(rootView, id);
      if (rvCunSeBg == null) {
        break missingId;
      }

      id = R.id.rvFontList;
      RecyclerView rvFontList = ViewBindings.findChildViewById(rootView, id);
      if (rvFontList == null) {
        break missingId;
      }

      id = R.id.rvMyPageStyle;
      RecyclerView rvMyPageStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPageStyle == null) {
        break missingId;
      }

      id = R.id.rvWenLiBg;
      RecyclerView rvWenLiBg = ViewBindings.findChildViewById(rootView, id);
      if (rvWenLiBg == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout, after all seven lookups have
      // passed.
      return new BookDialogBookPageStyleBinding((FrameLayout) rootView, llContent, rbAddPageStyle,
          rvBg, rvCunSeBg, rvFontList, rvMyPageStyle, rvWenLiBg);
    }
    // Reached only through a break; it turns the last id tried, the one that failed, into a
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
