/*
 * Connects the invite screen layout, whose root is a RelativeLayout, to nineteen typed final
 * fields: cards, layouts, an image view, RoundButton views, a RecyclerView, text views and
 * BaselineLayout views. Both inflate methods inflate the layout and pass its root to bind, which
 * can also be given a root inflated elsewhere. bind looks up the nineteen views in a fixed order
 * and calls the private constructor only after every one is found, so an instance never carries a
 * null view. Nothing here sets text, adapters or listeners; callers do that through the public
 * fields.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.google.android.material.internal.BaselineLayout;

public final class MineFragmentInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaselineLayout blDark;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardHaoYou;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRenWu;

  @NonNull
  public final LinearLayout llRule1;

  @NonNull
  public final LinearLayout llRule2;

  @NonNull
  public final LinearLayout llRule3;

  @NonNull
  public final RoundButton rbCopy;

  @NonNull
  public final RoundButton rbTopTitle;

  @NonNull
  public final RoundButton rbYaoQingCode;

  @NonNull
  public final RelativeLayout rlGuiZe;

  /**
   * Handed over as found, with no adapter or layout manager set in this class.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvInviteStep3;

  @NonNull
  public final TextView tvPersonNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYaoQingGuiZe;

  @NonNull
  public final BaselineLayout viewEmpty;

  private MineFragmentInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull BaselineLayout blDark, @NonNull CardView card, @NonNull CardView cardHaoYou,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull LinearLayout llRenWu,
      @NonNull LinearLayout llRule1, @NonNull LinearLayout llRule2, @NonNull LinearLayout llRule3,
      @NonNull RoundButton rbCopy, @NonNull RoundButton rbTopTitle,
      @NonNull RoundButton rbYaoQingCode, @NonNull RelativeLayout rlGuiZe,
      @NonNull RecyclerView rvItems, @NonNull TextView tvInviteStep3,
      @NonNull TextView tvPersonNumber, @NonNull TextView tvTitle,
      @NonNull TextView tvYaoQingGuiZe, @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.blDark = blDark;
    this.card = card;
    this.cardHaoYou = cardHaoYou;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llRenWu = llRenWu;
    this.llRule1 = llRule1;
    this.llRule2 = llRule2;
    this.llRule3 = llRule3;
    this.rbCopy = rbCopy;
    this.rbTopTitle = rbTopTitle;
    this.rbYaoQingCode = rbYaoQingCode;
    this.rlGuiZe = rlGuiZe;
    this.rvItems = rvItems;
    this.tvInviteStep3 = tvInviteStep3;
    this.tvPersonNumber = tvPersonNumber;
    this.tvTitle = tvTitle;
    this.tvYaoQingGuiZe = tvYaoQingGuiZe;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false: the root comes back unattached, and its layout_
    // attributes have no parent to become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent, which
    // bind needs. Attaching is done by the addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.mine_fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before the search, so when a lookup fails id names that view. The
      // order of steps sets which id is reported if several are missing.
      id = R.id.blDark;
      BaselineLayout blDark = ViewBindings.findChildViewById(rootView, id);
      if (blDark == null) {
        break missingId;
      }

      id = R.id.card;
      // The found view is cast to the declared type on assignment; if the view with this id were
      // not a CardView, a ClassCastException would be thrown here rather than breaking out.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardHaoYou;
      CardView cardHaoYou = ViewBindings.findChildViewById(rootView, id);
      if (cardHaoYou == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llRenWu;
      LinearLayout llRenWu = ViewBindings.findChildViewById(rootView, id);
      if (llRenWu == null) {
        break missingId;
      }

      id = R.id.llRule1;
      LinearLayout llRule1 = ViewBindings.findChildViewById(rootView, id);
      if (llRule1 == null) {
        break missingId;
      }

      id = R.id.llRule2;
      LinearLayout llRule2 = ViewBindings.findChildViewById(rootView, id);
      if (llRule2 == null) {
        break missingId;
      }

      id = R.id.llRule3;
      LinearLayout llRule3 = ViewBindings.findChildViewById(rootView, id);
      if (llRule3 == null) {
        break missingId;
      }

      id = R.id.rbCopy;
      RoundButton rbCopy = ViewBindings.findChildViewById(rootView, id);
      if (rbCopy == null) {
        break missingId;
      }

      id = R.id.rbTopTitle;
      RoundButton rbTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbTopTitle == null) {
        break missingId;
      }

      id = R.id.rbYaoQingCode;
      RoundButton rbYaoQingCode = ViewBindings.findChildViewById(rootView, id);
      if (rbYaoQingCode == null) {
        break missingId;
      }

      id = R.id.rlGuiZe;
      RelativeLayout rlGuiZe = ViewBindings.findChildViewById(rootView, id);
      if (rlGuiZe == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvInviteStep3;
      TextView tvInviteStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteStep3 == null) {
        break missingId;
      }

      id = R.id.tvPersonNumber;
      TextView tvPersonNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYaoQingGuiZe;
      TextView tvYaoQingGuiZe = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoQingGuiZe == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new MineFragmentInviteBinding((RelativeLayout) rootView, blDark, card, cardHaoYou,
          flTitle, ivBack, llRenWu, llRule1, llRule2, llRule3, rbCopy, rbTopTitle, rbYaoQingCode,
          rlGuiZe, rvItems, tvInviteStep3, tvPersonNumber, tvTitle, tvYaoQingGuiZe, viewEmpty);
    }
    // Example: if blDark through rvItems exist but tvInviteStep3 does not, fourteen checks pass
    // and the fifteenth breaks out. id then holds R.id.tvInviteStep3, and getResourceName turns it
    // into a package:type/entry name for the message. The local reuses the label's name, which
    // Java allows because labels have a namespace of their own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
