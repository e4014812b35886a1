/*
 * Binds the shelf settings layout, a ScrollView holding switches, option rows and a grouped card,
 * into one object with a typed field per view. inflate builds the tree from
 * book_fragment_mesh_store_config and passes it to bind. bind resolves twenty-three ids in
 * declaration order and returns a binding only if each one is found. The first absent id stops
 * binding with a NullPointerException naming that id, while a root that is not a ScrollView fails
 * at the final cast instead.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import com.frame.plank.widget.GeneralImageView;
import com.frame.plank.widget.SuperSwitcher;

import com.frame.book.R;

/**
 * Binding of the layout book_fragment_mesh_store_config (the shelf settings), with the views
 * FragmentMeshBookStoreConfig uses.
 */
public final class BookFragmentMeshStoreConfigBinding implements ViewBinding {
  /**
   * Top view of the layout, kept as ScrollView so getRoot needs no cast; bind casts it only after
   * all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SuperSwitcher switchReadTime;

  @NonNull
  public final SuperSwitcher switchBookStoreUpdate;

  @NonNull
  public final SuperSwitcher switchAddBookTip;

  @NonNull
  public final TextView tvWebBookAndLocalBook;

  @NonNull
  public final LinearLayout llWebBookAndLocalBook;

  /**
   * Image, text and container triples such as givBookStyleWall, tvBookStyleWall and
   * llBookStyleWall are separate lookups; each of the three must exist under its own id.
   */
  @NonNull
  public final GeneralImageView givBookStyleWall;

  @NonNull
  public final TextView tvBookStyleWall;

  @NonNull
  public final LinearLayout llBookStyleWall;

  @NonNull
  public final GeneralImageView givBookStyleTrain;

  @NonNull
  public final TextView tvBookStyleTrain;

  @NonNull
  public final LinearLayout llBookStyleTrain;

  @NonNull
  public final TextView tvBookSort;

  @NonNull
  public final LinearLayout llBookSort;

  @NonNull
  public final SuperSwitcher switchBookGroupTop;

  @NonNull
  public final LinearLayout llBookGroupTop;

  @NonNull
  public final GeneralImageView givBookGroupStyleCard;

  @NonNull
  public final TextView tvBookGroupStyleCard;

  @NonNull
  public final LinearLayout llBookGroupStyleCard;

  @NonNull
  public final GeneralImageView givBookGroupStyleMix;

  @NonNull
  public final TextView tvBookGroupStyleMix;

  @NonNull
  public final LinearLayout llBookGroupStyleMix;

  @NonNull
  public final LinearLayout llBookGroupStyle;

  /**
   * The only CardView here and the last view bind looks for.
   */
  @NonNull
  public final CardView cardGroup;

  /**
   * Private so instances only come from bind, which passes each view after its null check.
   */
  private BookFragmentMeshStoreConfigBinding(@NonNull ScrollView rootView, @NonNull SuperSwitcher switchReadTime, @NonNull SuperSwitcher switchBookStoreUpdate, @NonNull SuperSwitcher switchAddBookTip, @NonNull TextView tvWebBookAndLocalBook, @NonNull LinearLayout llWebBookAndLocalBook, @NonNull GeneralImageView givBookStyleWall, @NonNull TextView tvBookStyleWall, @NonNull LinearLayout llBookStyleWall, @NonNull GeneralImageView givBookStyleTrain, @NonNull TextView tvBookStyleTrain, @NonNull LinearLayout llBookStyleTrain, @NonNull TextView tvBookSort, @NonNull LinearLayout llBookSort, @NonNull SuperSwitcher switchBookGroupTop, @NonNull LinearLayout llBookGroupTop, @NonNull GeneralImageView givBookGroupStyleCard, @NonNull TextView tvBookGroupStyleCard, @NonNull LinearLayout llBookGroupStyleCard, @NonNull GeneralImageView givBookGroupStyleMix, @NonNull TextView tvBookGroupStyleMix, @NonNull LinearLayout llBookGroupStyleMix, @NonNull LinearLayout llBookGroupStyle, @NonNull CardView cardGroup) {
    this.rootView = rootView;
    this.switchReadTime = switchReadTime;
    this.switchBookStoreUpdate = switchBookStoreUpdate;
    this.switchAddBookTip = switchAddBookTip;
    this.tvWebBookAndLocalBook = tvWebBookAndLocalBook;
    this.llWebBookAndLocalBook = llWebBookAndLocalBook;
    this.givBookStyleWall = givBookStyleWall;
    this.tvBookStyleWall = tvBookStyleWall;
    this.llBookStyleWall = llBookStyleWall;
    this.givBookStyleTrain = givBookStyleTrain;
    this.tvBookStyleTrain = tvBookStyleTrain;
    this.llBookStyleTrain = llBookStyleTrain;
    this.tvBookSort = tvBookSort;
    this.llBookSort = llBookSort;
    this.switchBookGroupTop = switchBookGroupTop;
    this.llBookGroupTop = llBookGroupTop;
    this.givBookGroupStyleCard = givBookGroupStyleCard;
    this.tvBookGroupStyleCard = tvBookGroupStyleCard;
    this.llBookGroupStyleCard = llBookGroupStyleCard;
    this.givBookGroupStyleMix = givBookGroupStyleMix;
    this.tvBookGroupStyleMix = tvBookGroupStyleMix;
    this.llBookGroupStyleMix = llBookGroupStyleMix;
    this.llBookGroupStyle = llBookGroupStyle;
    this.cardGroup = cardGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated without layout params from a container and left unattached.
   */
  @NonNull
  public static BookFragmentMeshStoreConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentMeshStoreConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. The
    // conditional addView below does the attaching, and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.book_fragment_mesh_store_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All presence checks happen in bind, so a mismatched layout fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static BookFragmentMeshStoreConfigBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // Leaving this block by break skips the return and reaches the exception; the only other exit
    // is the return.
    missingId: {
      id = R.id.switchReadTime;
      // findChildViewById searches below the root, so the ScrollView itself is never matched by
      // these ids. The generic result is cast to the declared type at each assignment, throwing
      // ClassCastException if the view has another type.
      SuperSwitcher switchReadTime = ViewBindings.findChildViewById(rootView, id);
      if (switchReadTime == null) {
        break missingId;
      }

      id = R.id.switchBookStoreUpdate;
      SuperSwitcher switchBookStoreUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchBookStoreUpdate == null) {
        break missingId;
      }

      id = R.id.switchAddBookTip;
      SuperSwitcher switchAddBookTip = ViewBindings.findChildViewById(rootView, id);
      if (switchAddBookTip == null) {
        break missingId;
      }

      id = R.id.tvWebBookAndLocalBook;
      TextView tvWebBookAndLocalBook = ViewBindings.findChildViewById(rootView, id);
      if (tvWebBookAndLocalBook == null) {
        break missingId;
      }

      id = R.id.llWebBookAndLocalBook;
      LinearLayout llWebBookAndLocalBook = ViewBindings.findChildViewById(rootView, id);
      if (llWebBookAndLocalBook == null) {
        break missingId;
      }

      id = R.id.givBookStyleWall;
      GeneralImageView givBookStyleWall = ViewBindings.findChildViewById(rootView, id);
      if (givBookStyleWall == null) {
        break missingId;
      }

      id = R.id.tvBookStyleWall;
      TextView tvBookStyleWall = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStyleWall == null) {
        break missingId;
      }

