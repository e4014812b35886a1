/*
 * Binds the views of the select-font-from-my layout: a CardView, a RoundButton, a swipe list and a
 * SmartRefreshLayout under a RelativeLayout root. The static factories inflate the layout and
 * delegate to bind. Bind resolves all four ids in turn and constructs the binding only when every
 * one was found; otherwise it raises an exception carrying the first missing view's name.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BookFragmentSelectFontFromMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final RoundButton rbUploadFont;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  private BookFragmentSelectFontFromMyBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardContent, @NonNull RoundButton rbUploadFont,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.rbUploadFont = rbUploadFont;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentSelectFontFromMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentSelectFontFromMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView rather than the inflater's own attach flag,
    // so the value passed to bind is the layout root itself in both cases.
    View root = inflater.inflate(R.layout.book_fragment_select_font_from_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentSelectFontFromMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in the order cardContent, rbUploadFont, rvItems, swipeRefresh, and the
    // first null breaks here; for example, with only swipeRefresh absent, three lookups succeed
    // and the exception names swipeRefresh.
    missingId: {
      id = R.id.cardContent;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.rbUploadFont;
      RoundButton rbUploadFont = ViewBindings.findChildViewById(rootView, id);
      if (rbUploadFont == null) {
        break missingId;
      }

      id = R.id.rvItems;
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new BookFragmentSelectFontFromMyBinding((RelativeLayout) rootView, cardContent,
          rbUploadFont, rvItems, swipeRefresh);
    }
    // id holds the failed lookup's id here and never a later one, because each break comes right
    // after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
