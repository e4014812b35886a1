/*
 * Binds R.layout.mine_fragment_third_account, whose root is a FrameLayout, to a LinearLayout
 * llGoogle and a TextView tvBindGoogle. inflate builds the tree and passes it to bind. bind
 * resolves both children by ID and either returns a binding with both fields set or throws, naming
 * the first ID it did not find.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

public final class MineFragmentThirdAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final TextView tvBindGoogle;

  private MineFragmentThirdAccountBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llGoogle, @NonNull TextView tvBindGoogle) {
    this.rootView = rootView;
    this.llGoogle = llGoogle;
    this.tvBindGoogle = tvBindGoogle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout params on the root are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_third_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentThirdAccountBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor and jump to the error path with id
    // still set to the failing view's ID.
    missingId: {
      id = R.id.llGoogle;
      LinearLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.tvBindGoogle;
      TextView tvBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGoogle == null) {
        break missingId;
      }

      return new MineFragmentThirdAccountBinding((FrameLayout) rootView, llGoogle, tvBindGoogle);
    }
    // getResourceName turns the numeric ID into a readable name; for example, a missing
    // tvBindGoogle produces a message ending with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
