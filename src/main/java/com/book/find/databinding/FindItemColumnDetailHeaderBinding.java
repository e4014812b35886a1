/*
 * Provides typed access to the find_item_column_detail_header layout: a FrameLayout root and eight
 * child views, namely one ImageView, one RoundButton and six TextViews. Either inflate overload
 * inflates the resource and forwards the result to bind. bind looks up the eight ids in order and
 * builds the instance only when all of them resolve; otherwise it throws, naming the first missing
 * id.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.dorvilin.ui.textview.RoundButton;

/**
 * Immutable after construction; callers update the views' contents, not the references held here.
 */
public final class FindItemColumnDetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, which is the type bind casts the incoming view to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RoundButton rbFav;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, after all eight lookups have succeeded.
   */
  private FindItemColumnDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImage, @NonNull RoundButton rbFav, @NonNull TextView tvArticleCount,
      @NonNull TextView tvCollectCount, @NonNull TextView tvIntro, @NonNull TextView tvReadCount,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rbFav = rbFav;
    this.tvArticleCount = tvArticleCount;
    this.tvCollectCount = tvCollectCount;
    this.tvIntro = tvIntro;
    this.tvReadCount = tvReadCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemColumnDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemColumnDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is fixed at false; attaching happens only through
    // addView below.
    View root = inflater.inflate(R.layout.find_item_column_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemColumnDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // All lookups sit inside this block so that one shared throw path below serves every missing
    // view.
    missingId: {
      // Because id is set before each lookup, if ivImage exists but rbFav does not, the break
      // leaves id equal to R.id.rbFav and the exception names rbFav.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rbFav;
      // A view under this id that is not a RoundButton throws ClassCastException at this
      // assignment rather than being reported as missing.
      RoundButton rbFav = ViewBindings.findChildViewById(rootView, id);
      if (rbFav == null) {
        break missingId;
      }

      id = R.id.tvArticleCount;
      TextView tvArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the given root to be a FrameLayout; a different root type throws even if
      // every child was found.
      return new FindItemColumnDetailHeaderBinding((FrameLayout) rootView, ivImage, rbFav,
          tvArticleCount, tvCollectCount, tvIntro, tvReadCount, tvSubtitle, tvTitle);
    }
    // getResourceName gives the full resource name for id, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
