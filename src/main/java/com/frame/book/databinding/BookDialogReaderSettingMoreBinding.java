/*
 * Gives typed, final references to the views of the book_dialog_reader_setting_more layout, so
 * callers need no lookups of their own. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds each required child by ID in a fixed order and
 * throws a NullPointerException naming the first one absent. The private constructor sets every
 * field once, so instances come only from bind, directly or through inflate, and each reference is
 * non-null for the life of the object.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;
import com.frame.book.R;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * type; the public fields are read directly and cannot be reassigned.
 */
public final class BookDialogReaderSettingMoreBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four ivAdd* image views, each set from the child with the same ID; no click handler is
   * attached here, so any behaviour is wired by the code holding this binding.
   */
  @NonNull
  public final ImageView ivAddLineSpace;

  @NonNull
  public final ImageView ivAddMarginHeightSpace;

  @NonNull
  public final ImageView ivAddMarginWidthSpace;

  @NonNull
  public final ImageView ivAddParagraphSpace;

  /**
   * The ivSub* image views pair by name with the ivAdd* ones above, one per add control, and are
   * found the same way.
   */
  @NonNull
  public final ImageView ivSubLineSpace;

  @NonNull
  public final ImageView ivSubMarginHeightSpace;

  @NonNull
  public final ImageView ivSubMarginWidthSpace;

  @NonNull
  public final ImageView ivSubParagraphSpace;

  /**
   * Five LinearLayout children, distinct from the root; bind requires each to be present even if a
   * caller hides it later.
   */
  @NonNull
  public final LinearLayout llIgnoreAudioFocus;

  @NonNull
  public final LinearLayout llListenBookFlowTip;

  @NonNull
  public final LinearLayout llListenBookTurning;

  @NonNull
  public final LinearLayout llPageStyle;

  @NonNull
  public final LinearLayout llScreenOffTime;

  /**
   * Five SwitcherX views from the com.bitvale.switcher library; this class only stores them and
   * neither reads nor sets their state.
   */
  @NonNull
  public final SwitcherX switchFull;

  @NonNull
  public final SwitcherX switchIgnoreAudioFocus;

  @NonNull
  public final SwitcherX switchListenBookFlowTip;

  @NonNull
  public final SwitcherX switchPage;

  @NonNull
  public final SwitcherX switchShowBottomActionBar;

  /**
   * Despite its tv prefix this is an ImageView, matching the type bind looks it up as, so code
   * treating it as a TextView will not compile.
   */
  @NonNull
  public final ImageView tvClose;

  /**
   * The remaining fields are TextView children, declared and looked up in the same alphabetical
   * order.
   */
  @NonNull
  public final TextView tvFullPage;

  @NonNull
  public final TextView tvLineSpace;

  @NonNull
  public final TextView tvLineSpaceTitle;

  @NonNull
  public final TextView tvMarginHeightSpace;

  @NonNull
  public final TextView tvMarginWidthSpace;

  @NonNull
  public final TextView tvPageTurning;

  @NonNull
  public final TextView tvParagraphSpace;

  @NonNull
  public final TextView tvParagraphSpaceTitle;

  @NonNull
  public final TextView tvScreenOffTime;

  @NonNull
  public final TextView tvShowBottomAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvXiPing;

  /**
   * Private so that no instance exists with an unchecked view; bind is the only caller and passes
   * every argument already non-null.
   */
  private BookDialogReaderSettingMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddLineSpace, @NonNull ImageView ivAddMarginHeightSpace,
      @NonNull ImageView ivAddMarginWidthSpace, @NonNull ImageView ivAddParagraphSpace,
      @NonNull ImageView ivSubLineSpace, @NonNull ImageView ivSubMarginHeightSpace,
      @NonNull ImageView ivSubMarginWidthSpace, @NonNull ImageView ivSubParagraphSpace,
      @NonNull LinearLayout llIgnoreAudioFocus, @NonNull LinearLayout llListenBookFlowTip,
      @NonNull LinearLayout llListenBookTurning, @NonNull LinearLayout llPageStyle,
      @NonNull LinearLayout llScreenOffTime, @NonNull SwitcherX switchFull,
      @NonNull SwitcherX switchIgnoreAudioFocus, @NonNull SwitcherX switchListenBookFlowTip,
      @NonNull SwitcherX switchPage, @NonNull SwitcherX switchShowBottomActionBar,
      @NonNull ImageView tvClose, @NonNull TextView tvFullPage, @NonNull TextView tvLineSpace,
      @NonNull TextView tvLineSpaceTitle, @NonNull TextView tvMarginHeightSpace,
      @NonNull TextView tvMarginWidthSpace, @NonNull TextView tvPageTurning,
      @NonNull TextView tvParagraphSpace, @NonNull TextView tvParagraphSpaceTitle,
      @NonNull TextView tvScreenOffTime, @NonNull TextView tvShowBottomAction,
      @NonNull TextView tvTitle, @NonNull TextView tvVoice, @NonNull TextView tvXiPing) {
    this.rootView = rootView;
    this.ivAddLineSpace = ivAddLineSpace;
    this.ivAddMarginHeightSpace = ivAddMarginHeightSpace;
    this.ivAddMarginWidthSpace = ivAddMarginWidthSpace;
    this.ivAddParagraphSpace = ivAddParagraphSpace;
    this.ivSubLineSpace = ivSubLineSpace;
    this.ivSubMarginHeightSpace = ivSubMarginHeightSpace;
    this.ivSubMarginWidthSpace = ivSubMarginWidthSpace;
    this.ivSubParagraphSpace = ivSubParagraphSpace;
    this.llIgnoreAudioFocus = llIgnoreAudioFocus;
    this.llListenBookFlowTip = llListenBookFlowTip;
    this.llListenBookTurning = llListenBookTurning;
    this.llPageStyle = llPageStyle;
    this.llScreenOffTime = llScreenOffTime;
    this.switchFull = switchFull;
    this.switchIgnoreAudioFocus = switchIgnoreAudioFocus;
    this.switchListenBookFlowTip = switchListenBookFlowTip;
    this.switchPage = switchPage;
    this.switchShowBottomActionBar = switchShowBottomActionBar;
    this.tvClose = tvClose;
    this.tvFullPage = tvFullPage;
    this.tvLineSpace = tvLineSpace;
    this.tvLineSpaceTitle = tvLineSpaceTitle;
    this.tvMarginHeightSpace = tvMarginHeightSpace;
    this.tvMarginWidthSpace = tvMarginWidthSpace;
    this.tvPageTurning = tvPageTurning;
    this.tvParagraphSpace = tvParagraphSpace;
    this.tvParagraphSpaceTitle = tvParagraphSpaceTitle;
    this.tvScreenOffTime = tvScreenOffTime;
    this.tvShowBottomAction = tvShowBottomAction;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
    this.tvXiPing = tvXiPing;
  }

  /**
   * Returns the stored root reference itself, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and the caller must
   * attach it wherever it is needed.
   */
  @NonNull
  public static BookDialogReaderSettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it
   * directly.
   */
  @NonNull
  public static BookDialogReaderSettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for that parent while still
    // returning the layout's own root; with true it would return parent, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.book_dialog_reader_setting_more, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the root already carries the parent's LayoutParams created
      // above.
      parent.addView(root);
    }
    // If the layout lacks a required ID, bind throws here, after the root has already been added
    // to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, provided it is a LinearLayout holding
   * every required ID; bind neither inflates nor attaches anything.
   */
  @NonNull
  public static BookDialogReaderSettingMoreBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, and only a run where
    // all 32 lookups succeed reaches the return.
    missingId: {
      id = R.id.ivAddLineSpace;
      // findChildViewById searches only the root's descendants and returns null when none matches;
      // the generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException here rather than at use.
      ImageView ivAddLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLineSpace == null) {
        // The first missing view stops the scan, so later IDs are never looked up and only one is
        // reported even if several are absent.
        break missingId;
      }

      id = R.id.ivAddMarginHeightSpace;
      ImageView ivAddMarginHeightSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMarginHeightSpace == null) {
        break missingId;
      }

      id = R.id.ivAddMarginWidthSpace;
      ImageView ivAddMarginWidthSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMarginWidthSpace == null) {
        break missingId;
      }

      id = R.id.ivAddParagraphSpace;
      ImageView ivAddParagraphSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddParagraphSpace == null) {
        break missingId;
      }

      id = R.id.ivSubLineSpace;
      ImageView ivSubLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSubLineSpace == null) {
        break missingId;
      }

      id = R.id.ivSubMarginHeightSpace;
      ImageView ivSubMarginHeightSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSubMarginHeightSpace == null) {
        break missingId;
      }

      id = R.id.ivSubMarginWidthSpace;
      ImageView ivSubMarginWidthSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSubMarginWidthSpace == null) {
        break missingId;
      }

      id = R.id.ivSubParagraphSpace;
      ImageView ivSubParagraphSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSubParagraphSpace == null) {
        break missingId;
      }

      id = R.id.llIgnoreAudioFocus;
      LinearLayout llIgnoreAudioFocus = ViewBindings.findChildViewById(rootView, id);
      if (llIgnoreAudioFocus == null) {
        break missingId;
      }

      id = R.id.llListenBookFlowTip;
      LinearLayout llListenBookFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (llListenBookFlowTip == null) {
        break missingId;
      }

      id = R.id.llListenBookTurning;
      LinearLayout llListenBookTurning = ViewBindings.findChildViewById(rootView, id);
      if (llListenBookTurning == null) {
        break missingId;
      }

      id = R.id.llPageStyle;
      LinearLayout llPageStyle = ViewBindings.findChildViewById(rootView, id);
      if (llPageStyle == null) {
        break missingId;
      }

      id = R.id.llScreenOffTime;
      LinearLayout llScreenOffTime = ViewBindings.findChildViewById(rootView, id);
      if (llScreenOffTime == null) {
        break missingId;
      }

      id = R.id.switchFull;
      SwitcherX switchFull = ViewBindings.findChildViewById(rootView, id);
      if (switchFull == null) {
        break missingId;
      }

      id = R.id.switchIgnoreAudioFocus;
      SwitcherX switchIgnoreAudioFocus = ViewBindings.findChildViewById(rootView, id);
      if (switchIgnoreAudioFocus == null) {
        break missingId;
      }

      id = R.id.switchListenBookFlowTip;
      SwitcherX switchListenBookFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (switchListenBookFlowTip == null) {
        break missingId;
      }

      id = R.id.switchPage;
      SwitcherX switchPage = ViewBindings.findChildViewById(rootView, id);
      if (switchPage == null) {
        break missingId;
      }

      id = R.id.switchShowBottomActionBar;
      SwitcherX switchShowBottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (switchShowBottomActionBar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      // Looked up as ImageView to match the field; a non-ImageView under this ID fails the cast.
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvFullPage;
      TextView tvFullPage = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPage == null) {
        break missingId;
      }

      id = R.id.tvLineSpace;
      TextView tvLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpace == null) {
        break missingId;
      }

      id = R.id.tvLineSpaceTitle;
      TextView tvLineSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpaceTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginHeightSpace;
      TextView tvMarginHeightSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginHeightSpace == null) {
        break missingId;
      }

      id = R.id.tvMarginWidthSpace;
      TextView tvMarginWidthSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginWidthSpace == null) {
        break missingId;
      }

      id = R.id.tvPageTurning;
      TextView tvPageTurning = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTurning == null) {
        break missingId;
      }

      id = R.id.tvParagraphSpace;
      TextView tvParagraphSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvParagraphSpace == null) {
        break missingId;
      }

      id = R.id.tvParagraphSpaceTitle;
      TextView tvParagraphSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParagraphSpaceTitle == null) {
        break missingId;
      }

      id = R.id.tvScreenOffTime;
      TextView tvScreenOffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenOffTime == null) {
        break missingId;
      }

      id = R.id.tvShowBottomAction;
      TextView tvShowBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBottomAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvXiPing;
      TextView tvXiPing = ViewBindings.findChildViewById(rootView, id);
      if (tvXiPing == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws ClassCastException
      // even though every child was found.
      return new BookDialogReaderSettingMoreBinding((LinearLayout) rootView, ivAddLineSpace,
          ivAddMarginHeightSpace, ivAddMarginWidthSpace, ivAddParagraphSpace, ivSubLineSpace,
          ivSubMarginHeightSpace, ivSubMarginWidthSpace, ivSubParagraphSpace, llIgnoreAudioFocus,
          llListenBookFlowTip, llListenBookTurning, llPageStyle, llScreenOffTime, switchFull,
          switchIgnoreAudioFocus, switchListenBookFlowTip, switchPage, switchShowBottomActionBar,
          tvClose, tvFullPage, tvLineSpace, tvLineSpaceTitle, tvMarginHeightSpace,
          tvMarginWidthSpace, tvPageTurning, tvParagraphSpace, tvParagraphSpaceTitle,
          tvScreenOffTime, tvShowBottomAction, tvTitle, tvVoice, tvXiPing);
    }
    // Reached only after a break, with id still holding the failed lookup; getResourceName turns
    // it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as this NullPointerException, and the caller gets no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
