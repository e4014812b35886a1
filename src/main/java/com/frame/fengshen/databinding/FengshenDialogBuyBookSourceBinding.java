/*
 * Ties the purchase prompt's layout to typed fields: both inflate overloads build the view tree
 * from the layout resource and hand its root to bind, which finds the price text and the two
 * buttons by id and gives up at the first one absent. A caller that already holds the inflated
 * card can call bind directly, and getRoot returns that card for showing in a dialog.
 */
package com.frame.fengshen.databinding;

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
import com.frame.fengshen.R;

/**
 * Binding for the book-source purchase prompt: the price and its cancel and confirm buttons.
 */
public final class FengshenDialogBuyBookSourceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final RoundButton rbCancel;

  @NonNull
  public final RoundButton rbConfirm;

  /**
   * Private, so every instance comes from bind, which has already checked that all three views
   * exist.
   */
  private FengshenDialogBuyBookSourceBinding(@NonNull CardView rootView, @NonNull TextView tvPayMoney, @NonNull RoundButton rbCancel, @NonNull RoundButton rbConfirm) {
    this.rootView = rootView;
    this.tvPayMoney = tvPayMoney;
    this.rbCancel = rbCancel;
    this.rbConfirm = rbConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenDialogBuyBookSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenDialogBuyBookSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater only read the parent's layout params; the addView below does
    // the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fengshen_dialog_buy_book_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenDialogBuyBookSourceBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so when a lookup fails the exception names exactly that view;
    // breaking out of the block skips the constructor.
    int id;
    missingId: {
      id = R.id.tvPayMoney;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.rbCancel;
      RoundButton rbCancel = ViewBindings.findChildViewById(rootView, id);
      if (rbCancel == null) {
        break missingId;
      }

      id = R.id.rbConfirm;
      RoundButton rbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirm == null) {
        break missingId;
      }

      // The root itself must be a CardView; any other view type fails this cast with a
      // ClassCastException rather than the missing-id error.
      return new FengshenDialogBuyBookSourceBinding((CardView) rootView, tvPayMoney, rbCancel, rbConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
