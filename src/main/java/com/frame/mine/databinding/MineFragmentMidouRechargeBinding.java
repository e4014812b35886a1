/*
 * Binds the mine_fragment_midou_recharge layout, a NestedScrollView root holding a card, a
 * GridLayout container and a RoundButton, exposing each as a final field. inflate builds the tree
 * and passes it to bind. bind searches the three children by ID in order and either returns a
 * binding or throws with the name of the first missing ID.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineFragmentMidouRechargeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardContent;

  /**
   * Typed as the androidx GridLayout, not android.widget.GridLayout, so the layout must use the
   * same class for the assignment to work.
   */
  @NonNull
  public final GridLayout glRechargeContainer;

  @NonNull
  public final RoundButton rbToPay;

  private MineFragmentMidouRechargeBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardContent, @NonNull GridLayout glRechargeContainer,
      @NonNull RoundButton rbToPay) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.glRechargeContainer = glRechargeContainer;
    this.rbToPay = rbToPay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMidouRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMidouRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind then casts. The
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_midou_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMidouRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardContent, glRechargeContainer, rbToPay. Each stores its ID first, so a break
    // leaves id at the first one not found.
    missingId: {
      id = R.id.cardContent;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.glRechargeContainer;
      GridLayout glRechargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (glRechargeContainer == null) {
        break missingId;
      }

      id = R.id.rbToPay;
      RoundButton rbToPay = ViewBindings.findChildViewById(rootView, id);
      if (rbToPay == null) {
        break missingId;
      }

      return new MineFragmentMidouRechargeBinding((NestedScrollView) rootView, cardContent,
          glRechargeContainer, rbToPay);
    }
    // Reached only by a break; a missing rbToPay, for instance, produces a message naming that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
