/*
 * Binds the CardView-rooted fengshen_item_source layout, exposing thirteen children as fields: a
 * FlexboxLayout, an ImageView, two LinearLayouts, four RoundButtons, a SuperSwitcher and four
 * TextViews. inflate builds the view tree and forwards its root to bind, and bind may also be used
 * on a view produced by other means. bind searches for each child by id in a fixed sequence,
 * constructs the object only if every search succeeds, and otherwise throws for the first absent
 * id.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.flexbox.FlexboxLayout;

public final class FengshenItemSourceBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field below is guaranteed non-null after construction, because bind returns only
   * after all thirteen lookups found a view.
   */
  @NonNull
  public final FlexboxLayout flexType;

  @NonNull
  public final ImageView ivActionMore;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llRecommendToOfficial;

  @NonNull
  public final RoundButton rbRecommendSourceFromType;

  @NonNull
  public final RoundButton rbRecommendToOfficial;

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
   * Private constructor, so instances exist only through bind; parameter order mirrors the field
   * order and the call at the end of bind.
   */
  private FengshenItemSourceBinding(@NonNull CardView rootView, @NonNull FlexboxLayout flexType,
      @NonNull ImageView ivActionMore, @NonNull LinearLayout llGroupName,
      @NonNull LinearLayout llRecommendToOfficial,
      @NonNull RoundButton rbRecommendSourceFromType, @NonNull RoundButton rbRecommendToOfficial,
      @NonNull RoundButton rbSourceFromType, @NonNull RoundButton rbSourceType,
      @NonNull SuperSwitcher switchBookSourceEnable, @NonNull TextView tvBookSourceCreateTime,
      @NonNull TextView tvBookSourceName, @NonNull TextView tvBookSourceUrl,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.flexType = flexType;
    this.ivActionMore = ivActionMore;
    this.llGroupName = llGroupName;
    this.llRecommendToOfficial = llRecommendToOfficial;
    this.rbRecommendSourceFromType = rbRecommendSourceFromType;
    this.rbRecommendToOfficial = rbRecommendToOfficial;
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
  public static FengshenItemSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching is done separately so
    // that the return value is always the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fengshen_item_source, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before every search so that a break leaves it naming the failed lookup;
      // for example, with flexType and ivActionMore present but llGroupName absent, the third
      // check breaks out carrying R.id.llGroupName.
      id = R.id.flexType;
      FlexboxLayout flexType = ViewBindings.findChildViewById(rootView, id);
      if (flexType == null) {
        break missingId;
      }

      id = R.id.ivActionMore;
      ImageView ivActionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActionMore == null) {
        break missingId;
      }

      id = R.id.llGroupName;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.llRecommendToOfficial;
      LinearLayout llRecommendToOfficial = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendToOfficial == null) {
        break missingId;
      }

      // The four RoundButton lookups run in the order rbRecommendSourceFromType,
      // rbRecommendToOfficial, rbSourceFromType, rbSourceType; when more than one is missing, the
      // earliest of these is the one reported.
      id = R.id.rbRecommendSourceFromType;
      RoundButton rbRecommendSourceFromType = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommendSourceFromType == null) {
        break missingId;
      }

      id = R.id.rbRecommendToOfficial;
      RoundButton rbRecommendToOfficial = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommendToOfficial == null) {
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

      // Only reached when none of the thirteen checks broke out; a root that is not a CardView
      // raises ClassCastException at this cast.
      return new FengshenItemSourceBinding((CardView) rootView, flexType, ivActionMore, llGroupName,
          llRecommendToOfficial, rbRecommendSourceFromType, rbRecommendToOfficial, rbSourceFromType,
          rbSourceType, switchBookSourceEnable, tvBookSourceCreateTime, tvBookSourceName,
          tvBookSourceUrl, tvGroupName);
    }
    // Resolves the integer id into a name of the form package:id/entry so the thrown message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
