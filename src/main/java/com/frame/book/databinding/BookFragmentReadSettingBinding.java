/*
 * Binds the book_fragment_read_setting layout: a NestedScrollView holding five LinearLayout rows,
 * six SwitcherX toggles and six TextViews, all required. inflate builds the tree and passes its
 * root to bind. bind looks up the seventeen children in a fixed order and constructs the binding
 * only when every one is present. Otherwise it throws with the resource name of the first ID it
 * could not find. Callers then work with the views through the public fields and attach the tree
 * through getRoot.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;
import com.frame.book.R;

public final class BookFragmentReadSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView; getRoot is the only accessor.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The five ll fields are LinearLayout containers. bind requires each one, even if a caller never
   * touches it.
   */
  @NonNull
  public final LinearLayout llAudioPlayFloat;

  @NonNull
  public final LinearLayout llIgnoreAudioFocus;

  @NonNull
  public final LinearLayout llListenBookFlowTip;

  @NonNull
  public final LinearLayout llListenBookTurning;

  @NonNull
  public final LinearLayout llScreenOffTime;

  /**
   * The six SwitcherX fields are only looked up by bind, which sets no state on them, so they keep
   * whatever state inflation gave them.
   */
  @NonNull
  public final SwitcherX switchAudioPlayFloat;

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
   * The six TextView fields are looked up last, after all the switches.
   */
  @NonNull
  public final TextView tvFullPage;

  @NonNull
  public final TextView tvPageTurning;

  @NonNull
  public final TextView tvScreenOffTime;

  @NonNull
  public final TextView tvShowBottomAction;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvXiPing;

  /**
   * Private and reached only from bind once all seventeen lookups are non-null, so no public field
   * holds null.
   */
  private BookFragmentReadSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAudioPlayFloat, @NonNull LinearLayout llIgnoreAudioFocus,
      @NonNull LinearLayout llListenBookFlowTip, @NonNull LinearLayout llListenBookTurning,
      @NonNull LinearLayout llScreenOffTime, @NonNull SwitcherX switchAudioPlayFloat,
      @NonNull SwitcherX switchFull, @NonNull SwitcherX switchIgnoreAudioFocus,
      @NonNull SwitcherX switchListenBookFlowTip, @NonNull SwitcherX switchPage,
      @NonNull SwitcherX switchShowBottomActionBar, @NonNull TextView tvFullPage,
      @NonNull TextView tvPageTurning, @NonNull TextView tvScreenOffTime,
      @NonNull TextView tvShowBottomAction, @NonNull TextView tvVoice, @NonNull TextView tvXiPing) {
    this.rootView = rootView;
    this.llAudioPlayFloat = llAudioPlayFloat;
    this.llIgnoreAudioFocus = llIgnoreAudioFocus;
    this.llListenBookFlowTip = llListenBookFlowTip;
    this.llListenBookTurning = llListenBookTurning;
    this.llScreenOffTime = llScreenOffTime;
    this.switchAudioPlayFloat = switchAudioPlayFloat;
    this.switchFull = switchFull;
    this.switchIgnoreAudioFocus = switchIgnoreAudioFocus;
    this.switchListenBookFlowTip = switchListenBookFlowTip;
    this.switchPage = switchPage;
    this.switchShowBottomActionBar = switchShowBottomActionBar;
    this.tvFullPage = tvFullPage;
    this.tvPageTurning = tvPageTurning;
    this.tvScreenOffTime = tvScreenOffTime;
    this.tvShowBottomAction = tvShowBottomAction;
    this.tvVoice = tvVoice;
    this.tvXiPing = tvXiPing;
  }

  /**
   * Returns the root with its concrete NestedScrollView type rather than ViewBinding's plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Null parent: the result is unattached, and the root's layout_ attributes are not applied.
   */
  @NonNull
  public static BookFragmentReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentReadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind always receives the NestedScrollView root instead of
    // parent. Attaching happens afterwards through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.book_fragment_read_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is this layout's NestedScrollView root. A different root type gets past
   * the lookups only if it has every ID, and then fails at the cast.
   */
  @NonNull
  public static BookFragmentReadSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookup order follows the field order: rows, then switches, then texts. Only the first
      // absent ID is reported, so restoring one missing view can expose the next one.
      id = R.id.llAudioPlayFloat;
      LinearLayout llAudioPlayFloat = ViewBindings.findChildViewById(rootView, id);
      if (llAudioPlayFloat == null) {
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

      id = R.id.llScreenOffTime;
      LinearLayout llScreenOffTime = ViewBindings.findChildViewById(rootView, id);
      if (llScreenOffTime == null) {
        break missingId;
      }

      // Reaching here means all five rows were found. From now on, a missing view leaves id set to
      // a switch's ID.
      id = R.id.switchAudioPlayFloat;
      SwitcherX switchAudioPlayFloat = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioPlayFloat == null) {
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

      // All six switches exist by this point, so any failure from here names one of the TextViews.
      id = R.id.tvFullPage;
      TextView tvFullPage = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPage == null) {
        break missingId;
      }

      id = R.id.tvPageTurning;
      TextView tvPageTurning = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTurning == null) {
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

      // All seventeen locals are non-null here, and the cast is the last point that can fail.
      return new BookFragmentReadSettingBinding((NestedScrollView) rootView, llAudioPlayFloat,
          llIgnoreAudioFocus, llListenBookFlowTip, llListenBookTurning, llScreenOffTime,
          switchAudioPlayFloat, switchFull, switchIgnoreAudioFocus, switchListenBookFlowTip,
          switchPage, switchShowBottomActionBar, tvFullPage, tvPageTurning, tvScreenOffTime,
          tvShowBottomAction, tvVoice, tvXiPing);
    }
    // Example: if only switchPage is absent, the ten lookups before it succeed, id equals
    // R.id.switchPage, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
