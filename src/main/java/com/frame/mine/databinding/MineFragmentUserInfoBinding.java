/*
 * Binds the views of the mine_fragment_user_info layout to typed fields, so callers do not have to
 * look them up themselves. Both inflate overloads inflate the layout and then pass its root to
 * bind. Code that already has an inflated tree can call bind directly. bind looks up each child id
 * in a fixed order and hands the results to the private constructor, so an instance holds final
 * references into one inflated tree.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineFragmentUserInfoBinding implements ViewBinding {
  /**
   * bind casts the view it receives to NestedScrollView, so a layout root of any other type fails
   * with a ClassCastException before an instance exists.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is set once by the constructor, from a lookup that bind has already checked
   * against null, which is what keeps the NonNull marks true.
   */
  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final LinearLayout llApple;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llQianMing;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llShengRi;

  @NonNull
  public final TextView tvBindApple;

  @NonNull
  public final TextView tvBindGoogle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQianMing;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvShengRi;

  /**
   * The constructor is private, so bind is the only way to get an instance; it only stores the
   * references it is given.
   */
  private MineFragmentUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView civHeader, @NonNull LinearLayout llApple,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llGoogle, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llQianMing, @NonNull LinearLayout llSex, @NonNull LinearLayout llShengRi,
      @NonNull TextView tvBindApple, @NonNull TextView tvBindGoogle, @NonNull TextView tvEmail,
      @NonNull TextView tvNickName, @NonNull TextView tvPhone, @NonNull TextView tvQianMing,
      @NonNull TextView tvSex, @NonNull TextView tvShengRi) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.llApple = llApple;
    this.llEmail = llEmail;
    this.llGoogle = llGoogle;
    this.llHeader = llHeader;
    this.llNickName = llNickName;
    this.llPhone = llPhone;
    this.llQianMing = llQianMing;
    this.llSex = llSex;
    this.llShengRi = llShengRi;
    this.tvBindApple = tvBindApple;
    this.tvBindGoogle = tvBindGoogle;
    this.tvEmail = tvEmail;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvQianMing = tvQianMing;
    this.tvSex = tvSex;
    this.tvShengRi = tvShengRi;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // inflater returns the layout's own root rather than the parent; the addView below does the
    // attaching, and bind receives the layout root.
    View root = inflater.inflate(R.layout.mine_fragment_user_info, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static MineFragmentUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failed one can report which view is missing.
    int id;
    // Any failed lookup breaks out of this labelled block past the return and lands on the error
    // code below; only when all 18 lookups succeed is the constructor reached.
    missingId: {
      id = R.id.civHeader;
      // findChildViewById searches the views below rootView, so a null result means no descendant
      // carries this id.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if llApple and llEmail were both absent, the message
      // would name only llApple.
      id = R.id.llApple;
      LinearLayout llApple = ViewBindings.findChildViewById(rootView, id);
      if (llApple == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llGoogle;
      LinearLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llNickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llQianMing;
      LinearLayout llQianMing = ViewBindings.findChildViewById(rootView, id);
      if (llQianMing == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.llShengRi;
      LinearLayout llShengRi = ViewBindings.findChildViewById(rootView, id);
      if (llShengRi == null) {
        break missingId;
      }

      id = R.id.tvBindApple;
      TextView tvBindApple = ViewBindings.findChildViewById(rootView, id);
      if (tvBindApple == null) {
        break missingId;
      }

      id = R.id.tvBindGoogle;
      TextView tvBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGoogle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQianMing;
      TextView tvQianMing = ViewBindings.findChildViewById(rootView, id);
      if (tvQianMing == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvShengRi;
      TextView tvShengRi = ViewBindings.findChildViewById(rootView, id);
      if (tvShengRi == null) {
        break missingId;
      }

      return new MineFragmentUserInfoBinding((NestedScrollView) rootView, civHeader, llApple,
          llEmail, llGoogle, llHeader, llNickName, llPhone, llQianMing, llSex, llShengRi, tvBindApple,
          tvBindGoogle, tvEmail, tvNickName, tvPhone, tvQianMing, tvSex, tvShengRi);
    }
    // This is reached only through a break, so id still holds the failed lookup's id, which
    // getResourceName turns into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
