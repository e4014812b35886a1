/*
 * Binds the find_item_official_best_recommend layout, a ConstraintLayout root with sixteen
 * required children: two RelativeLayout containers, six BookCoverView covers, three LinearLayouts,
 * two RoundButtons and three TextViews. Both inflate overloads build the tree and delegate to
 * bind, which looks up every child in a fixed order and passes them with the root to the private
 * constructor. bind returns only after all sixteen lookups succeed, so every public field of a
 * returned binding is non-null and final. getRoot gives the ConstraintLayout to attach or display.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.widget.BookCoverView;

public final class FindItemOfficialBestRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clBestBookListOne;

  @NonNull
  public final RelativeLayout clBestBookListTwo;

  @NonNull
  public final BookCoverView ivBestBookFive;

  @NonNull
  public final BookCoverView ivBestBookFour;

  @NonNull
  public final BookCoverView ivBestBookOne;

  @NonNull
  public final BookCoverView ivBestBookSix;

  @NonNull
  public final BookCoverView ivBestBookThree;

  @NonNull
  public final BookCoverView ivBestBookTwo;

  @NonNull
  public final LinearLayout llBestBookListMore;

  @NonNull
  public final LinearLayout llBookOneImg;

  @NonNull
  public final LinearLayout llBookTwoImg;

  @NonNull
  public final RoundButton rbOfficeBestOne;

  @NonNull
  public final RoundButton rbOfficeBestTwo;

  @NonNull
  public final TextView tvBestBookTitle;

  @NonNull
  public final TextView tvBookOneTitle;

  @NonNull
  public final TextView tvBookTwoTitle;

  /**
   * Private, so only bind calls it, after confirming each view exists. The argument order must
   * match the call in bind: many parameters share a type, so a swap would still compile but mix up
   * views.
   */
  private FindItemOfficialBestRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clBestBookListOne, @NonNull RelativeLayout clBestBookListTwo,
      @NonNull BookCoverView ivBestBookFive, @NonNull BookCoverView ivBestBookFour,
      @NonNull BookCoverView ivBestBookOne, @NonNull BookCoverView ivBestBookSix,
      @NonNull BookCoverView ivBestBookThree, @NonNull BookCoverView ivBestBookTwo,
      @NonNull LinearLayout llBestBookListMore, @NonNull LinearLayout llBookOneImg,
      @NonNull LinearLayout llBookTwoImg, @NonNull RoundButton rbOfficeBestOne,
      @NonNull RoundButton rbOfficeBestTwo, @NonNull TextView tvBestBookTitle,
      @NonNull TextView tvBookOneTitle, @NonNull TextView tvBookTwoTitle) {
    this.rootView = rootView;
    this.clBestBookListOne = clBestBookListOne;
    this.clBestBookListTwo = clBestBookListTwo;
    this.ivBestBookFive = ivBestBookFive;
    this.ivBestBookFour = ivBestBookFour;
    this.ivBestBookOne = ivBestBookOne;
    this.ivBestBookSix = ivBestBookSix;
    this.ivBestBookThree = ivBestBookThree;
    this.ivBestBookTwo = ivBestBookTwo;
    this.llBestBookListMore = llBestBookListMore;
    this.llBookOneImg = llBookOneImg;
    this.llBookTwoImg = llBookTwoImg;
    this.rbOfficeBestOne = rbOfficeBestOne;
    this.rbOfficeBestTwo = rbOfficeBestTwo;
    this.tvBestBookTitle = tvBestBookTitle;
    this.tvBookOneTitle = tvBookOneTitle;
    this.tvBookTwoTitle = tvBookTwoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemOfficialBestRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached, and its root has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemOfficialBestRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only to shape layout params; attachToRoot stays false so
    // the returned view is this layout's root and bind receives it directly.
    View root = inflater.inflate(R.layout.find_item_official_best_recommend, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemOfficialBestRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that
    // failed. Lookups run in the order written, and the covers are checked Five, Four, One, Six,
    // Three, Two, which decides which id is reported when several are missing.
    missingId: {
      id = R.id.clBestBookListOne;
      RelativeLayout clBestBookListOne = ViewBindings.findChildViewById(rootView, id);
      if (clBestBookListOne == null) {
        break missingId;
      }

      id = R.id.clBestBookListTwo;
      RelativeLayout clBestBookListTwo = ViewBindings.findChildViewById(rootView, id);
      if (clBestBookListTwo == null) {
        break missingId;
      }

      id = R.id.ivBestBookFive;
      BookCoverView ivBestBookFive = ViewBindings.findChildViewById(rootView, id);
      if (ivBestBookFive == null) {
        break missingId;
      }

      id = R.id.ivBestBookFour;
      BookCoverView ivBestBookFour = ViewBindings.findChildViewById(rootView, id);
      if (ivBestBookFour == null) {
        break missingId;
      }

      id = R.id.ivBestBookOne;
      BookCoverView ivBestBookOne = ViewBindings.findChildViewById(rootView, id);
      if (ivBestBookOne == null) {
        break missingId;
      }

      id = R.id.ivBestBookSix;
      BookCoverView ivBestBookSix = ViewBindings.findChildViewById(rootView, id);
      if (ivBestBookSix == null) {
        break missingId;
      }

      id = R.id.ivBestBookThree;
      BookCoverView ivBestBookThree = ViewBindings.findChildViewById(rootView, id);
      if (ivBestBookThree == null) {
        break missingId;
      }

      id = R.id.ivBestBookTwo;
      BookCoverView ivBestBookTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivBestBookTwo == null) {
        break missingId;
      }

      // Checked only after all six covers, so a missing cover is reported ahead of a missing
      // llBestBookListMore.
      id = R.id.llBestBookListMore;
      LinearLayout llBestBookListMore = ViewBindings.findChildViewById(rootView, id);
      if (llBestBookListMore == null) {
        break missingId;
      }

      id = R.id.llBookOneImg;
      LinearLayout llBookOneImg = ViewBindings.findChildViewById(rootView, id);
      if (llBookOneImg == null) {
        break missingId;
      }

      id = R.id.llBookTwoImg;
      LinearLayout llBookTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (llBookTwoImg == null) {
        break missingId;
      }

      id = R.id.rbOfficeBestOne;
      RoundButton rbOfficeBestOne = ViewBindings.findChildViewById(rootView, id);
      if (rbOfficeBestOne == null) {
        break missingId;
      }

      id = R.id.rbOfficeBestTwo;
      RoundButton rbOfficeBestTwo = ViewBindings.findChildViewById(rootView, id);
      if (rbOfficeBestTwo == null) {
        break missingId;
      }

      id = R.id.tvBestBookTitle;
      TextView tvBestBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBestBookTitle == null) {
        break missingId;
      }

      id = R.id.tvBookOneTitle;
      TextView tvBookOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookOneTitle == null) {
        break missingId;
      }

      id = R.id.tvBookTwoTitle;
      TextView tvBookTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTwoTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast to ConstraintLayout
      // throws ClassCastException if bind is given a view of another type.
      return new FindItemOfficialBestRecommendBinding((ConstraintLayout) rootView, clBestBookListOne,
          clBestBookListTwo, ivBestBookFive, ivBestBookFour, ivBestBookOne, ivBestBookSix,
          ivBestBookThree, ivBestBookTwo, llBestBookListMore, llBookOneImg, llBookTwoImg,
          rbOfficeBestOne, rbOfficeBestTwo, tvBestBookTitle, tvBookOneTitle, tvBookTwoTitle);
    }
    // For example, a tree lacking only llBookTwoImg exits at that check with id equal to
    // R.id.llBookTwoImg, and the message carries the full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
