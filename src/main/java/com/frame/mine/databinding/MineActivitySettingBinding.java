/*
 * Holds direct references to the views of the mine_activity_setting layout, so callers read fields
 * instead of searching the view tree again. The inflate overloads turn the layout into a view tree
 * and hand its root to bind, and bind can also wrap a tree that other code inflated. bind looks up
 * each required id below the root. It then either builds an instance holding every view or throws
 * with the name of the first id it could not find. An instance keeps no state beyond the
 * references bind found.
 */
package com.frame.mine.databinding;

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
import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;
import com.frame.plank.widget.SuperSwitcher;

/**
 * Every field is final and non-null and is set once by the private constructor, so an instance
 * exists only after bind has found every view; there is no partly bound state.
 */
public final class MineActivitySettingBinding implements ViewBinding {
  /**
   * Root of the layout, typed as NestedScrollView because bind casts the root view to that class;
   * getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundButton btnLoginOut;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAutoTheme;

  @NonNull
  public final LinearLayout llBlackUser;

  @NonNull
  public final LinearLayout llCacheManager;

  @NonNull
  public final LinearLayout llChangePsd;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llDebug;

  @NonNull
  public final LinearLayout llHuDong;

  @NonNull
  public final LinearLayout llLogOutAccount;

  @NonNull
  public final LinearLayout llMySource;

  @NonNull
  public final LinearLayout llReadSetting;

  @NonNull
  public final LinearLayout llReadTip;

  @NonNull
  public final LinearLayout llSwitchLanguage;

  @NonNull
  public final LinearLayout llUpdateBook;

  @NonNull
  public final LinearLayout llUsePlatformManager;

  /**
   * switchAutoTheme and switchReadTip are SwitcherX, while switchHuDong and switchUpdateBook are
   * SuperSwitcher; bind's assignments check the found views against these declared types.
   */
  @NonNull
  public final SwitcherX switchAutoTheme;

  @NonNull
  public final SuperSwitcher switchHuDong;

  @NonNull
  public final SwitcherX switchReadTip;

  @NonNull
  public final SuperSwitcher switchUpdateBook;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way to get an instance; it passes the views in parameter order,
   * and the constructor only stores references without checking them.
   */
  private MineActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundButton btnLoginOut, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llAutoTheme, @NonNull LinearLayout llBlackUser,
      @NonNull LinearLayout llCacheManager, @NonNull LinearLayout llChangePsd,
      @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llDebug,
      @NonNull LinearLayout llHuDong, @NonNull LinearLayout llLogOutAccount,
      @NonNull LinearLayout llMySource, @NonNull LinearLayout llReadSetting,
      @NonNull LinearLayout llReadTip, @NonNull LinearLayout llSwitchLanguage,
      @NonNull LinearLayout llUpdateBook, @NonNull LinearLayout llUsePlatformManager,
      @NonNull SwitcherX switchAutoTheme, @NonNull SuperSwitcher switchHuDong,
      @NonNull SwitcherX switchReadTip, @NonNull SuperSwitcher switchUpdateBook,
      @NonNull TextView tvCurrentLanguage, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLoginOut = btnLoginOut;
    this.llAboutUs = llAboutUs;
    this.llAutoTheme = llAutoTheme;
    this.llBlackUser = llBlackUser;
    this.llCacheManager = llCacheManager;
    this.llChangePsd = llChangePsd;
    this.llCheckUpdate = llCheckUpdate;
    this.llDebug = llDebug;
    this.llHuDong = llHuDong;
    this.llLogOutAccount = llLogOutAccount;
    this.llMySource = llMySource;
    this.llReadSetting = llReadSetting;
    this.llReadTip = llReadTip;
    this.llSwitchLanguage = llSwitchLanguage;
    this.llUpdateBook = llUpdateBook;
    this.llUsePlatformManager = llUsePlatformManager;
    this.switchAutoTheme = switchAutoTheme;
    this.switchHuDong = switchHuDong;
    this.switchReadTip = switchReadTip;
    this.switchUpdateBook = switchUpdateBook;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs, and a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent;
    // parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.mine_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Each id is searched below rootView in the listed order. If a view has a different class than
   * the local's declared type, the assignment throws ClassCastException.
   */
  @NonNull
  public static MineActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if llDebug is absent, the seven lookups before it succeed and the break leaves
    // id at R.id.llDebug. Later lookups are skipped, so only the first gap is reported even when
    // several views are missing.
    missingId: {
      id = R.id.btnLoginOut;
      RoundButton btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.llAboutUs;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.llAutoTheme;
      LinearLayout llAutoTheme = ViewBindings.findChildViewById(rootView, id);
      if (llAutoTheme == null) {
        break missingId;
      }

      id = R.id.llBlackUser;
      LinearLayout llBlackUser = ViewBindings.findChildViewById(rootView, id);
      if (llBlackUser == null) {
        break missingId;
      }

      id = R.id.llCacheManager;
      LinearLayout llCacheManager = ViewBindings.findChildViewById(rootView, id);
      if (llCacheManager == null) {
        break missingId;
      }

      id = R.id.llChangePsd;
      LinearLayout llChangePsd = ViewBindings.findChildViewById(rootView, id);
      if (llChangePsd == null) {
        break missingId;
      }

      id = R.id.llCheckUpdate;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.llDebug;
      LinearLayout llDebug = ViewBindings.findChildViewById(rootView, id);
      if (llDebug == null) {
        break missingId;
      }

      id = R.id.llHuDong;
      LinearLayout llHuDong = ViewBindings.findChildViewById(rootView, id);
      if (llHuDong == null) {
        break missingId;
      }

      id = R.id.llLogOutAccount;
      LinearLayout llLogOutAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLogOutAccount == null) {
        break missingId;
      }

