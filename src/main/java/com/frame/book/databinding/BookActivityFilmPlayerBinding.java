/*
 * Gives typed access to the film player screen's views. inflate builds the layout and passes its
 * root to bind. bind looks up each required child by id in field order and fails on the first
 * missing one with a NullPointerException that names it. When every view is found, bind wraps them
 * in a new binding whose getRoot is the layout's LinearLayout.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.book.page.film.FilmPlayer;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds R.layout.book_activity_film_player: the film player, the row of play lines and the
 * episodes of the chosen line under a LinearLayout root.
 */
public final class BookActivityFilmPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilmPlayer player;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final FlexboxLayout flexContent;

  private BookActivityFilmPlayerBinding(@NonNull LinearLayout rootView, @NonNull FilmPlayer player,
      @NonNull LinearLayout llChannel, @NonNull FlexboxLayout flexContent) {
    this.rootView = rootView;
    this.player = player;
    this.llChannel = llChannel;
    this.flexContent = flexContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookActivityFilmPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookActivityFilmPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added below only when asked. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_activity_film_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookActivityFilmPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still names the
    // view that was missing.
    missingId: {
      id = R.id.player;
      FilmPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.llChannel;
      LinearLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.flexContent;
      FlexboxLayout flexContent = ViewBindings.findChildViewById(rootView, id);
      if (flexContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BookActivityFilmPlayerBinding((LinearLayout) rootView, player, llChannel, flexContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
