/*
 * Wraps the views of one inflated layout so callers reach them as typed final fields instead of
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads or
 * hands an existing root to bind. Both paths end in bind, which looks up all sixteen child views
 * by id, stops at the first that is absent and throws, and otherwise builds the instance through
 * the private constructor. The root must be a FrameLayout because bind casts it. Once built, the
 * object holds only these references and does not query the hierarchy again.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.jaredrummler.android.colorpicker2.ColorEditText;
import com.jaredrummler.android.colorpicker2.ColorPanelView;
import com.jaredrummler.android.colorpicker2.ColorPickerView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Interface class for a View Binding object associated with a single layout file. */
public final class BookDialogFontColorPickerBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, handed out through getRoot; it is private, so the ViewBinding
   * contract is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is assigned once in the constructor, from a lookup that bind has
   * already found non-null.
   */
  @NonNull
  public final CircleImageView civEight;

  @NonNull
  public final CircleImageView civFive;

  @NonNull
  public final CircleImageView civFour;

  @NonNull
  public final CircleImageView civNine;

  @NonNull
  public final CircleImageView civOne;

  @NonNull
  public final CircleImageView civSeven;

  @NonNull
  public final CircleImageView civSix;

  @NonNull
  public final CircleImageView civTen;

  @NonNull
  public final CircleImageView civThree;

  @NonNull
  public final CircleImageView civTwo;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final ColorEditText etColorText;

  @NonNull
  public final ColorPanelView newColorPanel;

  @NonNull
  public final ColorPanelView oldColorPanel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through bind, which ensures none of the arguments is null.
   */
  private BookDialogFontColorPickerBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civEight, @NonNull CircleImageView civFive,
      @NonNull CircleImageView civFour, @NonNull CircleImageView civNine,
      @NonNull CircleImageView civOne, @NonNull CircleImageView civSeven,
      @NonNull CircleImageView civSix, @NonNull CircleImageView civTen,
      @NonNull CircleImageView civThree, @NonNull CircleImageView civTwo,
      @NonNull ColorPickerView colorPicker, @NonNull ColorEditText etColorText,
      @NonNull ColorPanelView newColorPanel, @NonNull ColorPanelView oldColorPanel,
      @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civEight = civEight;
    this.civFive = civFive;
    this.civFour = civFour;
    this.civNine = civNine;
    this.civOne = civOne;
    this.civSeven = civSeven;
    this.civSix = civSix;
    this.civTen = civTen;
    this.civThree = civThree;
    this.civTwo = civTwo;
    this.colorPicker = colorPicker;
    this.etColorText = etColorText;
    this.newColorPanel = newColorPanel;
    this.oldColorPanel = oldColorPanel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was given to bind, without another lookup.
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to generate layout parameters for the
   * root, and the root comes back detached.
   */
  @NonNull
  public static BookDialogFontColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogFontColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; parent only supplies layout parameters here.
    // Attaching by hand below keeps the returned View the inflated layout rather than parent,
    // which inflate would return if it attached.
    View root = inflater.inflate(R.layout.book_dialog_font_color_picker, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as a root supplied from outside.
    return bind(root);
  }

  /**
   * Works on any root that is already inflated. Ids are looked up in the fixed order below, so
   * with two views absent the exception names the earlier one: if both civFive and tvOk are
   * missing, it reports civFive.
   */
  @NonNull
  public static BookDialogFontColorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break leaves the block it still holds the
      // id that failed.
      id = R.id.civEight;
      CircleImageView civEight = ViewBindings.findChildViewById(rootView, id);
      if (civEight == null) {
        break missingId;
      }

      id = R.id.civFive;
      CircleImageView civFive = ViewBindings.findChildViewById(rootView, id);
      if (civFive == null) {
        break missingId;
      }

      id = R.id.civFour;
      CircleImageView civFour = ViewBindings.findChildViewById(rootView, id);
      if (civFour == null) {
        break missingId;
      }

      id = R.id.civNine;
      CircleImageView civNine = ViewBindings.findChildViewById(rootView, id);
      if (civNine == null) {
        break missingId;
      }

      id = R.id.civOne;
      CircleImageView civOne = ViewBindings.findChildViewById(rootView, id);
      if (civOne == null) {
        break missingId;
      }

      id = R.id.civSeven;
      CircleImageView civSeven = ViewBindings.findChildViewById(rootView, id);
      if (civSeven == null) {
        break missingId;
      }

      id = R.id.civSix;
      CircleImageView civSix = ViewBindings.findChildViewById(rootView, id);
      if (civSix == null) {
        break missingId;
      }

      id = R.id.civTen;
      CircleImageView civTen = ViewBindings.findChildViewById(rootView, id);
      if (civTen == null) {
        break missingId;
      }

      id = R.id.civThree;
      CircleImageView civThree = ViewBindings.findChildViewById(rootView, id);
      if (civThree == null) {
        break missingId;
      }

      id = R.id.civTwo;
      CircleImageView civTwo = ViewBindings.findChildViewById(rootView, id);
      if (civTwo == null) {
        break missingId;
      }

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

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new BookDialogFontColorPickerBinding((FrameLayout) rootView, civEight, civFive,
          civFour, civNine, civOne, civSeven, civSix, civTen, civThree, civTwo, colorPicker,
          etColorText, newColorPanel, oldColorPanel, tvOk, tvTitle);
    }
    // Runs only after a break; it turns the numeric id into its package:type/name resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore fails at bind time, not later at the first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