      id = R.id.llMySource;
      LinearLayout llMySource = ViewBindings.findChildViewById(rootView, id);
      if (llMySource == null) {
        break missingId;
      }

      id = R.id.llReadSetting;
      LinearLayout llReadSetting = ViewBindings.findChildViewById(rootView, id);
      if (llReadSetting == null) {
        break missingId;
      }

      id = R.id.llReadTip;
      LinearLayout llReadTip = ViewBindings.findChildViewById(rootView, id);
      if (llReadTip == null) {
        break missingId;
      }

      id = R.id.llSwitchLanguage;
      LinearLayout llSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.llUpdateBook;
      LinearLayout llUpdateBook = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateBook == null) {
        break missingId;
      }

      id = R.id.llUsePlatformManager;
      LinearLayout llUsePlatformManager = ViewBindings.findChildViewById(rootView, id);
      if (llUsePlatformManager == null) {
        break missingId;
      }

      id = R.id.switchAutoTheme;
      SwitcherX switchAutoTheme = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoTheme == null) {
        break missingId;
      }

      id = R.id.switchHuDong;
      SuperSwitcher switchHuDong = ViewBindings.findChildViewById(rootView, id);
      if (switchHuDong == null) {
        break missingId;
      }

      id = R.id.switchReadTip;
      SwitcherX switchReadTip = ViewBindings.findChildViewById(rootView, id);
      if (switchReadTip == null) {
        break missingId;
      }

      id = R.id.switchUpdateBook;
      SuperSwitcher switchUpdateBook = ViewBindings.findChildViewById(rootView, id);
      if (switchUpdateBook == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new MineActivitySettingBinding((NestedScrollView) rootView, btnLoginOut, llAboutUs,
          llAutoTheme, llBlackUser, llCacheManager, llChangePsd, llCheckUpdate, llDebug, llHuDong,
          llLogOutAccount, llMySource, llReadSetting, llReadTip, llSwitchLanguage, llUpdateBook,
          llUsePlatformManager, switchAutoTheme, switchHuDong, switchReadTip, switchUpdateBook,
          tvCurrentLanguage, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every public field non-null, so callers never hold a binding with a null
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
