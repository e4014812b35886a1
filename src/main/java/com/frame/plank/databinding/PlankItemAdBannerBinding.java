/*
 * Typed handle on the ad banner item: a FrameLayout root and its BannerAdView. inflate always ends
 * in bind, which finds bannerAdView by id or throws a NullPointerException carrying its resource
 * name.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.frame.admob.base.core.BannerAdView;
import com.frame.plank.R;

/**
 * Binds plank_item_ad_banner.xml: a FrameLayout root holding bannerAdView.
 */
public final class PlankItemAdBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  private PlankItemAdBannerBinding(@NonNull FrameLayout rootView, @NonNull BannerAdView bannerAdView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlankItemAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlankItemAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params. The view joins the parent
    // below only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.plank_item_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlankItemAdBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id still holding bannerAdView's id for the
    // message.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so another root type throws a ClassCastException.
      return new PlankItemAdBannerBinding((FrameLayout) rootView, bannerAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

