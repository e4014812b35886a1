// Generated-style view binding for R.layout.book_fragment_page_style_manager, written from the code that uses it.
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the page-style manager layout's refresh wrapper, list and add button. inflate creates the
 * view tree, and bind looks the three views up in order. The binding is built only when all three
 * are found; otherwise bind throws with the first missing id.
 */
public final class BookFragmentPageStyleManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final SwipeRecyclerView rvItems;

  /**
   * The lookup result is cast to RoundButton on assignment, so a different class at this id fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final RoundButton rbAddPageStyle;

  private BookFragmentPageStyleManagerBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout swipeRefresh, @NonNull SwipeRecyclerView rvItems, @NonNull RoundButton rbAddPageStyle) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rvItems = rvItems;
    this.rbAddPageStyle = rbAddPageStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentPageStyleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentPageStyleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root. parent only
    // supplies layout params, and the root is added to it afterwards when asked.
    View root = inflater.inflate(R.layout.book_fragment_page_style_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentPageStyleManagerBinding bind(@NonNull View rootView) {
    int id;
    // Views are sought in the order swipeRefresh, rvItems, rbAddPageStyle. id keeps the one being
    // sought, so the first absent view is the one reported.
    missingId: {
      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rvItems;
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rbAddPageStyle;
      RoundButton rbAddPageStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbAddPageStyle == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast to succeed.
      return new BookFragmentPageStyleManagerBinding((LinearLayout) rootView, swipeRefresh, rvItems, rbAddPageStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
