/*
 * Binds the book_dialog_select_source layout, which carries the same button, cancel text, item
 * list and title IDs as the film-source binding, plus a horizontal scroll view and two tab rows.
 * inflate builds the tree and passes its root to bind. bind checks seven child IDs in declaration
 * order and either builds the binding or throws a NullPointerException naming the first ID absent.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookDialogSelectSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnSure;

  /**
   * This scroll view and the two tab rows below are only stored; this class adds, clears or
   * scrolls nothing, so filling the tabs is the caller's job.
   */
  @NonNull
  public final HorizontalScrollView hsvType;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LinearLayout llTypeTabs;

  @NonNull
  public final TextView tvCancel;

  /**
   * A RecyclerView despite the tv prefix, found under R.id.tvItems.
   */
  @NonNull
  public final RecyclerView tvItems;

  @NonNull
  public final TextView tvTitle;

  private BookDialogSelectSourceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnSure, @NonNull HorizontalScrollView hsvType,
      @NonNull LinearLayout llTabs, @NonNull LinearLayout llTypeTabs, @NonNull TextView tvCancel,
      @NonNull RecyclerView tvItems, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.hsvType = hsvType;
    this.llTabs = llTabs;
    this.llTypeTabs = llTypeTabs;
    this.tvCancel = tvCancel;
    this.tvItems = tvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogSelectSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogSelectSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which bind needs for
    // its LinearLayout cast; parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.book_dialog_select_source, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogSelectSourceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup must succeed to reach the constructor; any null jumps past the return to the
    // error path.
    missingId: {
      id = R.id.btnSure;
      RoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.hsvType;
      HorizontalScrollView hsvType = ViewBindings.findChildViewById(rootView, id);
      if (hsvType == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.llTypeTabs;
      LinearLayout llTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTypeTabs == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvItems;
      RecyclerView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast, not checked, so a root of another class throws ClassCastException after
      // all seven lookups pass.
      return new BookDialogSelectSourceBinding((LinearLayout) rootView, btnSure, hsvType, llTabs,
          llTypeTabs, tvCancel, tvItems, tvTitle);
    }
    // id is the last ID tried, which after a break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
