/*
 * Binds five required children of a layout whose root is a LinearLayout: another LinearLayout, a
 * SwitcherX, an ImageView and two TextViews. The inflate overloads only inflate, and attach if
 * asked, before handing the root to bind. bind resolves each id in turn and builds the binding
 * once all five exist. A missing id ends the lookups at once with a NullPointerException that
 * carries that id's resource name.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;
import com.frame.book.R;

/** Interface class for a View Binding object associated with a single layout file. */
public final class BookDialogImageReaderSettingMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPageStyle;

  @NonNull
  public final SwitcherX switchShowBottomActionBar;

  /**
   * Typed as ImageView, so the view under this id must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvShowBottomAction;

  @NonNull
  public final TextView tvTitle;

  private BookDialogImageReaderSettingMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPageStyle, @NonNull SwitcherX switchShowBottomActionBar,
      @NonNull ImageView tvClose, @NonNull TextView tvShowBottomAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llPageStyle = llPageStyle;
    this.switchShowBottomActionBar = switchShowBottomActionBar;
    this.tvClose = tvClose;
    this.tvShowBottomAction = tvShowBottomAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogImageReaderSettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogImageReaderSettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below, so the method returns
    // the inflated root rather than parent.
    View root = inflater.inflate(R.layout.book_dialog_image_reader_setting_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogImageReaderSettingMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, starting with llPageStyle; the first null breaks out with id
      // still set to the failing id.
      id = R.id.llPageStyle;
      LinearLayout llPageStyle = ViewBindings.findChildViewById(rootView, id);
      if (llPageStyle == null) {
        break missingId;
      }

      id = R.id.switchShowBottomActionBar;
      SwitcherX switchShowBottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (switchShowBottomActionBar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvShowBottomAction;
      TextView tvShowBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBottomAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type fails this cast.
      return new BookDialogImageReaderSettingMoreBinding((LinearLayout) rootView, llPageStyle,
          switchShowBottomActionBar, tvClose, tvShowBottomAction, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
