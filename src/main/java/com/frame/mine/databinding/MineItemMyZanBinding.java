/*
 * Wraps one inflated mine_item_my_zan row: the LinearLayout root plus seven child views (a
 * circular header image, name, time and content texts, and a post image with its name and
 * content), each looked up once by id and kept in a final field. inflate creates the row,
 * optionally adds it to a parent and always ends in bind; bind can also be called on a view
 * inflated elsewhere. bind either returns a binding with every view present or throws, so no field
 * is ever null.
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
 * Binding of the layout mine_item_my_zan, with the views the mine module's code uses.
 */
public final class MineItemMyZanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivPostImg;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final TextView tvPostContent;

  private MineItemMyZanBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civHeader, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvContent, @NonNull ImageView ivPostImg, @NonNull TextView tvPostName, @NonNull TextView tvPostContent) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.ivPostImg = ivPostImg;
    this.tvPostName = tvPostName;
    this.tvPostContent = tvPostContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemMyZanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout params
    // from, and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemMyZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, while the
    // returned view stays the row's root instead of the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.mine_item_my_zan, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemMyZanBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id, so
    // the return below is skipped; e.g. if tvTime is absent, the exception names the resource of
    // R.id.tvTime.
    missingId: {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ivPostImg;
      ImageView ivPostImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImg == null) {
        break missingId;
      }

      id = R.id.tvPostName;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      id = R.id.tvPostContent;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type fails here with
      // a ClassCastException, even after every lookup succeeded.
      return new MineItemMyZanBinding((LinearLayout) rootView, civHeader, tvName, tvTime, tvContent, ivPostImg, tvPostName, tvPostContent);
    }
    // Reached only through a break, so id is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
