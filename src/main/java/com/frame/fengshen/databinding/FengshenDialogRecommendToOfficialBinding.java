/*
 * Holds typed references to a CardView-rooted layout and fifteen of its child views: an EditText,
 * six LinearLayouts, two RoundButtons, a SuperSwitcher and five TextViews. Either inflate overload
 * creates the view tree and passes it to bind. bind finds each child by id, and only when every
 * one is found does it cast the root and call the private constructor. A layout lacking any of
 * these ids makes bind throw a NullPointerException naming the first missing id, so the layout and
 * this class must change together.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;
import com.frame.plank.widget.SuperSwitcher;

public final class FengshenDialogRecommendToOfficialBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; the public fields below
   * are its descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etHelpPasswd;

  @NonNull
  public final LinearLayout llPayCustom;

  @NonNull
  public final LinearLayout llPayDiy;

  @NonNull
  public final LinearLayout llPayFive;

  @NonNull
  public final LinearLayout llPayTen;

  @NonNull
  public final LinearLayout llPayTwo;

  @NonNull
  public final LinearLayout llPayZero;

  @NonNull
  public final RoundButton rbCancel;

  @NonNull
  public final RoundButton rbConfirm;

  @NonNull
  public final SuperSwitcher switchHelp;

  @NonNull
  public final TextView tvPayCustom;

  @NonNull
  public final TextView tvPayFive;

  @NonNull
  public final TextView tvPayTen;

  @NonNull
  public final TextView tvPayTwo;

  @NonNull
  public final TextView tvPayZero;

  private FengshenDialogRecommendToOfficialBinding(@NonNull CardView rootView,
      @NonNull EditText etHelpPasswd, @NonNull LinearLayout llPayCustom,
      @NonNull LinearLayout llPayDiy, @NonNull LinearLayout llPayFive,
      @NonNull LinearLayout llPayTen, @NonNull LinearLayout llPayTwo,
      @NonNull LinearLayout llPayZero, @NonNull RoundButton rbCancel,
      @NonNull RoundButton rbConfirm, @NonNull SuperSwitcher switchHelp,
      @NonNull TextView tvPayCustom, @NonNull TextView tvPayFive, @NonNull TextView tvPayTen,
      @NonNull TextView tvPayTwo, @NonNull TextView tvPayZero) {
    this.rootView = rootView;
    this.etHelpPasswd = etHelpPasswd;
    this.llPayCustom = llPayCustom;
    this.llPayDiy = llPayDiy;
    this.llPayFive = llPayFive;
    this.llPayTen = llPayTen;
    this.llPayTwo = llPayTwo;
    this.llPayZero = llPayZero;
    this.rbCancel = rbCancel;
    this.rbConfirm = rbConfirm;
    this.switchHelp = switchHelp;
    this.tvPayCustom = tvPayCustom;
    this.tvPayFive = tvPayFive;
    this.tvPayTen = tvPayTen;
    this.tvPayTwo = tvPayTwo;
    this.tvPayZero = tvPayZero;
  }

  /**
   * Returns the CardView type rather than a plain View, so callers get the card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FengshenDialogRecommendToOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, with attachment always false
   * there; addView attaches afterwards, so bind sees the same root either way. With attachToParent
   * true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FengshenDialogRecommendToOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_dialog_recommend_to_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order inside the labelled block. The first null lookup breaks out
   * with id still holding that view's id, so when several are missing only the first in this order
   * is reported.
   */
  @NonNull
  public static FengshenDialogRecommendToOfficialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etHelpPasswd;
      EditText etHelpPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etHelpPasswd == null) {
        break missingId;
      }

      id = R.id.llPayCustom;
      LinearLayout llPayCustom = ViewBindings.findChildViewById(rootView, id);
      if (llPayCustom == null) {
        break missingId;
      }

      id = R.id.llPayDiy;
      LinearLayout llPayDiy = ViewBindings.findChildViewById(rootView, id);
      if (llPayDiy == null) {
        break missingId;
      }

      id = R.id.llPayFive;
      LinearLayout llPayFive = ViewBindings.findChildViewById(rootView, id);
      if (llPayFive == null) {
        break missingId;
      }

      id = R.id.llPayTen;
      LinearLayout llPayTen = ViewBindings.findChildViewById(rootView, id);
      if (llPayTen == null) {
        break missingId;
      }

      id = R.id.llPayTwo;
      LinearLayout llPayTwo = ViewBindings.findChildViewById(rootView, id);
      if (llPayTwo == null) {
        break missingId;
      }

      id = R.id.llPayZero;
      LinearLayout llPayZero = ViewBindings.findChildViewById(rootView, id);
      if (llPayZero == null) {
        break missingId;
      }

      id = R.id.rbCancel;
      RoundButton rbCancel = ViewBindings.findChildViewById(rootView, id);
      if (rbCancel == null) {
        break missingId;
      }

      id = R.id.rbConfirm;
      RoundButton rbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirm == null) {
        break missingId;
      }

      id = R.id.switchHelp;
      SuperSwitcher switchHelp = ViewBindings.findChildViewById(rootView, id);
      if (switchHelp == null) {
        break missingId;
      }

      id = R.id.tvPayCustom;
      TextView tvPayCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCustom == null) {
        break missingId;
      }

      id = R.id.tvPayFive;
      TextView tvPayFive = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFive == null) {
        break missingId;
      }

      id = R.id.tvPayTen;
      TextView tvPayTen = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTen == null) {
        break missingId;
      }

      id = R.id.tvPayTwo;
      TextView tvPayTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTwo == null) {
        break missingId;
      }

      id = R.id.tvPayZero;
      TextView tvPayZero = ViewBindings.findChildViewById(rootView, id);
      if (tvPayZero == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a CardView.
      return new FengshenDialogRecommendToOfficialBinding((CardView) rootView, etHelpPasswd,
          llPayCustom, llPayDiy, llPayFive, llPayTen, llPayTwo, llPayZero, rbCancel, rbConfirm,
          switchHelp, tvPayCustom, tvPayFive, tvPayTen, tvPayTwo, tvPayZero);
    }
    // getResourceName turns the integer id into its full package:type/name form, so a missing
    // tvPayTen yields a name ending in id/tvPayTen in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
