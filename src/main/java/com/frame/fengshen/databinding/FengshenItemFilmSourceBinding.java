/*
 * Gives typed access to a layout rooted in a CardView and holding eight children: a FlexboxLayout,
 * an ImageView, two RoundButtons, a SuperSwitcher and three TextViews. Both inflate overloads end
 * in bind, which can also take a view inflated elsewhere. bind resolves every child by id before
 * calling the constructor, so a binding never exists with a view absent, and getRoot returns the
 * CardView root kept in a private field.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FengshenItemFilmSourceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout flexType;

  @NonNull
  public final ImageView ivActionMore;

  @NonNull
  public final RoundButton rbRecommendToOfficial;

  @NonNull
  public final RoundButton rbSourceFromType;

  /**
   * Typed as SuperSwitcher from com.frame.plank.widget, so the view with this id must be that
   * class or a subclass, or bind fails at its lookup.
   */
  @NonNull
  public final SuperSwitcher switchSourceEnable;

  @NonNull
  public final TextView tvSourceCreateTime;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final TextView tvSourceUrl;

  private FengshenItemFilmSourceBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout flexType, @NonNull ImageView ivActionMore,
      @NonNull RoundButton rbRecommendToOfficial, @NonNull RoundButton rbSourceFromType,
      @NonNull SuperSwitcher switchSourceEnable, @NonNull TextView tvSourceCreateTime,
      @NonNull TextView tvSourceName, @NonNull TextView tvSourceUrl) {
    this.rootView = rootView;
    this.flexType = flexType;
    this.ivActionMore = ivActionMore;
    this.rbRecommendToOfficial = rbRecommendToOfficial;
    this.rbSourceFromType = rbSourceFromType;
    this.switchSourceEnable = switchSourceEnable;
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
  public static FengshenItemFilmSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters for the root, which comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemFilmSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while parent still decides layout
    // parameters; attaching is done just below and needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fengshen_item_film_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemFilmSourceBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A lookup that finds nothing breaks out of this labelled block with id still set to that view
    // and skips the return. Trace: if only tvSourceName is missing, six lookups pass, the seventh
    // breaks, and the exception reads Missing required view with ID: followed by a name of the
    // form package:id/tvSourceName.
    missingId: {
      id = R.id.flexType;
      // findChildViewById returns null when no view below rootView has this id; one with the id
      // but a different class throws ClassCastException on this assignment.
      FlexboxLayout flexType = ViewBindings.findChildViewById(rootView, id);
      if (flexType == null) {
        break missingId;
      }

      id = R.id.ivActionMore;
      ImageView ivActionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivActionMore == null) {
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

      id = R.id.switchSourceEnable;
      SuperSwitcher switchSourceEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchSourceEnable == null) {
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

      // The root is cast to CardView only after all eight lookups succeed, so a wrong root class
      // surfaces as ClassCastException, not as a missing-view message.
      return new FengshenItemFilmSourceBinding((CardView) rootView, flexType, ivActionMore,
          rbRecommendToOfficial, rbSourceFromType, switchSourceEnable, tvSourceCreateTime,
          tvSourceName, tvSourceUrl);
    }
    // Reached only through a break, so id is the first missing view; getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
