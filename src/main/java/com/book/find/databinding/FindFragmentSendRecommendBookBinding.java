/*
 * Binds the send-recommend-book form, whose root is a NestedScrollView holding title and content
 * EditTexts with their size TextViews, an add-book FrameLayout and label, a FlexboxLayout of tags,
 * a book RecyclerView, a title TextView and a RoundButton. inflate builds the tree from
 * R.layout.find_fragment_send_recommend_book and passes it to bind. bind looks up the ten children
 * in a fixed order, stops at the first one that is absent, and calls the private constructor only
 * when all are present. Callers reach the scrollable root through getRoot and each child through
 * its public final field.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.dorvilin.ui.textview.RoundButton;
import com.google.android.flexbox.FlexboxLayout;

public final class FindFragmentSendRecommendBookBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so that getRoot returns the scroll container without the caller
   * needing a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flAddBook;

  @NonNull
  public final FlexboxLayout flTags;

  @NonNull
  public final RoundButton rbOk;

  @NonNull
  public final RecyclerView rvBookList;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvContentSize;

  @NonNull
  public final TextView tvRecommendBookTitle;

  @NonNull
  public final TextView tvTitleSize;

  /**
   * Called only from bind with all ten child views non-null, so no field of a returned binding is
   * null.
   */
  private FindFragmentSendRecommendBookBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull FrameLayout flAddBook,
      @NonNull FlexboxLayout flTags, @NonNull RoundButton rbOk, @NonNull RecyclerView rvBookList,
      @NonNull TextView tvAddBook, @NonNull TextView tvContentSize,
      @NonNull TextView tvRecommendBookTitle, @NonNull TextView tvTitleSize) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flAddBook = flAddBook;
    this.flTags = flTags;
    this.rbOk = rbOk;
    this.rvBookList = rvBookList;
    this.tvAddBook = tvAddBook;
    this.tvContentSize = tvContentSize;
    this.tvRecommendBookTitle = tvRecommendBookTitle;
    this.tvTitleSize = tvTitleSize;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentSendRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentSendRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the NestedScrollView root that bind
    // casts; attaching, when requested, is done next by addView.
    View root = inflater.inflate(R.layout.find_fragment_send_recommend_book, parent, false);
    // A true flag with a null parent throws at addView, so a caller that asks to attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentSendRecommendBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order from etContent to tvTitleSize, and id holds the ID of the lookup in
      // progress, which is what the error path reports.
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flAddBook;
      FrameLayout flAddBook = ViewBindings.findChildViewById(rootView, id);
      if (flAddBook == null) {
        break missingId;
      }

      id = R.id.flTags;
      FlexboxLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.rbOk;
      RoundButton rbOk = ViewBindings.findChildViewById(rootView, id);
      if (rbOk == null) {
        break missingId;
      }

      id = R.id.rvBookList;
      RecyclerView rvBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookList == null) {
        break missingId;
      }

      id = R.id.tvAddBook;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = R.id.tvContentSize;
      TextView tvContentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSize == null) {
        break missingId;
      }

      id = R.id.tvRecommendBookTitle;
      TextView tvRecommendBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendBookTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSize;
      TextView tvTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSize == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all ten lookups succeed; a different root type
      // throws ClassCastException rather than the missing-view error.
      return new FindFragmentSendRecommendBookBinding((NestedScrollView) rootView, etContent,
          etTitle, flAddBook, flTags, rbOk, rvBookList, tvAddBook, tvContentSize,
          tvRecommendBookTitle, tvTitleSize);
    }
    // Example: if every view through rvBookList is found but tvAddBook is not, id is
    // R.id.tvAddBook and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
