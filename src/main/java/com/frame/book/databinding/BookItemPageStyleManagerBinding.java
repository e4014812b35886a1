/*
 * Binds the book_item_page_style_manager layout, whose RelativeLayout root holds a
 * CircleImageView, an ImageView, a RoundButton and two TextViews. inflate turns the resource into
 * views and passes the root to bind. bind resolves all five by id and only then calls the private
 * constructor, so every public field of a returned holder is non-null. Each call creates a
 * separate holder; none is shared or cached.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookItemPageStyleManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivBackground;

  @NonNull
  public final ImageView ivDuiHao;

  @NonNull
  public final RoundButton rbApply;

  @NonNull
  public final TextView tvFontColor;

  @NonNull
  public final TextView tvName;

  private BookItemPageStyleManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivBackground, @NonNull ImageView ivDuiHao,
      @NonNull RoundButton rbApply, @NonNull TextView tvFontColor, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivDuiHao = ivDuiHao;
    this.rbApply = rbApply;
    this.tvFontColor = tvFontColor;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemPageStyleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, and the root's layout_ attributes are dropped because the
    // inflater builds LayoutParams only from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemPageStyleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_page_style_manager, parent, false);
    if (attachToParent) {
      // Added by hand after inflating with attach false, so bind still receives the layout root;
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemPageStyleManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order is ivBackground, ivDuiHao, rbApply, tvFontColor, tvName, so a tree lacking both
    // rbApply and tvName reports rbApply, the first miss.
    missingId: {
      id = R.id.ivBackground;
      CircleImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivDuiHao;
      ImageView ivDuiHao = ViewBindings.findChildViewById(rootView, id);
      if (ivDuiHao == null) {
        break missingId;
      }

      id = R.id.rbApply;
      // A view with this id that is not a RoundButton fails at this assignment with
      // ClassCastException rather than breaking out.
      RoundButton rbApply = ViewBindings.findChildViewById(rootView, id);
      if (rbApply == null) {
        break missingId;
      }

      id = R.id.tvFontColor;
      TextView tvFontColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFontColor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BookItemPageStyleManagerBinding((RelativeLayout) rootView, ivBackground, ivDuiHao,
          rbApply, tvFontColor, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
