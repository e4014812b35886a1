/*
 * Wraps the home_first_protocol layout, a CardView root holding a confirm RoundButton and five
 * TextViews, in an object whose public final fields give direct access to those views. Both
 * inflate overloads end in bind, which looks up each required child once and either builds the
 * binding or throws, so a built binding never holds a null field. Callers inflate, or bind an
 * existing view, then read the fields and hand getRoot() to whatever hosts the layout.
 */
package com.frame.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.home.R;

public final class HomeFirstProtocolBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot, which returns it typed as a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundButton rbConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLookProtocol;

  @NonNull
  public final TextView tvProtocolContent;

  @NonNull
  public final TextView tvProtocolSecondTitle;

  @NonNull
  public final TextView tvProtocolTitle;

  private HomeFirstProtocolBinding(@NonNull CardView rootView, @NonNull RoundButton rbConfirm,
      @NonNull TextView tvCancel, @NonNull TextView tvLookProtocol,
      @NonNull TextView tvProtocolContent, @NonNull TextView tvProtocolSecondTitle,
      @NonNull TextView tvProtocolTitle) {
    this.rootView = rootView;
    this.rbConfirm = rbConfirm;
    this.tvCancel = tvCancel;
    this.tvLookProtocol = tvLookProtocol;
    this.tvProtocolContent = tvProtocolContent;
    this.tvProtocolSecondTitle = tvProtocolSecondTitle;
    this.tvProtocolTitle = tvProtocolTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFirstProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFirstProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root rather than parent, so
    // bind receives the CardView; parent still supplies layout params. Attaching is then done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_first_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFirstProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    // Lookups run in a fixed order and stop at the first miss: if tvLookProtocol is absent, id
    // still holds R.id.tvLookProtocol, and the thrown message names that view even when later
    // views are also absent.
    missingId: {
      id = R.id.rbConfirm;
      RoundButton rbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirm == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLookProtocol;
      TextView tvLookProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLookProtocol == null) {
        break missingId;
      }

      id = R.id.tvProtocolContent;
      TextView tvProtocolContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      id = R.id.tvProtocolSecondTitle;
      TextView tvProtocolSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvProtocolTitle;
      TextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a CardView; only its descendants were
      // searched above.
      return new HomeFirstProtocolBinding((CardView) rootView, rbConfirm, tvCancel, tvLookProtocol,
          tvProtocolContent, tvProtocolSecondTitle, tvProtocolTitle);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
