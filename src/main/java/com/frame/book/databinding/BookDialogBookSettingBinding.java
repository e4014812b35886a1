/*
 * Holds typed references to the views of the book_dialog_book_setting layout, so callers reach
 * them as fields instead of searching by id. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up every listed child under that root and calls the
 * private constructor only when all of them are present. Callers get an instance through inflate
 * or bind, use getRoot as the dialog content, and use the public fields to wire listeners and
 * state. A missing child stops binding with an exception naming its id, so the layout and this
 * class must list the same ids.
 */
package com.frame.book.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.frame.book.reader.view.PageSpaceView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the one view
 * tree it was bound from; binding another tree needs a new instance.
 */
public final class BookDialogBookSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSpace;

  @NonNull
  public final ImageView ivMorePageStyle;

  @NonNull
  public final ImageView ivZihaoJia;

  @NonNull
  public final ImageView ivZihaoJian;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Declared as PageSpaceView, as are rbLarge and rbNormal, while the other rb fields are
   * RoundButton. bind asks the lookup for each field's own type, so changing the widget class in
   * the layout means changing it here and in bind too.
   */
  @NonNull
  public final PageSpaceView rbBig;

  @NonNull
  public final RoundButton rbFangZhen;

  @NonNull
  public final RoundButton rbFuGai;

  @NonNull
  public final RoundButton rbHuaDong;

  @NonNull
  public final PageSpaceView rbLarge;

  @NonNull
  public final RoundButton rbNone;

  @NonNull
  public final PageSpaceView rbNormal;

  @NonNull
  public final RoundButton rbScreen;

  @NonNull
  public final RoundButton rbSystemBright;

  @NonNull
  public final RoundButton rbSystemFont;

  @NonNull
  public final RelativeLayout rlTextSize;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView tvAutoRead;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvZihao;

  /**
   * Private so that only bind can create an instance, after it has confirmed that each argument is
   * non-null. The arguments come in the same order that bind looked them up.
   */
  private BookDialogBookSettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSpace,
      @NonNull ImageView ivMorePageStyle, @NonNull ImageView ivZihaoJia,
      @NonNull ImageView ivZihaoJian, @NonNull LinearLayout llContent, @NonNull PageSpaceView rbBig,
      @NonNull RoundButton rbFangZhen, @NonNull RoundButton rbFuGai, @NonNull RoundButton rbHuaDong,
      @NonNull PageSpaceView rbLarge, @NonNull RoundButton rbNone, @NonNull PageSpaceView rbNormal,
      @NonNull RoundButton rbScreen, @NonNull RoundButton rbSystemBright,
      @NonNull RoundButton rbSystemFont, @NonNull RelativeLayout rlTextSize,
      @NonNull RecyclerView rvBg, @NonNull IndicatorSeekBar seekBar, @NonNull TextView tvAutoRead,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvZihao) {
    this.rootView = rootView;
    this.flSpace = flSpace;
    this.ivMorePageStyle = ivMorePageStyle;
    this.ivZihaoJia = ivZihaoJia;
    this.ivZihaoJian = ivZihaoJian;
    this.llContent = llContent;
    this.rbBig = rbBig;
    this.rbFangZhen = rbFangZhen;
    this.rbFuGai = rbFuGai;
    this.rbHuaDong = rbHuaDong;
    this.rbLarge = rbLarge;
    this.rbNone = rbNone;
    this.rbNormal = rbNormal;
    this.rbScreen = rbScreen;
    this.rbSystemBright = rbSystemBright;
    this.rbSystemFont = rbSystemFont;
    this.rlTextSize = rlTextSize;
    this.rvBg = rvBg;
    this.seekBar = seekBar;
    this.tvAutoRead = tvAutoRead;
    this.tvMoreSetting = tvMoreSetting;
    this.tvZihao = tvZihao;
  }

  /**
   * Gives back the same FrameLayout that bind received, the top of the inflated tree, for use as
   * the content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the layout's root element are not resolved. The
   * root therefore gets its sizing only from whatever container it is later added to.
   */
  @NonNull
  public static BookDialogBookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static BookDialogBookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root. Attaching is
    // left off here and done below, so that the root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.book_dialog_book_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can fail in two ways: a NullPointerException when a listed child is absent, and a
   * ClassCastException at the final cast if rootView is not a FrameLayout.
   */
  @NonNull
  public static BookDialogBookSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block turns each failed lookup into a jump past the return, leaving id set to
    // the lookup that failed.
    missingId: {
      id = R.id.flSpace;
      FrameLayout flSpace = ViewBindings.findChildViewById(rootView, id);
      if (flSpace == null) {
        break missingId;
      }

      id = R.id.ivMorePageStyle;
      ImageView ivMorePageStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMorePageStyle == null) {
        break missingId;
      }

      id = R.id.ivZihaoJia;
      ImageView ivZihaoJia = ViewBindings.findChildViewById(rootView, id);
      if (ivZihaoJia == null) {
        break missingId;
      }

      id = R.id.ivZihaoJian;
      ImageView ivZihaoJian = ViewBindings.findChildViewById(rootView, id);
      if (ivZihaoJian == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rbBig;
      PageSpaceView rbBig = ViewBindings.findChildViewById(rootView, id);
      if (rbBig == null) {
        break missingId;
      }

      id = R.id.rbFangZhen;
      RoundButton rbFangZhen = ViewBindings.findChildViewById(rootView, id);
      if (rbFangZhen == null) {
        break missingId;
      }

      id = R.id.rbFuGai;
      RoundButton rbFuGai = ViewBindings.findChildViewById(rootView, id);
      if (rbFuGai == null) {
        break missingId;
      }

      id = R.id.rbHuaDong;
      RoundButton rbHuaDong = ViewBindings.findChildViewById(rootView, id);
      if (rbHuaDong == null) {
        break missingId;
      }

      id = R.id.rbLarge;
      PageSpaceView rbLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbLarge == null) {
        break missingId;
      }

      id = R.id.rbNone;
      RoundButton rbNone = ViewBindings.findChildViewById(rootView, id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      PageSpaceView rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rbScreen;
      RoundButton rbScreen = ViewBindings.findChildViewById(rootView, id);
      if (rbScreen == null) {
        break missingId;
      }

      id = R.id.rbSystemBright;
      RoundButton rbSystemBright = ViewBindings.findChildViewById(rootView, id);
      if (rbSystemBright == null) {
        break missingId;
      }

      id = R.id.rbSystemFont;
      RoundButton rbSystemFont = ViewBindings.findChildViewById(rootView, id);
      if (rbSystemFont == null) {
        break missingId;
      }

      id = R.id.rlTextSize;
      RelativeLayout rlTextSize = ViewBindings.findChildViewById(rootView, id);
      if (rlTextSize == null) {
        break missingId;
      }

      id = R.id.rvBg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAutoRead;
      TextView tvAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRead == null) {
        break missingId;
      }

      id = R.id.tvMoreSetting;
      TextView tvMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tvZihao;
      TextView tvZihao = ViewBindings.findChildViewById(rootView, id);
      if (tvZihao == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast ties this binding to a layout
      // whose root is a FrameLayout.
      return new BookDialogBookSettingBinding((FrameLayout) rootView, flSpace, ivMorePageStyle,
          ivZihaoJia, ivZihaoJian, llContent, rbBig, rbFangZhen, rbFuGai, rbHuaDong, rbLarge,
          rbNone, rbNormal, rbScreen, rbSystemBright, rbSystemFont, rlTextSize, rvBg, seekBar,
          tvAutoRead, tvMoreSetting, tvZihao);
    }
    // getResourceName gives the full package:type/entry form. For example, if flSpace is found but
    // ivMorePageStyle is not, id still holds R.id.ivMorePageStyle, and the message ends with that
    // entry under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
