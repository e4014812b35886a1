/*
 * Binds the CardView-rooted fengshen_item_source_list_manager layout, exposing ten children as
 * fields: a FlexboxLayout, a LinearLayout, a RadioButton, two RoundButtons, a SuperSwitcher and
 * four TextViews. Control passes from inflate into bind, or into bind directly for an existing
 * view. bind resolves each child by id in a fixed order and constructs the object only after all
 * ten are found; the first absent id ends the attempt with a NullPointerException naming it.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;
import com.frame.plank.widget.SuperSwitcher;
import com.google.android.flexbox.FlexboxLayout;

public final class FengshenItemSourceListManagerBinding implements ViewBinding {
  /**
   * Private and exposed only via getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout flexType;

  @NonNull
  public final LinearLayout llGroupName;

  /**
   * rbSelect is a platform RadioButton, unlike the two RoundButton fields that also start with rb.
   */
  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final RoundButton rbSourceFromType;

  @NonNull
  public final RoundButton rbSourceType;

  @NonNull
  public final SuperSwitcher switchBookSourceEnable;

  @NonNull
  public final TextView tvBookSourceCreateTime;

  @NonNull
  public final TextView tvBookSourceName;

  @NonNull
  public final TextView tvBookSourceUrl;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private, so a new instance can only come from bind, which passes views in field declaration
   * order.
   */
  private FengshenItemSourceListManagerBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout flexType, @NonNull LinearLayout llGroupName,
      @NonNull RadioButton rbSelect, @NonNull RoundButton rbSourceFromType,
      @NonNull RoundButton rbSourceType, @NonNull SuperSwitcher switchBookSourceEnable,
      @NonNull TextView tvBookSourceCreateTime, @NonNull TextView tvBookSourceName,
      @NonNull TextView tvBookSourceUrl, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.flexType = flexType;
    this.llGroupName = llGroupName;
    this.rbSelect = rbSelect;
    this.rbSourceFromType = rbSourceFromType;
    this.rbSourceType = rbSourceType;
    this.switchBookSourceEnable = switchBookSourceEnable;
    this.tvBookSourceCreateTime = tvBookSourceCreateTime;
    this.tvBookSourceName = tvBookSourceName;
    this.tvBookSourceUrl = tvBookSourceUrl;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenItemSourceListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemSourceListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only affects layout params; the view is added separately below so the
    // returned root is always this layout's own root.
    View root = inflater.inflate(R.layout.fengshen_item_source_list_manager, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemSourceListManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is rewritten before each search; for example, if flexType and llGroupName are found but
      // rbSelect is not, the break leaves id at R.id.rbSelect and that is what gets reported.
      id = R.id.flexType;
      FlexboxLayout flexType = ViewBindings.findChildViewById(rootView, id);
      if (flexType == null) {
        break missingId;
      }

      id = R.id.llGroupName;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.rbSelect;
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.rbSourceFromType;
      RoundButton rbSourceFromType = ViewBindings.findChildViewById(rootView, id);
      if (rbSourceFromType == null) {
        break missingId;
      }

      id = R.id.rbSourceType;
      RoundButton rbSourceType = ViewBindings.findChildViewById(rootView, id);
      if (rbSourceType == null) {
        break missingId;
      }

      id = R.id.switchBookSourceEnable;
      SuperSwitcher switchBookSourceEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchBookSourceEnable == null) {
        break missingId;
      }

      id = R.id.tvBookSourceCreateTime;
      TextView tvBookSourceCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceCreateTime == null) {
        break missingId;
      }

      id = R.id.tvBookSourceName;
      TextView tvBookSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceName == null) {
        break missingId;
      }

      id = R.id.tvBookSourceUrl;
      TextView tvBookSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceUrl == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only after all ten checks pass; a root of any type other than CardView makes this
      // cast throw ClassCastException.
      return new FengshenItemSourceListManagerBinding((CardView) rootView, flexType, llGroupName,
          rbSelect, rbSourceFromType, rbSourceType, switchBookSourceEnable, tvBookSourceCreateTime,
          tvBookSourceName, tvBookSourceUrl, tvGroupName);
    }
    // Translates the failing id into its resource name, such as package:id/entry, so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
