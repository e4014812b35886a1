/*
 * Binds the mine_fragment_midou_gift_card layout, a LinearLayout root containing a card, a code
 * EditText and a RoundButton, as final typed fields. inflate creates the tree and passes it to
 * bind, which resolves the three children by ID and throws naming the first absent one.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineFragmentMidouGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnExchange;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final EditText etCode;

  private MineFragmentMidouGiftCardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnExchange, @NonNull CardView cardContent, @NonNull EditText etCode) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.cardContent = cardContent;
    this.etCode = etCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMidouGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller places getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMidouGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching happens below and needs
    // parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_midou_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMidouGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so breaking out leaves it at the missing view's ID. For
    // example, with only etCode absent, the first two lookups succeed and id ends at R.id.etCode.
    missingId: {
      id = R.id.btnExchange;
      RoundButton btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.cardContent;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new MineFragmentMidouGiftCardBinding((LinearLayout) rootView, btnExchange, cardContent,
          etCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
