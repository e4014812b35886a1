/*
 * Holds typed references to the views of the mine_fragment_to_sign layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by id in a fixed
 * order, wraps the seven included day layouts in their own MineLayoutSignDayBinding, and hands
 * everything to the private constructor. If any child is absent, bind stops at the first missing
 * one and throws, so a returned binding always has every field filled. The fields are final and
 * set once, so a binding stays tied to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.google.android.material.internal.BaselineLayout;

/**
 * Final with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class MineFragmentToSignBinding implements ViewBinding {
  /**
   * The same view that was given to bind, cast to LinearLayout, so the layout's top element must
   * be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnNextWeek;

  @NonNull
  public final RoundButton btnSign;

  /**
   * A nested binding for an included day layout rather than a View; its root is the child found
   * under R.id.flDay1, and flDay2 to flDay7 follow the same pattern with their own ids.
   */
  @NonNull
  public final MineLayoutSignDayBinding flDay1;

  @NonNull
  public final MineLayoutSignDayBinding flDay2;

  @NonNull
  public final MineLayoutSignDayBinding flDay3;

  @NonNull
  public final MineLayoutSignDayBinding flDay4;

  @NonNull
  public final MineLayoutSignDayBinding flDay5;

  @NonNull
  public final MineLayoutSignDayBinding flDay6;

  @NonNull
  public final MineLayoutSignDayBinding flDay7;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRule1;

  @NonNull
  public final LinearLayout llRule2;

  @NonNull
  public final LinearLayout llRule3;

  @NonNull
  public final LinearLayout llRule4;

  @NonNull
  public final RelativeLayout llSign;

  @NonNull
  public final RoundButton rbLastWeek;

  @NonNull
  public final RoundButton rbSignRecord;

  @NonNull
  public final FrameLayout rlSign;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RoundButton tvDay30Reward;

  @NonNull
  public final TextView tvJiFen;

  @NonNull
  public final TextView tvQianDaoGuiZe;

  @NonNull
  public final TextView tvRule4;

  @NonNull
  public final TextView tvSignDays;

  @NonNull
  public final TextView tvSignJiFen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTicketLabel;

  @NonNull
  public final BaselineLayout viewEmpty;

  private MineFragmentToSignBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnNextWeek,
      @NonNull RoundButton btnSign, @NonNull MineLayoutSignDayBinding flDay1,
      @NonNull MineLayoutSignDayBinding flDay2, @NonNull MineLayoutSignDayBinding flDay3,
      @NonNull MineLayoutSignDayBinding flDay4, @NonNull MineLayoutSignDayBinding flDay5,
      @NonNull MineLayoutSignDayBinding flDay6, @NonNull MineLayoutSignDayBinding flDay7,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull LinearLayout llRule1,
      @NonNull LinearLayout llRule2, @NonNull LinearLayout llRule3, @NonNull LinearLayout llRule4,
      @NonNull RelativeLayout llSign, @NonNull RoundButton rbLastWeek,
      @NonNull RoundButton rbSignRecord, @NonNull FrameLayout rlSign,
      @NonNull NestedScrollView scrollView, @NonNull RoundButton tvDay30Reward,
      @NonNull TextView tvJiFen, @NonNull TextView tvQianDaoGuiZe, @NonNull TextView tvRule4,
      @NonNull TextView tvSignDays, @NonNull TextView tvSignJiFen, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalTicketLabel, @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.btnNextWeek = btnNextWeek;
    this.btnSign = btnSign;
    this.flDay1 = flDay1;
    this.flDay2 = flDay2;
    this.flDay3 = flDay3;
    this.flDay4 = flDay4;
    this.flDay5 = flDay5;
    this.flDay6 = flDay6;
    this.flDay7 = flDay7;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llRule1 = llRule1;
    this.llRule2 = llRule2;
    this.llRule3 = llRule3;
    this.llRule4 = llRule4;
    this.llSign = llSign;
    this.rbLastWeek = rbLastWeek;
    this.rbSignRecord = rbSignRecord;
    this.rlSign = rlSign;
    this.scrollView = scrollView;
    this.tvDay30Reward = tvDay30Reward;
    this.tvJiFen = tvJiFen;
    this.tvQianDaoGuiZe = tvQianDaoGuiZe;
    this.tvRule4 = tvRule4;
    this.tvSignDays = tvSignDays;
    this.tvSignJiFen = tvSignJiFen;
    this.tvTitle = tvTitle;
    this.tvTotalTicketLabel = tvTotalTicketLabel;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Returns the root typed as LinearLayout, narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentToSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentToSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, because with true
    // LayoutInflater would return the parent instead of the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.mine_fragment_to_sign, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentToSignBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that when a lookup fails and the block is left, id still names
    // the view that was missing.
    int id;
    // The labeled block acts as a single failure exit: every break jumps past the return to the
    // code that builds the exception.
    missingId: {
      id = R.id.btnNextWeek;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its generic result is assigned to RoundButton unchecked, so a view of another type under
      // this id fails with ClassCastException.
      RoundButton btnNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnNextWeek == null) {
        break missingId;
      }

      id = R.id.btnSign;
      RoundButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.flDay1;
      // Included layouts are fetched as a plain View, since only the nested binding built from
      // them needs a concrete type.
      View flDay1 = ViewBindings.findChildViewById(rootView, id);
      if (flDay1 == null) {
        break missingId;
      }
      // Wraps the included root in its own binding right away, so the constructor receives the
      // binding instead of the View.
      MineLayoutSignDayBinding binding_flDay1 = MineLayoutSignDayBinding.bind(flDay1);

      id = R.id.flDay2;
      View flDay2 = ViewBindings.findChildViewById(rootView, id);
      if (flDay2 == null) {
        break missingId;
      }
      MineLayoutSignDayBinding binding_flDay2 = MineLayoutSignDayBinding.bind(flDay2);

      id = R.id.flDay3;
      View flDay3 = ViewBindings.findChildViewById(rootView, id);
      if (flDay3 == null) {
        break missingId;
      }
      MineLayoutSignDayBinding binding_flDay3 = MineLayoutSignDayBinding.bind(flDay3);

      id = R.id.flDay4;
      View flDay4 = ViewBindings.findChildViewById(rootView, id);
      if (flDay4 == null) {
        break missingId;
      }
      MineLayoutSignDayBinding binding_flDay4 = MineLayoutSignDayBinding.bind(flDay4);

      id = R.id.flDay5;
      View flDay5 = ViewBindings.findChildViewById(rootView, id);
      if (flDay5 == null) {
        break missingId;
      }
      MineLayoutSignDayBinding binding_flDay5 = MineLayoutSignDayBinding.bind(flDay5);

      id = R.id.flDay6;
      View flDay6 = ViewBindings.findChildViewById(rootView, id);
      if (flDay6 == null) {
        break missingId;
      }
      MineLayoutSignDayBinding binding_flDay6 = MineLayoutSignDayBinding.bind(flDay6);

      id = R.id.flDay7;
      View flDay7 = ViewBindings.findChildViewById(rootView, id);
      if (flDay7 == null) {
        break missingId;
      }
      MineLayoutSignDayBinding binding_flDay7 = MineLayoutSignDayBinding.bind(flDay7);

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

      id = R.id.llRule4;
      LinearLayout llRule4 = ViewBindings.findChildViewById(rootView, id);
      if (llRule4 == null) {
        break missingId;
      }

      id = R.id.llSign;
      RelativeLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.rbLastWeek;
      RoundButton rbLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbLastWeek == null) {
        break missingId;
      }

      id = R.id.rbSignRecord;
      RoundButton rbSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (rbSignRecord == null) {
        break missingId;
      }

      id = R.id.rlSign;
      FrameLayout rlSign = ViewBindings.findChildViewById(rootView, id);
      if (rlSign == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDay30Reward;
      RoundButton tvDay30Reward = ViewBindings.findChildViewById(rootView, id);
      if (tvDay30Reward == null) {
        break missingId;
      }

      id = R.id.tvJiFen;
      TextView tvJiFen = ViewBindings.findChildViewById(rootView, id);
      if (tvJiFen == null) {
        break missingId;
      }

      id = R.id.tvQianDaoGuiZe;
      TextView tvQianDaoGuiZe = ViewBindings.findChildViewById(rootView, id);
      if (tvQianDaoGuiZe == null) {
        break missingId;
      }

      id = R.id.tvRule4;
      TextView tvRule4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule4 == null) {
        break missingId;
      }

      id = R.id.tvSignDays;
      TextView tvSignDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDays == null) {
        break missingId;
      }

      id = R.id.tvSignJiFen;
      TextView tvSignJiFen = ViewBindings.findChildViewById(rootView, id);
      if (tvSignJiFen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTicketLabel;
      TextView tvTotalTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTicketLabel == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Reached only when all 29 lookups found a view; the cast relies on the layout's root being
      // a LinearLayout.
      return new MineFragmentToSignBinding((LinearLayout) rootView, btnNextWeek, btnSign,
          binding_flDay1, binding_flDay2, binding_flDay3, binding_flDay4, binding_flDay5,
          binding_flDay6, binding_flDay7, flTitle, ivBack, llRule1, llRule2, llRule3, llRule4,
          llSign, rbLastWeek, rbSignRecord, rlSign, scrollView, tvDay30Reward, tvJiFen,
          tvQianDaoGuiZe, tvRule4, tvSignDays, tvSignJiFen, tvTitle, tvTotalTicketLabel, viewEmpty);
    }
    // Example: if R.id.llRule3 is absent, id still holds that value and getResourceName returns
    // its full name in package:id/llRule3 form. The message then reads "Missing required view with
    // ID: " followed by that name. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
