/*
 * Binds the fengshen_fragment_meshbook_detail layout, whose root is a LinearLayout, to twenty-nine
 * typed view fields. inflate builds the layout and calls bind. bind looks up each view by id under
 * the root, in alphabetical order of id name, and passes the views in that order to the private
 * constructor. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that id, so any returned binding has every field set and non-null.
 * The class sets up no data, listeners or adapters; it only holds the views.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.admob.base.core.BannerAdView;
import com.frame.fengshen.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.ExpandableTextView4List;
import com.google.android.material.internal.BaselineLayout;

/**
 * Final, with a private constructor, so instances come only from inflate or bind, and their fields
 * never change afterwards.
 */
public final class FengshenFragmentMeshbookDetailBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns it, and it is the view a caller places in
   * its hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this BannerAdView; nothing in this class calls into it.
   */
  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Typed as Material's BaselineLayout, a class in that library's internal package, so the view at
   * this id must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final BaselineLayout bookInfoLine;

  @NonNull
  public final CardView cardChangeBookSource;

  @NonNull
  public final CardView cardRecommendBook;

  /**
   * Like every field, the view at this id must be a BookCoverView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final BookCoverView ivBookCover;

  /**
   * Seven LinearLayout fields follow; the binding keeps them only as containers, and any click or
   * visibility handling is left to the caller.
   */
  @NonNull
  public final LinearLayout llAddBook;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llCurrentReadChapterTitle;

  @NonNull
  public final LinearLayout llLastChapterTitle;

  @NonNull
  public final LinearLayout llMulu;

  @NonNull
  public final LinearLayout llMuluContent;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A descendant of the root rather than the root itself, since the root is a LinearLayout.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RoundButton rbToReadBook;

  /**
   * Neither RecyclerView gets an adapter or layout manager here; until the caller sets both, it
   * shows no items.
   */
  @NonNull
  public final RecyclerView rvBookScore;

  @NonNull
  public final RecyclerView rvRecommendBook;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookFenlei;

  /**
   * The only text field not typed as plain TextView. The other twelve tv fields accept any
   * TextView at their ids, but this one needs an ExpandableTextView4List.
   */
  @NonNull
  public final ExpandableTextView4List tvBookInfo;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookSourceName;

  @NonNull
  public final TextView tvBookSourceSiteNumber;

  @NonNull
  public final TextView tvBookSourceUrl;

  @NonNull
  public final TextView tvBookType;

  @NonNull
  public final TextView tvCurrentReadChapterTitle;

  @NonNull
  public final TextView tvLastChapterTitle;

  @NonNull
  public final TextView tvMoreBookScore;

  @NonNull
  public final TextView tvParseTitle;

  /**
   * Parameters come in the same alphabetical order in which bind finds the views. Adding a view
   * means adding it to the fields, to this signature and to the bind call, all at the same
   * position.
   */
  private FengshenFragmentMeshbookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull BaselineLayout bookInfoLine,
      @NonNull CardView cardChangeBookSource, @NonNull CardView cardRecommendBook,
      @NonNull BookCoverView ivBookCover, @NonNull LinearLayout llAddBook,
      @NonNull LinearLayout llBottomAction, @NonNull LinearLayout llCurrentReadChapterTitle,
      @NonNull LinearLayout llLastChapterTitle, @NonNull LinearLayout llMulu,
      @NonNull LinearLayout llMuluContent, @NonNull LinearLayout llSearch,
      @NonNull NestedScrollView nsvContent, @NonNull RoundButton rbToReadBook,
      @NonNull RecyclerView rvBookScore, @NonNull RecyclerView rvRecommendBook,
      @NonNull TextView tvAddBook, @NonNull TextView tvBookAuthor, @NonNull TextView tvBookFenlei,
      @NonNull ExpandableTextView4List tvBookInfo, @NonNull TextView tvBookName,
      @NonNull TextView tvBookSourceName, @NonNull TextView tvBookSourceSiteNumber,
      @NonNull TextView tvBookSourceUrl, @NonNull TextView tvBookType,
      @NonNull TextView tvCurrentReadChapterTitle, @NonNull TextView tvLastChapterTitle,
      @NonNull TextView tvMoreBookScore, @NonNull TextView tvParseTitle) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.bookInfoLine = bookInfoLine;
    this.cardChangeBookSource = cardChangeBookSource;
    this.cardRecommendBook = cardRecommendBook;
    this.ivBookCover = ivBookCover;
    this.llAddBook = llAddBook;
    this.llBottomAction = llBottomAction;
    this.llCurrentReadChapterTitle = llCurrentReadChapterTitle;
    this.llLastChapterTitle = llLastChapterTitle;
    this.llMulu = llMulu;
    this.llMuluContent = llMuluContent;
    this.llSearch = llSearch;
    this.nsvContent = nsvContent;
    this.rbToReadBook = rbToReadBook;
    this.rvBookScore = rvBookScore;
    this.rvRecommendBook = rvRecommendBook;
    this.tvAddBook = tvAddBook;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookFenlei = tvBookFenlei;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
    this.tvBookSourceName = tvBookSourceName;
    this.tvBookSourceSiteNumber = tvBookSourceSiteNumber;
    this.tvBookSourceUrl = tvBookSourceUrl;
    this.tvBookType = tvBookType;
    this.tvCurrentReadChapterTitle = tvCurrentReadChapterTitle;
    this.tvLastChapterTitle = tvLastChapterTitle;
    this.tvMoreBookScore = tvMoreBookScore;
    this.tvParseTitle = tvParseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup, so it is the same LinearLayout on every call.
    return rootView;
  }

  @NonNull
  public static FengshenFragmentMeshbookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentMeshbookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root's layout_ attributes become LayoutParams for that
    // parent; attachToRoot stays false, so inflate returns the layout root itself.
    View root = inflater.inflate(R.layout.fengshen_fragment_meshbook_detail, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation; a null parent with attachToParent true fails at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root that was inflated elsewhere, as long as it is a LinearLayout holding all
   * twenty-nine ids.
   */
  @NonNull
  public static FengshenFragmentMeshbookDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order decides which id is reported. If both llMulu and tvBookName are absent, llMulu is
      // checked first, so the exception names llMulu and tvBookName is never looked up.
      id = R.id.bannerAdView;
      // findChildViewById searches only the root's children and their descendants. A wrongly typed
      // match throws ClassCastException at this assignment instead of taking the missing-id path.
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.bookInfoLine;
      BaselineLayout bookInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoLine == null) {
        break missingId;
      }

      id = R.id.cardChangeBookSource;
      CardView cardChangeBookSource = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeBookSource == null) {
        break missingId;
      }

      id = R.id.cardRecommendBook;
      CardView cardRecommendBook = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommendBook == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.llAddBook;
      LinearLayout llAddBook = ViewBindings.findChildViewById(rootView, id);
      if (llAddBook == null) {
        break missingId;
      }

      id = R.id.llBottomAction;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.llCurrentReadChapterTitle;
      LinearLayout llCurrentReadChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentReadChapterTitle == null) {
        break missingId;
      }

      id = R.id.llLastChapterTitle;
      LinearLayout llLastChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLastChapterTitle == null) {
        break missingId;
      }

      id = R.id.llMulu;
      LinearLayout llMulu = ViewBindings.findChildViewById(rootView, id);
      if (llMulu == null) {
        break missingId;
      }

      id = R.id.llMuluContent;
      LinearLayout llMuluContent = ViewBindings.findChildViewById(rootView, id);
      if (llMuluContent == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rbToReadBook;
      RoundButton rbToReadBook = ViewBindings.findChildViewById(rootView, id);
      if (rbToReadBook == null) {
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

      id = R.id.tvAddBook;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookFenlei;
      TextView tvBookFenlei = ViewBindings.findChildViewById(rootView, id);
      if (tvBookFenlei == null) {
        break missingId;
      }

      id = R.id.tvBookInfo;
      ExpandableTextView4List tvBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookInfo == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBookSourceName;
      TextView tvBookSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceName == null) {
        break missingId;
      }

      id = R.id.tvBookSourceSiteNumber;
      TextView tvBookSourceSiteNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceSiteNumber == null) {
        break missingId;
      }

      id = R.id.tvBookSourceUrl;
      TextView tvBookSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSourceUrl == null) {
        break missingId;
      }

      id = R.id.tvBookType;
      TextView tvBookType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookType == null) {
        break missingId;
      }

      id = R.id.tvCurrentReadChapterTitle;
      TextView tvCurrentReadChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentReadChapterTitle == null) {
        break missingId;
      }

      id = R.id.tvLastChapterTitle;
      TextView tvLastChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChapterTitle == null) {
        break missingId;
      }

      id = R.id.tvMoreBookScore;
      TextView tvMoreBookScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBookScore == null) {
        break missingId;
      }

      id = R.id.tvParseTitle;
      TextView tvParseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParseTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FengshenFragmentMeshbookDetailBinding((LinearLayout) rootView, bannerAdView,
          bookInfoLine, cardChangeBookSource, cardRecommendBook, ivBookCover, llAddBook,
          llBottomAction, llCurrentReadChapterTitle, llLastChapterTitle, llMulu, llMuluContent,
          llSearch, nsvContent, rbToReadBook, rvBookScore, rvRecommendBook, tvAddBook, tvBookAuthor,
          tvBookFenlei, tvBookInfo, tvBookName, tvBookSourceName, tvBookSourceSiteNumber,
          tvBookSourceUrl, tvBookType, tvCurrentReadChapterTitle, tvLastChapterTitle,
          tvMoreBookScore, tvParseTitle);
    }
    // getResourceName maps the int id to its full resource name, for example a string ending in
    // id/tvParseTitle, so the message says which view is absent. This String shares its name with
    // the block label without clashing, because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
