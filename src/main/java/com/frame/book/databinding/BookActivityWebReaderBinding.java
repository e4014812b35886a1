// Generated-style view binding for R.layout.book_activity_web_reader, written from the code that uses it.
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.admob.base.core.BannerAdView;
import com.frame.book.R;
import com.frame.book.reader.view.PageView;
import com.warkiz.widget.IndicatorSeekBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to every view the web reader screen touches: the drawer root, the page
 * view, the top, centre and bottom menus, the banner and audio panels, and the drawer panel with
 * its list. Two fields, readerBottomPage and floatAudioPlay, are bindings of included layouts
 * rather than plain views. All fields are final and set once in the constructor, so a binding
 * always reflects the tree it was bound against; a fresh inflation needs a new instance.
 */
public final class BookActivityWebReaderBinding implements ViewBinding {
  /**
   * Same DrawerLayout instance as readerSlideView; kept separately so getRoot satisfies
   * ViewBinding while the other field is exposed publicly.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not looked up by id: bind takes it straight from the root, so this field and getRoot always
   * return one object.
   */
  @NonNull
  public final DrawerLayout readerSlideView;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final View bgEyeMode;

  /**
   * References the stub itself. Once the stub is inflated or made visible, Android replaces it in
   * the hierarchy with the inflated layout, so this field then points at a view no longer on
   * screen; the inflated view is the return value of the stub's inflate call.
   */
  @NonNull
  public final ViewStub viewStubError;

  /**
   * Nested binding for an included layout; that layout's own child views are reached through it,
   * not through fields on this class.
   */
  @NonNull
  public final BookReaderBottomPageBinding readerBottomPage;

  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ImageView ivToolBarBack;

  @NonNull
  public final RoundButton rbToolBarCloseAd;

  @NonNull
  public final ImageView ivToolBarDownloadBook;

  @NonNull
  public final ImageView ivToolBarRefresh;

  @NonNull
  public final ImageView ivToolBarMoreSetting;

  @NonNull
  public final LinearLayout llBookUrl;

  @NonNull
  public final TextView tvBookUrl;

  @NonNull
  public final LinearLayout llCenterMenu;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RelativeLayout rlBottomEmpty;

  @NonNull
  public final ImageView ivEyeMode;

  @NonNull
  public final ImageView ivDayMode;

  @NonNull
  public final LinearLayout llBottomRealMenu;

  @NonNull
  public final TextView tvCurrentChapterName;

  @NonNull
  public final TextView tvPreChapter;

  @NonNull
  public final IndicatorSeekBar seekBarReadChapterProgress;

  @NonNull
  public final TextView tvNextChapter;

  @NonNull
  public final LinearLayout llReadMulu;

  @NonNull
  public final LinearLayout llReadSetting;

  @NonNull
  public final LinearLayout llReadSwitchSource;

  @NonNull
  public final LinearLayout llListenBook;

  @NonNull
  public final RelativeLayout rlRemoveAd;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Also a nested binding, built in bind from the view carrying the floatAudioPlay id.
   */
  @NonNull
  public final BookFloatAudioPlayBinding floatAudioPlay;

  @NonNull
  public final LinearLayout llDrawerLayout;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final LinearLayout llBookSort;

  @NonNull
  public final TextView tvBookChapterNumber;

  @NonNull
  public final TextView tvDownloadAllBook;

  @NonNull
  public final TextView tvDownloadHouXu;

  @NonNull
  public final TextView tvPaiXu;

  @NonNull
  public final ListView rvMulu;

  @NonNull
  public final ImageView ivGuide;

