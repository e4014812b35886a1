/*
 * Wraps an inflated dialog layout whose FrameLayout root holds a color picker view, a color text
 * field, two color panels, a RecyclerView and two TextViews, and keeps each as a final field so
 * callers reach them without repeated lookups. Both inflate overloads load the layout and pass its
 * root to bind. bind resolves every child by id and builds the instance only when all seven are
 * found. bind can also be called directly on a root inflated elsewhere.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.jaredrummler.android.colorpicker2.ColorEditText;
import com.jaredrummler.android.colorpicker2.ColorPanelView;
import com.jaredrummler.android.colorpicker2.ColorPickerView;

public final class BookDialogBackgroundColorPickerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final ColorEditText etColorText;

  @NonNull
  public final ColorPanelView newColorPanel;

  @NonNull
  public final ColorPanelView oldColorPanel;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every child view has been found non-null.
   */
  private BookDialogBackgroundColorPickerBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPickerView colorPicker, @NonNull ColorEditText etColorText,
      @NonNull ColorPanelView newColorPanel, @NonNull ColorPanelView oldColorPanel,
      @NonNull RecyclerView rvItems, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.etColorText = etColorText;
    this.newColorPanel = newColorPanel;
    this.oldColorPanel = oldColorPanel;
    this.rvItems = rvItems;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root element are not turned into layout
   * params until the caller adds the view to a container.
   */
  @NonNull
  public static BookDialogBackgroundColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogBackgroundColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params
    // while the call still returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.book_dialog_background_color_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogBackgroundColorPickerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first miss ends the search: if colorPicker is found
      // but etColorText is not, id still holds R.id.etColorText at the break, so the error names
      // that view and no later one.
      id = R.id.colorPicker;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.etColorText;
      ColorEditText etColorText = ViewBindings.findChildViewById(rootView, id);
      if (etColorText == null) {
        break missingId;
      }

      id = R.id.newColorPanel;
      ColorPanelView newColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (newColorPanel == null) {
        break missingId;
      }

      id = R.id.oldColorPanel;
      ColorPanelView oldColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (oldColorPanel == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new BookDialogBackgroundColorPickerBinding((FrameLayout) rootView, colorPicker,
          etColorText, newColorPanel, oldColorPanel, rvItems, tvOk, tvTitle);
    }
    // Reached only through a break, with id naming the first missing view; getResourceName turns
    // the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
