/*
 * Gives typed access to the children of the fengshen_fragment_read_finish layout, whose root is a
 * NestedScrollView: one BannerAdView, one CardView, two RecyclerViews and one TextView. inflate
 * builds the tree from the layout and delegates to bind, which resolves the five children by id
 * and passes them to the private constructor, so a returned binding never has a null field. A
 * missing child stops binding with a NullPointerException that names its id.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.admob.base.core.BannerAdView;
import com.frame.fengshen.R;

public final class FengshenFragmentReadFinishBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final CardView cardRecommendBook;

  @NonNull
  public final RecyclerView rvBookScore;

  @NonNull
  public final RecyclerView rvRecommendBook;

  @NonNull
  public final TextView tvMoreBookScore;

  /**
   * Private so that instances exist only after bind has found every child.
   */
  private FengshenFragmentReadFinishBinding(@NonNull NestedScrollView rootView,
      @NonNull BannerAdView bannerAdView, @NonNull CardView cardRecommendBook,
      @NonNull RecyclerView rvBookScore, @NonNull RecyclerView rvRecommendBook,
      @NonNull TextView tvMoreBookScore) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.cardRecommendBook = cardRecommendBook;
    this.rvBookScore = rvBookScore;
    this.rvRecommendBook = rvRecommendBook;
    this.tvMoreBookScore = tvMoreBookScore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentReadFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentReadFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it, so the returned View is
    // the layout root; attaching, if requested, happens in the next step and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fengshen_fragment_read_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentReadFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The lookup order decides which id is reported when several are missing: bannerAdView is
    // checked first and tvMoreBookScore last, and the first failure ends the block.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cardRecommendBook;
      CardView cardRecommendBook = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommendBook == null) {
        break missingId;
      }

      id = R.id.rvBookScore;
      RecyclerView rvBookScore = ViewBindings.findChildViewById(rootView, id);
      if (rvBookScore == null) {
        break missingId;
      }

      id = R.id.rvRecommendBook;
      RecyclerView rvRecommendBook = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendBook == null) {
        break missingId;
      }

      id = R.id.tvMoreBookScore;
      TextView tvMoreBookScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBookScore == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, or this cast throws a ClassCastException.
      return new FengshenFragmentReadFinishBinding((NestedScrollView) rootView, bannerAdView,
          cardRecommendBook, rvBookScore, rvRecommendBook, tvMoreBookScore);
    }
    // Example: with bannerAdView and cardRecommendBook present but rvBookScore absent, id is
    // R.id.rvBookScore, so the message ends with id/rvBookScore even if the two later views are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
