/*
 * Holds the views of the invite-code card as typed fields, so callers avoid repeated lookups.
 * inflate builds the view tree and passes its root to bind. bind finds each required view by id in
 * a fixed order, then either returns a binding holding all of them or throws, naming the first id
 * it could not find. Every field is final and set once in the constructor, so a binding stays tied
 * to the one tree it was built from.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

/**
 * Binding of the layout mine_fragment_invite_code, with the views the mine module's code uses.
 */
public final class MineFragmentInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Private, so the only instances are those bind creates after every lookup has succeeded.
   */
  private MineFragmentInviteCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardContent, @NonNull ImageView ivLogo, @NonNull TextView tvAppName, @NonNull CircleImageView civHeader, @NonNull TextView tvName, @NonNull TextView tvID, @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.civHeader = civHeader;
    this.tvName = tvName;
    this.tvID = tvID;
    this.ivQrCode = ivQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent but not attached. It still gets the parent's layout
    // params, and the call returns the inflated root, which bind needs; inflating with true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.mine_fragment_invite_code, parent, false);
    if (attachToParent) {
      // Attaching needs a parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentInviteCodeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block, and the block ends in a return, so
    // the code after it runs only on a miss.
    missingId: {
      id = R.id.cardContent;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new MineFragmentInviteCodeBinding((LinearLayout) rootView, cardContent, ivLogo, tvAppName, civHeader, tvName, tvID, ivQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full name, such as package:id/ivQrCode when
    // the QR image is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
