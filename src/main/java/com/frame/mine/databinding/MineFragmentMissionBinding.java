/*
 * Connects the views of the mine_fragment_mission layout to typed, non-null fields so callers need
 * no ID lookups of their own. Each inflate overload inflates the layout, adds the result to a
 * parent only on request, and then passes it to bind. bind looks up 32 child views one by one in a
 * fixed order and builds an instance only when every lookup succeeds. If any view is absent, no
 * instance is returned and bind throws an exception naming the first missing ID. Instances cannot
 * change after construction: every field is final and is set once by the private constructor.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvilin.ui.textview.RoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_fragment_mission, with the views the mine module's code uses.
 */
public final class MineFragmentMissionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root to LinearLayout, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every other public view field is non-null in any instance, because bind calls the
   * constructor only after each lookup has returned a view. Callers read the fields directly and
   * need no null checks.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSignEnter;

  /**
   * RoundButton is a view type from com.dorvilin.ui.textview. Like every other typed field, it is
   * filled from a lookup whose result is cast to the declared type at the call site in bind.
   */
  @NonNull
  public final RoundButton rbTaskList;

  @NonNull
  public final LinearLayout llTicket;

  @NonNull
  public final TextView tvTodayTicket;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TextView tvTodayCoin;

  @NonNull
  public final TextView tvTodayReadTime;

  @NonNull
  public final LinearLayout llReadTask;

  @NonNull
  public final LinearLayout llRead30Min;

  @NonNull
  public final TextView tvRead30Reward;

  @NonNull
  public final RoundButton btnRead30Done;

  @NonNull
  public final LinearLayout llRead60Min;

  @NonNull
  public final TextView tvRead60Reward;

  @NonNull
  public final RoundButton btnRead60Done;

  @NonNull
  public final LinearLayout llRead120Min;

  @NonNull
  public final TextView tvRead120Reward;

  @NonNull
  public final RoundButton btnRead120Done;

  @NonNull
  public final TextView tvReadOver120Reward;

  @NonNull
  public final LinearLayout llNewerTask;

  @NonNull
  public final RecyclerView rvNewerTask;

  @NonNull
  public final LinearLayout llDailyTask;

  @NonNull
  public final RecyclerView rvDailyTask;

  @NonNull
  public final LinearLayout llVipTask;

  @NonNull
  public final RecyclerView rvVipTask;

  @NonNull
  public final LinearLayout llCoinTask;

  @NonNull
  public final RecyclerView rvCoinTask;

  /**
   * nsv, readTimeProgress, flTitle and tvTitle are looked up last in bind, after rvCoinTask. If
   * one of these and an earlier view are both missing, the exception names the earlier view.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar readTimeProgress;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance. The order of the
   * assignments has no effect, because each one only stores an argument.
   */
  private MineFragmentMissionBinding(@NonNull LinearLayout rootView, @NonNull View viewEmpty, @NonNull ImageView ivBack, @NonNull ImageView ivSignEnter, @NonNull RoundButton rbTaskList, @NonNull LinearLayout llTicket, @NonNull TextView tvTodayTicket, @NonNull LinearLayout llCoin, @NonNull TextView tvTodayCoin, @NonNull TextView tvTodayReadTime, @NonNull LinearLayout llReadTask, @NonNull LinearLayout llRead30Min, @NonNull TextView tvRead30Reward, @NonNull RoundButton btnRead30Done, @NonNull LinearLayout llRead60Min, @NonNull TextView tvRead60Reward, @NonNull RoundButton btnRead60Done, @NonNull LinearLayout llRead120Min, @NonNull TextView tvRead120Reward, @NonNull RoundButton btnRead120Done, @NonNull TextView tvReadOver120Reward, @NonNull LinearLayout llNewerTask, @NonNull RecyclerView rvNewerTask, @NonNull LinearLayout llDailyTask, @NonNull RecyclerView rvDailyTask, @NonNull LinearLayout llVipTask, @NonNull RecyclerView rvVipTask, @NonNull LinearLayout llCoinTask, @NonNull RecyclerView rvCoinTask, @NonNull NestedScrollView nsv, @NonNull ProgressBar readTimeProgress, @NonNull FrameLayout flTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.nsv = nsv;
    this.readTimeProgress = readTimeProgress;
    this.flTitle = flTitle;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
    this.ivBack = ivBack;
    this.ivSignEnter = ivSignEnter;
    this.rbTaskList = rbTaskList;
    this.llTicket = llTicket;
    this.tvTodayTicket = tvTodayTicket;
    this.llCoin = llCoin;
    this.tvTodayCoin = tvTodayCoin;
    this.tvTodayReadTime = tvTodayReadTime;
    this.llReadTask = llReadTask;
    this.llRead30Min = llRead30Min;
    this.tvRead30Reward = tvRead30Reward;
    this.btnRead30Done = btnRead30Done;
    this.llRead60Min = llRead60Min;
    this.tvRead60Reward = tvRead60Reward;
    this.btnRead60Done = btnRead60Done;
    this.llRead120Min = llRead120Min;
    this.tvRead120Reward = tvRead120Reward;
    this.btnRead120Done = btnRead120Done;
    this.tvReadOver120Reward = tvReadOver120Reward;
    this.llNewerTask = llNewerTask;
    this.rvNewerTask = rvNewerTask;
    this.llDailyTask = llDailyTask;
    this.rvDailyTask = rvDailyTask;
    this.llVipTask = llVipTask;
    this.rvVipTask = rvVipTask;
    this.llCoinTask = llCoinTask;
    this.rvCoinTask = rvCoinTask;
  }

  /**
   * Returns the same root view on every call. This is the view a caller adds to its screen or
   * returns from its view-creation code.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The inflater then has no parent from which to build LayoutParams for the
   * root's layout attributes, so the caller must supply layout params when it adds the root
   * somewhere.
   */
  @NonNull
  public static MineFragmentMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attachToRoot false. Its LayoutParams type is
   * therefore used for the root's layout attributes, while the actual adding happens only in the
   * if below. When attachToParent is true, parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static MineFragmentMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_mission, parent, false);
    // addView runs before bind. If a required view is missing, the exception is thrown after the
    // root is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMissionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After the labeled block it tells the failure path
    // which view was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end. Only a
    // pass through all 32 checks reaches the constructor, and the failure code after the block
    // runs only after a break.
    missingId: {
      id = R.id.viewEmpty;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view that has the right ID but a different class causes a ClassCastException
      // here instead of a null.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSignEnter;
      ImageView ivSignEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivSignEnter == null) {
        break missingId;
      }

      id = R.id.rbTaskList;
      RoundButton rbTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rbTaskList == null) {
        break missingId;
      }

      id = R.id.llTicket;
      LinearLayout llTicket = ViewBindings.findChildViewById(rootView, id);
      if (llTicket == null) {
        break missingId;
      }

      id = R.id.tvTodayTicket;
      TextView tvTodayTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTicket == null) {
        break missingId;
      }

      id = R.id.llCoin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.tvTodayCoin;
      TextView tvTodayCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCoin == null) {
        break missingId;
      }

      id = R.id.tvTodayReadTime;
      TextView tvTodayReadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadTime == null) {
        break missingId;
      }

      id = R.id.llReadTask;
      LinearLayout llReadTask = ViewBindings.findChildViewById(rootView, id);
      if (llReadTask == null) {
        break missingId;
      }

      id = R.id.llRead30Min;
      LinearLayout llRead30Min = ViewBindings.findChildViewById(rootView, id);
      if (llRead30Min == null) {
        break missingId;
      }

      id = R.id.tvRead30Reward;
      TextView tvRead30Reward = ViewBindings.findChildViewById(rootView, id);
      if (tvRead30Reward == null) {
        break missingId;
      }

      id = R.id.btnRead30Done;
      RoundButton btnRead30Done = ViewBindings.findChildViewById(rootView, id);
      if (btnRead30Done == null) {
        break missingId;
      }

      // Example: if llRead60Min is missing, every lookup through btnRead30Done succeeds. id is set
      // to R.id.llRead60Min, the lookup returns null and the break follows. The exception names
      // llRead60Min, and no later view is looked up.
      id = R.id.llRead60Min;
      LinearLayout llRead60Min = ViewBindings.findChildViewById(rootView, id);
      if (llRead60Min == null) {
        break missingId;
      }

      id = R.id.tvRead60Reward;
      TextView tvRead60Reward = ViewBindings.findChildViewById(rootView, id);
      if (tvRead60Reward == null) {
        break missingId;
      }

      id = R.id.btnRead60Done;
      RoundButton btnRead60Done = ViewBindings.findChildViewById(rootView, id);
      if (btnRead60Done == null) {
        break missingId;
      }

      id = R.id.llRead120Min;
      LinearLayout llRead120Min = ViewBindings.findChildViewById(rootView, id);
      if (llRead120Min == null) {
        break missingId;
      }

      id = R.id.tvRead120Reward;
      TextView tvRead120Reward = ViewBindings.findChildViewById(rootView, id);
      if (tvRead120Reward == null) {
        break missingId;
      }

      id = R.id.btnRead120Done;
      RoundButton btnRead120Done = ViewBindings.findChildViewById(rootView, id);
      if (btnRead120Done == null) {
        break missingId;
      }

      id = R.id.tvReadOver120Reward;
      TextView tvReadOver120Reward = ViewBindings.findChildViewById(rootView, id);
      if (tvReadOver120Reward == null) {
        break missingId;
      }

      id = R.id.llNewerTask;
      LinearLayout llNewerTask = ViewBindings.findChildViewById(rootView, id);
      if (llNewerTask == null) {
        break missingId;
      }

      id = R.id.rvNewerTask;
      RecyclerView rvNewerTask = ViewBindings.findChildViewById(rootView, id);
      if (rvNewerTask == null) {
        break missingId;
      }

      id = R.id.llDailyTask;
      LinearLayout llDailyTask = ViewBindings.findChildViewById(rootView, id);
      if (llDailyTask == null) {
        break missingId;
      }

      id = R.id.rvDailyTask;
      RecyclerView rvDailyTask = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyTask == null) {
        break missingId;
      }

      id = R.id.llVipTask;
      LinearLayout llVipTask = ViewBindings.findChildViewById(rootView, id);
      if (llVipTask == null) {
        break missingId;
      }

      id = R.id.rvVipTask;
      RecyclerView rvVipTask = ViewBindings.findChildViewById(rootView, id);
      if (rvVipTask == null) {
        break missingId;
      }

      id = R.id.llCoinTask;
      LinearLayout llCoinTask = ViewBindings.findChildViewById(rootView, id);
      if (llCoinTask == null) {
        break missingId;
      }

      id = R.id.rvCoinTask;
      RecyclerView rvCoinTask = ViewBindings.findChildViewById(rootView, id);
      if (rvCoinTask == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.readTimeProgress;
      ProgressBar readTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (readTimeProgress == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root that is not a LinearLayout
      // causes a ClassCastException here instead of the missing-view exception.
      return new MineFragmentMissionBinding((LinearLayout) rootView, viewEmpty, ivBack, ivSignEnter, rbTaskList, llTicket, tvTodayTicket, llCoin, tvTodayCoin, tvTodayReadTime, llReadTask, llRead30Min, tvRead30Reward, btnRead30Done, llRead60Min, tvRead60Reward, btnRead60Done, llRead120Min, tvRead120Reward, btnRead120Done, tvReadOver120Reward, llNewerTask, rvNewerTask, llDailyTask, rvDailyTask, llVipTask, rvVipTask, llCoinTask, rvCoinTask, nsv, readTimeProgress, flTitle, tvTitle);
    }
    // getResourceName converts the numeric ID into its full resource name for the message. The
    // variable may share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding. The message contains
    // the name of the first ID that failed, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
