/*
 * Binds the film-city tab layout's views to final fields: three LinearLayouts, a swipe list, a
 * refresh container and a TextView beneath a LinearLayout root. inflate creates the view tree and
 * hands it to bind. Bind looks up all six views by id and builds the binding only if none is
 * missing, throwing otherwise.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class BookFragmentTabFilmCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content, llSourceName and tabContainer all share the LinearLayout type, so bind verifies only
   * that each id exists with that type, not that the layout placed them as intended.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llSourceName;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvSourceName;

  private BookFragmentTabFilmCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout llSourceName,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull LinearLayout tabContainer, @NonNull TextView tvSourceName) {
    this.rootView = rootView;
    this.content = content;
    this.llSourceName = llSourceName;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tabContainer = tabContainer;
    this.tvSourceName = tvSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentTabFilmCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentTabFilmCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the returned view is the layout root and not
    // the parent; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.book_fragment_tab_film_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentTabFilmCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so at the first null it identifies exactly that view;
    // with tabContainer absent, four lookups succeed and tabContainer is named.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llSourceName;
      LinearLayout llSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llSourceName == null) {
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

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      // Only reached when all six views were found; the root itself must be a LinearLayout for the
      // cast to succeed.
      return new BookFragmentTabFilmCityBinding((LinearLayout) rootView, content, llSourceName,
          rvItems, swipeRefresh, tabContainer, tvSourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
