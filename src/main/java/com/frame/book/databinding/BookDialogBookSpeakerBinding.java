/*
 * Holds typed references to the views of the book_dialog_book_speaker layout, so callers reach
 * them as fields rather than by repeated id searches. Both inflate overloads build the tree from
 * that layout and then call bind. bind checks twenty-four children in a fixed order and builds an
 * instance through the private constructor only when every one of them exists. Callers show
 * getRoot as the dialog content and drive the public fields, which all belong to that single tree.
 * If the layout lacks any listed id, binding throws instead of leaving a field null, so the layout
 * and this class must change together.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.GeneralImageView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Each public field is final and non-null once an instance exists, because bind refuses to
 * construct one while any child is missing.
 */
public final class BookDialogBookSpeakerBinding implements ViewBinding {
  /**
   * Reached by callers only through getRoot; the constructor receives it already cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBookState;

  @NonNull
  public final ImageView ivBaiDuOfflineLabel;

  @NonNull
  public final ImageView ivBookShang;

  /**
   * Typed as GeneralImageView rather than ImageView, so bind requests that class from the lookup;
   * the layout must use the same class under this id.
   */
  @NonNull
  public final GeneralImageView ivBookState;

  @NonNull
  public final ImageView ivBookXia;

  @NonNull
  public final ImageView ivXunFeiOfflineLabel;

  @NonNull
  public final LinearLayout llDingShi;

  @NonNull
  public final LinearLayout llOnlineVoice;

  @NonNull
  public final LinearLayout llQuit;

  @NonNull
  public final LinearLayout llSystemVoice;

  /**
   * A plain ProgressBar; binding changes none of its properties, so its starting visibility and
   * state come from the layout.
   */
  @NonNull
  public final ProgressBar pbBookStateLoading;

  @NonNull
  public final RelativeLayout rlBaiDuOfflineVoice;

  @NonNull
  public final RelativeLayout rlXunFeiOfflineVoice;

