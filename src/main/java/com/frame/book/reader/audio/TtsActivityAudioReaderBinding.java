/*
 * Gives typed access to the views of the tts_activity_audio_reader layout. inflate builds the
 * layout and passes its root to bind, which looks up each of the twenty-one required children by
 * id in a fixed order and stops at the first one that is absent. Only when all are found is the
 * private constructor called with them. Every field is final and non-null, so code holding a
 * binding can use the views without checks.
 */
package com.frame.book.reader.audio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.tts.R;
import com.frame.admob.base.core.BannerAdView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the tts_activity_audio_reader layout (the audiobook player page).
 */
public final class TtsActivityAudioReaderBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is one child view, found in bind by the id of the same name, and never null.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvChangeSource;

  @NonNull
  public final CircleImageView civCover;

  @NonNull
  public final ProgressBar civLoading;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LinearLayout llPlayerProgress;

  @NonNull
  public final TextView tvDurTime;

  @NonNull
  public final SeekBar playerProgress;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final LinearLayout llPlayMenu;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final ProgressBar playLoading;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private TtsActivityAudioReaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView tvTitle,
      @NonNull TextView tvChangeSource,
      @NonNull CircleImageView civCover,
      @NonNull ProgressBar civLoading,
      @NonNull TextView tvSubTitle,
      @NonNull TextView tvTimer,
      @NonNull ProgressBar pbLoading,
      @NonNull TextView tvError,
      @NonNull LinearLayout llPlayerProgress,
      @NonNull TextView tvDurTime,
      @NonNull SeekBar playerProgress,
      @NonNull TextView tvAllTime,
      @NonNull LinearLayout llPlayMenu,
      @NonNull TextView tvChapter,
      @NonNull ImageView ivPrev,
      @NonNull ImageView ivPlayStatus,
      @NonNull ProgressBar playLoading,
      @NonNull ImageView ivNext,
      @NonNull TextView tvSpeed,
      @NonNull BannerAdView bannerAdView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvChangeSource = tvChangeSource;
    this.civCover = civCover;
    this.civLoading = civLoading;
    this.tvSubTitle = tvSubTitle;
    this.tvTimer = tvTimer;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
    this.llPlayerProgress = llPlayerProgress;
    this.tvDurTime = tvDurTime;
    this.playerProgress = playerProgress;
    this.tvAllTime = tvAllTime;
    this.llPlayMenu = llPlayMenu;
    this.tvChapter = tvChapter;
    this.ivPrev = ivPrev;
    this.ivPlayStatus = ivPlayStatus;
    this.playLoading = playLoading;
    this.ivNext = ivNext;
    this.tvSpeed = tvSpeed;
    this.bannerAdView = bannerAdView;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsActivityAudioReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsActivityAudioReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. The parent is still passed, so the
    // root's layout parameters are built for that parent's type.
    View root = inflater.inflate(R.layout.tts_activity_audio_reader, parent, false);
    // Attaching is then done by hand. parent must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout that lacks any required id fails here.
    return bind(root);
  }

  @NonNull
  public static TtsActivityAudioReaderBinding bind(@NonNull View rootView) {
    // Holds the id name of the first view not found, used only in the failure message.
    String missingId;
    // findChildViewById searches below the root for the id. Its result is cast to the declared
    // type on assignment, so a view of another class throws ClassCastException instead of giving
    // null.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      missingId = "ivBack";
      return bindFailed(rootView, missingId);
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      missingId = "tvTitle";
      return bindFailed(rootView, missingId);
    }
    TextView tvChangeSource = ViewBindings.findChildViewById(rootView, R.id.tvChangeSource);
    if (tvChangeSource == null) {
      missingId = "tvChangeSource";
      return bindFailed(rootView, missingId);
    }
    CircleImageView civCover = ViewBindings.findChildViewById(rootView, R.id.civCover);
    if (civCover == null) {
      missingId = "civCover";
      return bindFailed(rootView, missingId);
    }
    ProgressBar civLoading = ViewBindings.findChildViewById(rootView, R.id.civLoading);
    if (civLoading == null) {
      missingId = "civLoading";
      return bindFailed(rootView, missingId);
    }
    TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
    if (tvSubTitle == null) {
      missingId = "tvSubTitle";
      return bindFailed(rootView, missingId);
    }
    TextView tvTimer = ViewBindings.findChildViewById(rootView, R.id.tvTimer);
    if (tvTimer == null) {
      missingId = "tvTimer";
      return bindFailed(rootView, missingId);
    }
    ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, R.id.pbLoading);
    if (pbLoading == null) {
      missingId = "pbLoading";
      return bindFailed(rootView, missingId);
    }
    TextView tvError = ViewBindings.findChildViewById(rootView, R.id.tvError);
    if (tvError == null) {
      missingId = "tvError";
      return bindFailed(rootView, missingId);
    }
    LinearLayout llPlayerProgress = ViewBindings.findChildViewById(rootView, R.id.llPlayerProgress);
    if (llPlayerProgress == null) {
      missingId = "llPlayerProgress";
      return bindFailed(rootView, missingId);
    }
    TextView tvDurTime = ViewBindings.findChildViewById(rootView, R.id.tvDurTime);
    if (tvDurTime == null) {
      missingId = "tvDurTime";
      return bindFailed(rootView, missingId);
    }
    SeekBar playerProgress = ViewBindings.findChildViewById(rootView, R.id.playerProgress);
    if (playerProgress == null) {
      missingId = "playerProgress";
      return bindFailed(rootView, missingId);
    }
    TextView tvAllTime = ViewBindings.findChildViewById(rootView, R.id.tvAllTime);
    if (tvAllTime == null) {
      missingId = "tvAllTime";
      return bindFailed(rootView, missingId);
    }
    LinearLayout llPlayMenu = ViewBindings.findChildViewById(rootView, R.id.llPlayMenu);
    if (llPlayMenu == null) {
      missingId = "llPlayMenu";
      return bindFailed(rootView, missingId);
    }
    TextView tvChapter = ViewBindings.findChildViewById(rootView, R.id.tvChapter);
    if (tvChapter == null) {
      missingId = "tvChapter";
      return bindFailed(rootView, missingId);
    }
    ImageView ivPrev = ViewBindings.findChildViewById(rootView, R.id.ivPrev);
    if (ivPrev == null) {
      missingId = "ivPrev";
      return bindFailed(rootView, missingId);
    }
    ImageView ivPlayStatus = ViewBindings.findChildViewById(rootView, R.id.ivPlayStatus);
    if (ivPlayStatus == null) {
      missingId = "ivPlayStatus";
      return bindFailed(rootView, missingId);
    }
    ProgressBar playLoading = ViewBindings.findChildViewById(rootView, R.id.playLoading);
    if (playLoading == null) {
      missingId = "playLoading";
      return bindFailed(rootView, missingId);
    }
    ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.ivNext);
    if (ivNext == null) {
      missingId = "ivNext";
      return bindFailed(rootView, missingId);
    }
    TextView tvSpeed = ViewBindings.findChildViewById(rootView, R.id.tvSpeed);
    if (tvSpeed == null) {
      missingId = "tvSpeed";
      return bindFailed(rootView, missingId);
    }
    BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, R.id.bannerAdView);
    if (bannerAdView == null) {
      missingId = "bannerAdView";
      return bindFailed(rootView, missingId);
    }
    // All twenty-one views were found. The root is cast to LinearLayout, so a layout with a
    // different root type throws ClassCastException.
    return new TtsActivityAudioReaderBinding((LinearLayout) rootView, ivBack, tvTitle, tvChangeSource, civCover, civLoading, tvSubTitle, tvTimer, pbLoading, tvError, llPlayerProgress, tvDurTime, playerProgress, tvAllTime, llPlayMenu, tvChapter, ivPrev, ivPlayStatus, playLoading, ivNext, tvSpeed, bannerAdView);
  }

  /**
   * Declared to return a binding so that each failed check can end with return, but it always
   * throws.
   */
  private static TtsActivityAudioReaderBinding bindFailed(View rootView, String missingId) {
    // The message names the missing id, for example "Missing required view with ID: tvSpeed" when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
