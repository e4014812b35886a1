/*
 * Binds the mine_fragment_eggs layout, whose root is a ScrollView, to typed fields so callers can
 * reach its fourteen buttons without repeated id lookups. Callers either inflate the layout with
 * one of the inflate overloads, both of which end in bind, or pass an already inflated view
 * straight to bind. bind looks up each button by id in a fixed order and builds the object only
 * when every one is found; otherwise it throws, naming the first missing id. Every field is final
 * and set once in the private constructor.
 */
package com.frame.test.eggs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.test.eggs.R;

public final class MineFragmentEggsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the layout root to ScrollView, so a
   * different root type in the layout would fail there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBigMemory;

  @NonNull
  public final Button btnHitBook;

  @NonNull
  public final Button btnHitSearchWord;

  @NonNull
  public final Button btnHitSource;

  @NonNull
  public final Button btnLog;

  @NonNull
  public final Button btnOpenPlatformDebug;

  @NonNull
  public final Button btnOpenProxy;

  @NonNull
  public final Button btnPaySandBox;

  @NonNull
  public final Button btnSendLog;

  @NonNull
  public final Button btnSwitchApi;

  @NonNull
  public final Button btnTestError;

  @NonNull
  public final Button btnTestInfo;

  @NonNull
  public final Button btnTestWebBook;

  @NonNull
  public final Button btnUpdateChannel;

  /**
   * Only bind calls this, and only after every lookup has returned a view, which is what lets each
   * field be marked NonNull.
   */
  private MineFragmentEggsBinding(@NonNull ScrollView rootView, @NonNull Button btnBigMemory,
      @NonNull Button btnHitBook, @NonNull Button btnHitSearchWord, @NonNull Button btnHitSource,
      @NonNull Button btnLog, @NonNull Button btnOpenPlatformDebug, @NonNull Button btnOpenProxy,
      @NonNull Button btnPaySandBox, @NonNull Button btnSendLog, @NonNull Button btnSwitchApi,
      @NonNull Button btnTestError, @NonNull Button btnTestInfo, @NonNull Button btnTestWebBook,
      @NonNull Button btnUpdateChannel) {
    this.rootView = rootView;
    this.btnBigMemory = btnBigMemory;
    this.btnHitBook = btnHitBook;
    this.btnHitSearchWord = btnHitSearchWord;
    this.btnHitSource = btnHitSource;
    this.btnLog = btnLog;
    this.btnOpenPlatformDebug = btnOpenPlatformDebug;
    this.btnOpenProxy = btnOpenProxy;
    this.btnPaySandBox = btnPaySandBox;
    this.btnSendLog = btnSendLog;
    this.btnSwitchApi = btnSwitchApi;
    this.btnTestError = btnTestError;
    this.btnTestInfo = btnTestInfo;
    this.btnTestWebBook = btnTestWebBook;
    this.btnUpdateChannel = btnUpdateChannel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentEggsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentEggsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off and attaches by hand afterwards, so the returned view is
    // always the layout's own root and never the parent, which the ScrollView cast in bind depends
    // on.
    View root = inflater.inflate(R.layout.mine_fragment_eggs, parent, false);
    // With attachToParent true the caller must supply a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentEggsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, so reaching the
    // return means all fourteen buttons were found. For example, if btnLog is absent, id still
    // holds R.id.btnLog at the break, so the message names that id and the later buttons are never
    // looked up.
    missingId: {
      id = R.id.btnBigMemory;
      Button btnBigMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnBigMemory == null) {
        break missingId;
      }

      id = R.id.btnHitBook;
      Button btnHitBook = ViewBindings.findChildViewById(rootView, id);
      if (btnHitBook == null) {
        break missingId;
      }

      id = R.id.btnHitSearchWord;
      Button btnHitSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (btnHitSearchWord == null) {
        break missingId;
      }

      id = R.id.btnHitSource;
      Button btnHitSource = ViewBindings.findChildViewById(rootView, id);
      if (btnHitSource == null) {
        break missingId;
      }

      id = R.id.btnLog;
      Button btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btnOpenPlatformDebug;
      Button btnOpenPlatformDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPlatformDebug == null) {
        break missingId;
      }

      id = R.id.btnOpenProxy;
      Button btnOpenProxy = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenProxy == null) {
        break missingId;
      }

      id = R.id.btnPaySandBox;
      Button btnPaySandBox = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySandBox == null) {
        break missingId;
      }

      id = R.id.btnSendLog;
      Button btnSendLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLog == null) {
        break missingId;
      }

      id = R.id.btnSwitchApi;
      Button btnSwitchApi = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchApi == null) {
        break missingId;
      }

      id = R.id.btnTestError;
      Button btnTestError = ViewBindings.findChildViewById(rootView, id);
      if (btnTestError == null) {
        break missingId;
      }

      id = R.id.btnTestInfo;
      Button btnTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTestInfo == null) {
        break missingId;
      }

      id = R.id.btnTestWebBook;
      Button btnTestWebBook = ViewBindings.findChildViewById(rootView, id);
      if (btnTestWebBook == null) {
        break missingId;
      }

      id = R.id.btnUpdateChannel;
      Button btnUpdateChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateChannel == null) {
        break missingId;
      }

      return new MineFragmentEggsBinding((ScrollView) rootView, btnBigMemory, btnHitBook,
          btnHitSearchWord, btnHitSource, btnLog, btnOpenPlatformDebug, btnOpenProxy, btnPaySandBox,
          btnSendLog, btnSwitchApi, btnTestError, btnTestInfo, btnTestWebBook, btnUpdateChannel);
    }
    // getResourceName yields the full name in the form package:id/entry, which makes the message
    // point at the exact layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