  /**
   * One of four RecyclerView fields bound separately. bind sets no adapter or layout manager on
   * any of them, so none shows items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvBaiDuOfflineVoice;

  @NonNull
  public final RecyclerView rvOnlineVoice;

  @NonNull
  public final RecyclerView rvSystemVoice;

  @NonNull
  public final RecyclerView rvXunFeiOfflineVoice;

  @NonNull
  public final IndicatorSeekBar speakSeekBar;

  @NonNull
  public final TextView tvBackgroundSetting;

  @NonNull
  public final TextView tvBaiDuOfflineVoice;

  @NonNull
  public final TextView tvDingShi;

  @NonNull
  public final TextView tvDownloadTTS;

  @NonNull
  public final TextView tvReaderSetting;

  @NonNull
  public final TextView tvXunFeiOfflineVoice;

  /**
   * Private so that only bind can call it, after every argument has passed the null check. The
   * arguments arrive in the same order as the lookups in bind.
   */
  private BookDialogBookSpeakerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBookState, @NonNull ImageView ivBaiDuOfflineLabel,
      @NonNull ImageView ivBookShang, @NonNull GeneralImageView ivBookState,
      @NonNull ImageView ivBookXia, @NonNull ImageView ivXunFeiOfflineLabel,
      @NonNull LinearLayout llDingShi, @NonNull LinearLayout llOnlineVoice,
      @NonNull LinearLayout llQuit, @NonNull LinearLayout llSystemVoice,
      @NonNull ProgressBar pbBookStateLoading, @NonNull RelativeLayout rlBaiDuOfflineVoice,
      @NonNull RelativeLayout rlXunFeiOfflineVoice, @NonNull RecyclerView rvBaiDuOfflineVoice,
      @NonNull RecyclerView rvOnlineVoice, @NonNull RecyclerView rvSystemVoice,
      @NonNull RecyclerView rvXunFeiOfflineVoice, @NonNull IndicatorSeekBar speakSeekBar,
      @NonNull TextView tvBackgroundSetting, @NonNull TextView tvBaiDuOfflineVoice,
      @NonNull TextView tvDingShi, @NonNull TextView tvDownloadTTS,
      @NonNull TextView tvReaderSetting, @NonNull TextView tvXunFeiOfflineVoice) {
    this.rootView = rootView;
    this.flBookState = flBookState;
    this.ivBaiDuOfflineLabel = ivBaiDuOfflineLabel;
    this.ivBookShang = ivBookShang;
    this.ivBookState = ivBookState;
    this.ivBookXia = ivBookXia;
    this.ivXunFeiOfflineLabel = ivXunFeiOfflineLabel;
    this.llDingShi = llDingShi;
    this.llOnlineVoice = llOnlineVoice;
    this.llQuit = llQuit;
    this.llSystemVoice = llSystemVoice;
    this.pbBookStateLoading = pbBookStateLoading;
    this.rlBaiDuOfflineVoice = rlBaiDuOfflineVoice;
    this.rlXunFeiOfflineVoice = rlXunFeiOfflineVoice;
    this.rvBaiDuOfflineVoice = rvBaiDuOfflineVoice;
    this.rvOnlineVoice = rvOnlineVoice;
    this.rvSystemVoice = rvSystemVoice;
    this.rvXunFeiOfflineVoice = rvXunFeiOfflineVoice;
    this.speakSeekBar = speakSeekBar;
    this.tvBackgroundSetting = tvBackgroundSetting;
    this.tvBaiDuOfflineVoice = tvBaiDuOfflineVoice;
    this.tvDingShi = tvDingShi;
    this.tvDownloadTTS = tvDownloadTTS;
    this.tvReaderSetting = tvReaderSetting;
    this.tvXunFeiOfflineVoice = tvXunFeiOfflineVoice;
  }

  /**
   * Gives back the FrameLayout passed to bind, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout parameters declared on the layout's root element are not
   * resolved until the root is added to a container.
   */
  @NonNull
  public static BookDialogBookSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static BookDialogBookSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done afterwards by addView. The inflater then returns
    // the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.book_dialog_book_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a FrameLayout holding these ids; a different
   * root type fails at the cast after all the lookups have passed.
   */
  @NonNull
  public static BookDialogBookSpeakerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves the block early with id still naming the failed lookup, so the code after
    // the block can report it without a separate flag.
    missingId: {
      id = R.id.flBookState;
      FrameLayout flBookState = ViewBindings.findChildViewById(rootView, id);
      if (flBookState == null) {
        break missingId;
      }

      id = R.id.ivBaiDuOfflineLabel;
      ImageView ivBaiDuOfflineLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBaiDuOfflineLabel == null) {
        break missingId;
      }

      id = R.id.ivBookShang;
      ImageView ivBookShang = ViewBindings.findChildViewById(rootView, id);
      if (ivBookShang == null) {
        break missingId;
      }

      id = R.id.ivBookState;
      GeneralImageView ivBookState = ViewBindings.findChildViewById(rootView, id);
      if (ivBookState == null) {
        break missingId;
      }

      id = R.id.ivBookXia;
      ImageView ivBookXia = ViewBindings.findChildViewById(rootView, id);
      if (ivBookXia == null) {
        break missingId;
      }

      id = R.id.ivXunFeiOfflineLabel;
      ImageView ivXunFeiOfflineLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivXunFeiOfflineLabel == null) {
        break missingId;
      }

      id = R.id.llDingShi;
      LinearLayout llDingShi = ViewBindings.findChildViewById(rootView, id);
      if (llDingShi == null) {
        break missingId;
      }

      id = R.id.llOnlineVoice;
      LinearLayout llOnlineVoice = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineVoice == null) {
        break missingId;
      }

      id = R.id.llQuit;
      LinearLayout llQuit = ViewBindings.findChildViewById(rootView, id);
      if (llQuit == null) {
        break missingId;
      }

      id = R.id.llSystemVoice;
      LinearLayout llSystemVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSystemVoice == null) {
        break missingId;
      }

      id = R.id.pbBookStateLoading;
      ProgressBar pbBookStateLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbBookStateLoading == null) {
        break missingId;
      }

      id = R.id.rlBaiDuOfflineVoice;
      RelativeLayout rlBaiDuOfflineVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlBaiDuOfflineVoice == null) {
        break missingId;
      }

      id = R.id.rlXunFeiOfflineVoice;
      RelativeLayout rlXunFeiOfflineVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlXunFeiOfflineVoice == null) {
        break missingId;
      }

      id = R.id.rvBaiDuOfflineVoice;
      RecyclerView rvBaiDuOfflineVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvBaiDuOfflineVoice == null) {
        break missingId;
      }

      id = R.id.rvOnlineVoice;
      RecyclerView rvOnlineVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineVoice == null) {
        break missingId;
      }

      id = R.id.rvSystemVoice;
      RecyclerView rvSystemVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemVoice == null) {
        break missingId;
      }

      id = R.id.rvXunFeiOfflineVoice;
      RecyclerView rvXunFeiOfflineVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvXunFeiOfflineVoice == null) {
        break missingId;
      }

      id = R.id.speakSeekBar;
      IndicatorSeekBar speakSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speakSeekBar == null) {
        break missingId;
      }

      id = R.id.tvBackgroundSetting;
      TextView tvBackgroundSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundSetting == null) {
        break missingId;
      }

      id = R.id.tvBaiDuOfflineVoice;
      TextView tvBaiDuOfflineVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiDuOfflineVoice == null) {
        break missingId;
      }

      id = R.id.tvDingShi;
      TextView tvDingShi = ViewBindings.findChildViewById(rootView, id);
      if (tvDingShi == null) {
        break missingId;
      }

      id = R.id.tvDownloadTTS;
      TextView tvDownloadTTS = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTTS == null) {
        break missingId;
      }

      id = R.id.tvReaderSetting;
      TextView tvReaderSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderSetting == null) {
        break missingId;
      }

      id = R.id.tvXunFeiOfflineVoice;
      TextView tvXunFeiOfflineVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvXunFeiOfflineVoice == null) {
        break missingId;
      }

      // Runs only when all twenty-four children were found, which is why every constructor
      // argument can be marked non-null.
      return new BookDialogBookSpeakerBinding((FrameLayout) rootView, flBookState,
          ivBaiDuOfflineLabel, ivBookShang, ivBookState, ivBookXia, ivXunFeiOfflineLabel, llDingShi,
          llOnlineVoice, llQuit, llSystemVoice, pbBookStateLoading, rlBaiDuOfflineVoice,
          rlXunFeiOfflineVoice, rvBaiDuOfflineVoice, rvOnlineVoice, rvSystemVoice,
          rvXunFeiOfflineVoice, speakSeekBar, tvBackgroundSetting, tvBaiDuOfflineVoice, tvDingShi,
          tvDownloadTTS, tvReaderSetting, tvXunFeiOfflineVoice);
    }
    // Turns the numeric id into its package:type/entry name for the message. For example, if
    // flBookState and ivBaiDuOfflineLabel are found but ivBookShang is not, id holds
    // R.id.ivBookShang and the message ends with that entry under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
