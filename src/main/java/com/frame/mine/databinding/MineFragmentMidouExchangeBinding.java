/*
 * Binds the mine_fragment_midou_exchange layout, a FrameLayout root holding a card, a ticket
 * EditText, several TextViews and a RoundButton, and exposes those views as final fields. inflate
 * builds the view tree and hands it to bind. bind searches for seven child IDs in a fixed order
 * and either builds the binding or throws with the name of the first one not found.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineFragmentMidouExchangeBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete FrameLayout type; the children below all live somewhere
   * under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnExchange;

  /**
   * Typed as TextView, so only TextView and View methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnExchangeAll;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final EditText etTicket;

  @NonNull
  public final TextView tvGetMidou;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvTicket;

  private MineFragmentMidouExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull RoundButton btnExchange, @NonNull TextView btnExchangeAll,
      @NonNull CardView cardContent, @NonNull EditText etTicket, @NonNull TextView tvGetMidou,
      @NonNull TextView tvRatio, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.btnExchangeAll = btnExchangeAll;
    this.cardContent = cardContent;
    this.etTicket = etTicket;
    this.tvGetMidou = tvGetMidou;
    this.tvRatio = tvRatio;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMidouExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMidouExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root itself. Attaching
    // happens in the next step, which calls addView on parent and so needs parent to be non-null.
    View root = inflater.inflate(R.layout.mine_fragment_midou_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMidouExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnExchange, btnExchangeAll, cardContent, etTicket, tvGetMidou,
    // tvRatio, tvTicket. When several views are absent, only the first one in this order is
    // reported.
    missingId: {
      id = R.id.btnExchange;
      RoundButton btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btnExchangeAll;
      TextView btnExchangeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeAll == null) {
        break missingId;
      }

      id = R.id.cardContent;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.etTicket;
      EditText etTicket = ViewBindings.findChildViewById(rootView, id);
      if (etTicket == null) {
        break missingId;
      }

      id = R.id.tvGetMidou;
      TextView tvGetMidou = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMidou == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // for a root that is not a FrameLayout.
      return new MineFragmentMidouExchangeBinding((FrameLayout) rootView, btnExchange,
          btnExchangeAll, cardContent, etTicket, tvGetMidou, tvRatio, tvTicket);
    }
    // getResourceName turns the integer in id into a readable name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