      id = R.id.llBookStyleWall;
      LinearLayout llBookStyleWall = ViewBindings.findChildViewById(rootView, id);
      if (llBookStyleWall == null) {
        break missingId;
      }

      id = R.id.givBookStyleTrain;
      GeneralImageView givBookStyleTrain = ViewBindings.findChildViewById(rootView, id);
      if (givBookStyleTrain == null) {
        break missingId;
      }

      id = R.id.tvBookStyleTrain;
      TextView tvBookStyleTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStyleTrain == null) {
        break missingId;
      }

      id = R.id.llBookStyleTrain;
      LinearLayout llBookStyleTrain = ViewBindings.findChildViewById(rootView, id);
      if (llBookStyleTrain == null) {
        break missingId;
      }

      id = R.id.tvBookSort;
      TextView tvBookSort = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSort == null) {
        break missingId;
      }

      id = R.id.llBookSort;
      // The same R.id.llBookSort constant is also looked up by the web reader binding; that causes
      // no clash because each bind searches only the tree it was given.
      LinearLayout llBookSort = ViewBindings.findChildViewById(rootView, id);
      if (llBookSort == null) {
        break missingId;
      }

      id = R.id.switchBookGroupTop;
      SuperSwitcher switchBookGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (switchBookGroupTop == null) {
        break missingId;
      }

      id = R.id.llBookGroupTop;
      LinearLayout llBookGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (llBookGroupTop == null) {
        break missingId;
      }

      id = R.id.givBookGroupStyleCard;
      GeneralImageView givBookGroupStyleCard = ViewBindings.findChildViewById(rootView, id);
      if (givBookGroupStyleCard == null) {
        break missingId;
      }

      id = R.id.tvBookGroupStyleCard;
      TextView tvBookGroupStyleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBookGroupStyleCard == null) {
        break missingId;
      }

      id = R.id.llBookGroupStyleCard;
      LinearLayout llBookGroupStyleCard = ViewBindings.findChildViewById(rootView, id);
      if (llBookGroupStyleCard == null) {
        break missingId;
      }

      id = R.id.givBookGroupStyleMix;
      GeneralImageView givBookGroupStyleMix = ViewBindings.findChildViewById(rootView, id);
      if (givBookGroupStyleMix == null) {
        break missingId;
      }

      id = R.id.tvBookGroupStyleMix;
      TextView tvBookGroupStyleMix = ViewBindings.findChildViewById(rootView, id);
      if (tvBookGroupStyleMix == null) {
        break missingId;
      }

      id = R.id.llBookGroupStyleMix;
      LinearLayout llBookGroupStyleMix = ViewBindings.findChildViewById(rootView, id);
      if (llBookGroupStyleMix == null) {
        break missingId;
      }

      id = R.id.llBookGroupStyle;
      LinearLayout llBookGroupStyle = ViewBindings.findChildViewById(rootView, id);
      if (llBookGroupStyle == null) {
        break missingId;
      }

      id = R.id.cardGroup;
      // Last of twenty-three lookups; if it is missing, the twenty-two views already found are
      // discarded.
      CardView cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ScrollView root is reported as ClassCastException
      // after every id has been found, never as a missing view.
      return new BookFragmentMeshStoreConfigBinding((ScrollView) rootView, switchReadTime, switchBookStoreUpdate, switchAddBookTip, tvWebBookAndLocalBook, llWebBookAndLocalBook, givBookStyleWall, tvBookStyleWall, llBookStyleWall, givBookStyleTrain, tvBookStyleTrain, llBookStyleTrain, tvBookSort, llBookSort, switchBookGroupTop, llBookGroupTop, givBookGroupStyleCard, tvBookGroupStyleCard, llBookGroupStyleCard, givBookGroupStyleMix, tvBookGroupStyleMix, llBookGroupStyleMix, llBookGroupStyle, cardGroup);
    }
    // Example: with cardGroup absent, id is R.id.cardGroup at the break, and getResourceName
    // yields its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this NullPointerException for a layout missing any of these ids, from inflate as
    // well as from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