  /**
   * Private; the only caller is bind, after all thirty-nine lookups and both nested binds have
   * succeeded, so no argument arrives null.
   */
  private BookActivityWebReaderBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout readerSlideView, @NonNull PageView pageView, @NonNull View bgEyeMode, @NonNull ViewStub viewStubError, @NonNull BookReaderBottomPageBinding readerBottomPage, @NonNull LinearLayout llTopMenu, @NonNull View viewEmpty, @NonNull ImageView ivToolBarBack, @NonNull RoundButton rbToolBarCloseAd, @NonNull ImageView ivToolBarDownloadBook, @NonNull ImageView ivToolBarRefresh, @NonNull ImageView ivToolBarMoreSetting, @NonNull LinearLayout llBookUrl, @NonNull TextView tvBookUrl, @NonNull LinearLayout llCenterMenu, @NonNull LinearLayout llBottomMenu, @NonNull RelativeLayout rlBottomEmpty, @NonNull ImageView ivEyeMode, @NonNull ImageView ivDayMode, @NonNull LinearLayout llBottomRealMenu, @NonNull TextView tvCurrentChapterName, @NonNull TextView tvPreChapter, @NonNull IndicatorSeekBar seekBarReadChapterProgress, @NonNull TextView tvNextChapter, @NonNull LinearLayout llReadMulu, @NonNull LinearLayout llReadSetting, @NonNull LinearLayout llReadSwitchSource, @NonNull LinearLayout llListenBook, @NonNull RelativeLayout rlRemoveAd, @NonNull BannerAdView bannerAdView, @NonNull BookFloatAudioPlayBinding floatAudioPlay, @NonNull LinearLayout llDrawerLayout, @NonNull TextView tvBookName, @NonNull LinearLayout llBookSort, @NonNull TextView tvBookChapterNumber, @NonNull TextView tvDownloadAllBook, @NonNull TextView tvDownloadHouXu, @NonNull TextView tvPaiXu, @NonNull ListView rvMulu, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.readerSlideView = readerSlideView;
    this.pageView = pageView;
    this.bgEyeMode = bgEyeMode;
    this.viewStubError = viewStubError;
    this.readerBottomPage = readerBottomPage;
    this.llTopMenu = llTopMenu;
    this.viewEmpty = viewEmpty;
    this.ivToolBarBack = ivToolBarBack;
    this.rbToolBarCloseAd = rbToolBarCloseAd;
    this.ivToolBarDownloadBook = ivToolBarDownloadBook;
    this.ivToolBarRefresh = ivToolBarRefresh;
    this.ivToolBarMoreSetting = ivToolBarMoreSetting;
    this.llBookUrl = llBookUrl;
    this.tvBookUrl = tvBookUrl;
    this.llCenterMenu = llCenterMenu;
    this.llBottomMenu = llBottomMenu;
    this.rlBottomEmpty = rlBottomEmpty;
    this.ivEyeMode = ivEyeMode;
    this.ivDayMode = ivDayMode;
    this.llBottomRealMenu = llBottomRealMenu;
    this.tvCurrentChapterName = tvCurrentChapterName;
    this.tvPreChapter = tvPreChapter;
    this.seekBarReadChapterProgress = seekBarReadChapterProgress;
    this.tvNextChapter = tvNextChapter;
    this.llReadMulu = llReadMulu;
    this.llReadSetting = llReadSetting;
    this.llReadSwitchSource = llReadSwitchSource;
    this.llListenBook = llListenBook;
    this.rlRemoveAd = rlRemoveAd;
    this.bannerAdView = bannerAdView;
    this.floatAudioPlay = floatAudioPlay;
    this.llDrawerLayout = llDrawerLayout;
    this.tvBookName = tvBookName;
    this.llBookSort = llBookSort;
    this.tvBookChapterNumber = tvBookChapterNumber;
    this.tvDownloadAllBook = tvDownloadAllBook;
    this.tvDownloadHouXu = tvDownloadHouXu;
    this.tvPaiXu = tvPaiXu;
    this.rvMulu = rvMulu;
    this.ivGuide = ivGuide;
  }

  /**
   * Returns the drawer root, the view a caller installs as content or adds to a parent.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BookActivityWebReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookActivityWebReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root from it.
    // attachToRoot stays false, and attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.book_activity_web_reader, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all validation, so an inflated layout missing any required view fails here rather
    // than later on first use.
    return bind(root);
  }

  @NonNull
  public static BookActivityWebReaderBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup being attempted; after a break it still names the view that was
    // absent, which the message below needs.
    int id;
    // Every failed lookup leaves this block with break, skipping the return and landing on the
    // exception; the block ends only by returning or breaking.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children rather than the root itself,
      // so the drawer root is taken by cast. A root of any other type throws ClassCastException
      // before any id is checked, not the missing-view NullPointerException.
      DrawerLayout readerSlideView = (DrawerLayout) rootView;

      // Lookups run in a fixed order and stop at the first absent view; views found earlier are
      // discarded when that happens.
      id = R.id.pageView;
      PageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.bgEyeMode;
      View bgEyeMode = ViewBindings.findChildViewById(rootView, id);
      if (bgEyeMode == null) {
        break missingId;
      }

      id = R.id.viewStubError;
      // Only the stub's presence is required; what it would inflate is not checked here.
      ViewStub viewStubError = ViewBindings.findChildViewById(rootView, id);
      if (viewStubError == null) {
        break missingId;
      }

      id = R.id.readerBottomPage;
      // For an included layout the id belongs to the include's root view, which is fetched as a
      // plain View and then handed to that layout's binding.
      View readerBottomPageView = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomPageView == null) {
        break missingId;
      }
      // Called outside the break path: any exception the nested bind throws, including its own
      // missing-view error, propagates unchanged and names an id from the included layout, not
      // from this one.
      BookReaderBottomPageBinding readerBottomPage = BookReaderBottomPageBinding.bind(readerBottomPageView);

      id = R.id.llTopMenu;
      LinearLayout llTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenu == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.ivToolBarBack;
      ImageView ivToolBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarBack == null) {
        break missingId;
      }

      id = R.id.rbToolBarCloseAd;
      // findChildViewById returns a generic type, so the cast to RoundButton happens at this
      // assignment; a view of another type under this id throws ClassCastException here. The same
      // holds for every typed lookup in this method.
      RoundButton rbToolBarCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (rbToolBarCloseAd == null) {
        break missingId;
      }

      id = R.id.ivToolBarDownloadBook;
      ImageView ivToolBarDownloadBook = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarDownloadBook == null) {
        break missingId;
      }

      id = R.id.ivToolBarRefresh;
      ImageView ivToolBarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarRefresh == null) {
        break missingId;
      }

      id = R.id.ivToolBarMoreSetting;
      ImageView ivToolBarMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarMoreSetting == null) {
        break missingId;
      }

      id = R.id.llBookUrl;
      LinearLayout llBookUrl = ViewBindings.findChildViewById(rootView, id);
      if (llBookUrl == null) {
        break missingId;
      }

      id = R.id.tvBookUrl;
      TextView tvBookUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBookUrl == null) {
        break missingId;
      }

      id = R.id.llCenterMenu;
      LinearLayout llCenterMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCenterMenu == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.rlBottomEmpty;
      RelativeLayout rlBottomEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomEmpty == null) {
        break missingId;
      }

      id = R.id.ivEyeMode;
      ImageView ivEyeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeMode == null) {
        break missingId;
      }

      id = R.id.ivDayMode;
      ImageView ivDayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDayMode == null) {
        break missingId;
      }

      id = R.id.llBottomRealMenu;
      LinearLayout llBottomRealMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRealMenu == null) {
        break missingId;
      }

      id = R.id.tvCurrentChapterName;
      TextView tvCurrentChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChapterName == null) {
        break missingId;
      }

      id = R.id.tvPreChapter;
      TextView tvPreChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvPreChapter == null) {
        break missingId;
      }

      id = R.id.seekBarReadChapterProgress;
      IndicatorSeekBar seekBarReadChapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarReadChapterProgress == null) {
        break missingId;
      }

      id = R.id.tvNextChapter;
      TextView tvNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvNextChapter == null) {
        break missingId;
      }

      id = R.id.llReadMulu;
      LinearLayout llReadMulu = ViewBindings.findChildViewById(rootView, id);
      if (llReadMulu == null) {
        break missingId;
      }

      id = R.id.llReadSetting;
      LinearLayout llReadSetting = ViewBindings.findChildViewById(rootView, id);
      if (llReadSetting == null) {
        break missingId;
      }

      id = R.id.llReadSwitchSource;
      LinearLayout llReadSwitchSource = ViewBindings.findChildViewById(rootView, id);
      if (llReadSwitchSource == null) {
        break missingId;
      }

      id = R.id.llListenBook;
      LinearLayout llListenBook = ViewBindings.findChildViewById(rootView, id);
      if (llListenBook == null) {
        break missingId;
      }

      id = R.id.rlRemoveAd;
      RelativeLayout rlRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveAd == null) {
        break missingId;
      }

      id = R.id.bannerAdView;
      // Bound like any other view; bind only finds it and does nothing else with it.
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.floatAudioPlay;
      // Second included layout, handled the same way as readerBottomPage: presence is checked
      // here, and its children are checked by the nested bind.
      View floatAudioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (floatAudioPlayView == null) {
        break missingId;
      }
      BookFloatAudioPlayBinding floatAudioPlay = BookFloatAudioPlayBinding.bind(floatAudioPlayView);

      id = R.id.llDrawerLayout;
      LinearLayout llDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerLayout == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.llBookSort;
      LinearLayout llBookSort = ViewBindings.findChildViewById(rootView, id);
      if (llBookSort == null) {
        break missingId;
      }

      id = R.id.tvBookChapterNumber;
      TextView tvBookChapterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBookChapterNumber == null) {
        break missingId;
      }

      id = R.id.tvDownloadAllBook;
      TextView tvDownloadAllBook = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAllBook == null) {
        break missingId;
      }

      id = R.id.tvDownloadHouXu;
      TextView tvDownloadHouXu = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHouXu == null) {
        break missingId;
      }

      id = R.id.tvPaiXu;
      TextView tvPaiXu = ViewBindings.findChildViewById(rootView, id);
      if (tvPaiXu == null) {
        break missingId;
      }

      id = R.id.rvMulu;
      // Typed as ListView, so anything set as its adapter must be a ListAdapter.
      ListView rvMulu = ViewBindings.findChildViewById(rootView, id);
      if (rvMulu == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      // Last lookup; reaching the return below means all thirty-nine ids were found.
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside readerSlideView, so both constructor
      // arguments are the same DrawerLayout.
      return new BookActivityWebReaderBinding((DrawerLayout) rootView, readerSlideView, pageView, bgEyeMode, viewStubError, readerBottomPage, llTopMenu, viewEmpty, ivToolBarBack, rbToolBarCloseAd, ivToolBarDownloadBook, ivToolBarRefresh, ivToolBarMoreSetting, llBookUrl, tvBookUrl, llCenterMenu, llBottomMenu, rlBottomEmpty, ivEyeMode, ivDayMode, llBottomRealMenu, tvCurrentChapterName, tvPreChapter, seekBarReadChapterProgress, tvNextChapter, llReadMulu, llReadSetting, llReadSwitchSource, llListenBook, rlRemoveAd, bannerAdView, floatAudioPlay, llDrawerLayout, tvBookName, llBookSort, tvBookChapterNumber, tvDownloadAllBook, tvDownloadHouXu, tvPaiXu, rvMulu, ivGuide);
    }
    // Example: a layout without ivGuide passes thirty-eight lookups and breaks with id equal to
    // R.id.ivGuide. getResourceName then converts that int into the full package:type/name string
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate get a NullPointerException, not some other exception type, for a
    // layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
