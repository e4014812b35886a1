/*
 * Resolves the CardView-rooted fengshen_item_source_application layout into twelve public fields:
 * a CircleImageView, an ImageView, a GeneralImageView, four LinearLayouts and five TextViews. Both
 * inflate overloads end in bind, and bind can also be called on an already inflated view. bind
 * checks each child in declaration order and only then calls the private constructor, so a built
 * instance never holds a null view. A missing child aborts the whole bind with a
 * NullPointerException that names it.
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

import com.frame.fengshen.R;
import com.frame.plank.widget.GeneralImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FengshenItemSourceApplicationBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView; it is the same view that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each of these fields is set once in the constructor, after bind has confirmed that the
   * matching lookup found a view.
   */
  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final ImageView ivChargeType;

  @NonNull
  public final GeneralImageView ivImport;

  @NonNull
  public final LinearLayout llChargeType;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llSourceName;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvChargeType;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSourceCreateTime;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final TextView tvSourceUrl;

  /**
   * Private, so bind is the only way to obtain an instance; arguments follow the field declaration
   * order.
   */
  private FengshenItemSourceApplicationBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHeader, @NonNull ImageView ivChargeType,
      @NonNull GeneralImageView ivImport, @NonNull LinearLayout llChargeType,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llSourceName,
      @NonNull LinearLayout llUserInfo, @NonNull TextView tvChargeType,
      @NonNull TextView tvNickName, @NonNull TextView tvSourceCreateTime,
      @NonNull TextView tvSourceName, @NonNull TextView tvSourceUrl) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.ivChargeType = ivChargeType;
    this.ivImport = ivImport;
    this.llChargeType = llChargeType;
    this.llGroup = llGroup;
    this.llSourceName = llSourceName;
    this.llUserInfo = llUserInfo;
    this.tvChargeType = tvChargeType;
    this.tvNickName = tvNickName;
    this.tvSourceCreateTime = tvSourceCreateTime;
    this.tvSourceName = tvSourceName;
    this.tvSourceUrl = tvSourceUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenItemSourceApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the result is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemSourceApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent without adding the view, so the attach decision is left to the step below.
    View root = inflater.inflate(R.layout.fengshen_item_source_application, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here on the addView call, so callers must
      // supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemSourceApplicationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Example: if civHeader through llUserInfo are all found but tvChargeType is missing, the
      // eighth check breaks out and the exception names tvChargeType.
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ivChargeType;
      ImageView ivChargeType = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeType == null) {
        break missingId;
      }

      id = R.id.ivImport;
      GeneralImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.llChargeType;
      LinearLayout llChargeType = ViewBindings.findChildViewById(rootView, id);
      if (llChargeType == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llSourceName;
      LinearLayout llSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llSourceName == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tvChargeType;
      TextView tvChargeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeType == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSourceCreateTime;
      TextView tvSourceCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceCreateTime == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      id = R.id.tvSourceUrl;
      TextView tvSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceUrl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a CardView.
      return new FengshenItemSourceApplicationBinding((CardView) rootView, civHeader, ivChargeType,
          ivImport, llChargeType, llGroup, llSourceName, llUserInfo, tvChargeType, tvNickName,
          tvSourceCreateTime, tvSourceName, tvSourceUrl);
    }
    // getResourceName supplies a readable name for the message instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
