/*
 * Wraps an inflated list item layout, holding its root FrameLayout and twenty-two child views in
 * final fields so an adapter or screen can fill them without repeated id lookups. The inflate
 * overloads inflate R.layout.find_item_best_book_list and hand the root to bind; bind can also be
 * called on a view inflated elsewhere. bind resolves each child by id in a fixed order and
 * constructs the object only when all lookups succeed. If one fails, it throws with that id's
 * resource name. The four cover, container and name fields share the suffixes One to Four.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.BookCoverView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemBestBookListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to FrameLayout, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  /**
   * The cover fields are declared and looked up in alphabetical order of name (Four, One, Three,
   * Two), not in slot order, and the same holds for the llBook and tvBookName groups.
   */
  @NonNull
  public final BookCoverView ivBookImgFour;

  @NonNull
  public final BookCoverView ivBookImgOne;

  @NonNull
  public final BookCoverView ivBookImgThree;

  @NonNull
  public final BookCoverView ivBookImgTwo;

  @NonNull
  public final ImageView ivJingHua;

  @NonNull
  public final ImageView ivJingXuan;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llBookFour;

  @NonNull
  public final LinearLayout llBookOne;

  @NonNull
  public final LinearLayout llBookThree;

  @NonNull
  public final LinearLayout llBookTwo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llUser;

  /**
   * Typed as TextView, so the element with id rbPostTag must be a TextView or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final TextView rbPostTag;

  @NonNull
  public final TextView tvBookNameFour;

  @NonNull
  public final TextView tvBookNameOne;

  @NonNull
  public final TextView tvBookNameThree;

  @NonNull
  public final TextView tvBookNameTwo;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after checking that each of the twenty-two views is
   * non-null.
   */
  private FindItemBestBookListBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull BookCoverView ivBookImgFour,
      @NonNull BookCoverView ivBookImgOne, @NonNull BookCoverView ivBookImgThree,
      @NonNull BookCoverView ivBookImgTwo, @NonNull ImageView ivJingHua,
      @NonNull ImageView ivJingXuan, @NonNull LinearLayout llBook, @NonNull LinearLayout llBookFour,
      @NonNull LinearLayout llBookOne, @NonNull LinearLayout llBookThree,
      @NonNull LinearLayout llBookTwo, @NonNull LinearLayout llTitle, @NonNull LinearLayout llUser,
      @NonNull TextView rbPostTag, @NonNull TextView tvBookNameFour,
      @NonNull TextView tvBookNameOne, @NonNull TextView tvBookNameThree,
      @NonNull TextView tvBookNameTwo, @NonNull TextView tvCollectCount,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.ivBookImgFour = ivBookImgFour;
    this.ivBookImgOne = ivBookImgOne;
    this.ivBookImgThree = ivBookImgThree;
    this.ivBookImgTwo = ivBookImgTwo;
    this.ivJingHua = ivJingHua;
    this.ivJingXuan = ivJingXuan;
    this.llBook = llBook;
    this.llBookFour = llBookFour;
    this.llBookOne = llBookOne;
    this.llBookThree = llBookThree;
    this.llBookTwo = llBookTwo;
    this.llTitle = llTitle;
    this.llUser = llUser;
    this.rbPostTag = rbPostTag;
    this.tvBookNameFour = tvBookNameFour;
    this.tvBookNameOne = tvBookNameOne;
    this.tvBookNameThree = tvBookNameThree;
    this.tvBookNameTwo = tvBookNameTwo;
    this.tvCollectCount = tvCollectCount;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the FrameLayout given to bind, which is the view an adapter would hold or attach.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemBestBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes get no layout params from
    // a parent; inside a list, the three-argument overload with the parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemBestBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, even when attachToParent is true; the parent is passed
    // so it can build layout params of the right type for the root.
    View root = inflater.inflate(R.layout.find_item_best_book_list, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    // Binding happens after the optional addView, so the returned fields refer to views already
    // placed in parent.
    return bind(root);
  }

  @NonNull
  public static FindItemBestBookListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first id that
    // failed. For example, if civHeader and ivBookImgFour are found but ivBookImgOne is not, the
    // error names ivBookImgOne and the remaining nineteen lookups never run.
    missingId: {
      id = R.id.civHeader;
      // findChildViewById searches below rootView and returns null if no descendant has this id.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ivBookImgFour;
      BookCoverView ivBookImgFour = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImgFour == null) {
        break missingId;
      }

      id = R.id.ivBookImgOne;
      BookCoverView ivBookImgOne = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImgOne == null) {
        break missingId;
      }

      id = R.id.ivBookImgThree;
      BookCoverView ivBookImgThree = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImgThree == null) {
        break missingId;
      }

      id = R.id.ivBookImgTwo;
      BookCoverView ivBookImgTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImgTwo == null) {
        break missingId;
      }

      id = R.id.ivJingHua;
      ImageView ivJingHua = ViewBindings.findChildViewById(rootView, id);
      if (ivJingHua == null) {
        break missingId;
      }

      id = R.id.ivJingXuan;
      ImageView ivJingXuan = ViewBindings.findChildViewById(rootView, id);
      if (ivJingXuan == null) {
        break missingId;
      }

      // llBook is looked up separately from the four slot containers, so each id only has to exist
      // somewhere below rootView; the nesting between them is not checked.
      id = R.id.llBook;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.llBookFour;
      LinearLayout llBookFour = ViewBindings.findChildViewById(rootView, id);
      if (llBookFour == null) {
        break missingId;
      }

      id = R.id.llBookOne;
      LinearLayout llBookOne = ViewBindings.findChildViewById(rootView, id);
      if (llBookOne == null) {
        break missingId;
      }

      id = R.id.llBookThree;
      LinearLayout llBookThree = ViewBindings.findChildViewById(rootView, id);
      if (llBookThree == null) {
        break missingId;
      }

      id = R.id.llBookTwo;
      LinearLayout llBookTwo = ViewBindings.findChildViewById(rootView, id);
      if (llBookTwo == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      // The error path depends on the id assignment coming before the lookup; reordering the two
      // lines would report the previous id when this view is missing.
      id = R.id.rbPostTag;
      TextView rbPostTag = ViewBindings.findChildViewById(rootView, id);
      if (rbPostTag == null) {
        break missingId;
      }

      id = R.id.tvBookNameFour;
      TextView tvBookNameFour = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNameFour == null) {
        break missingId;
      }

      id = R.id.tvBookNameOne;
      TextView tvBookNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNameOne == null) {
        break missingId;
      }

      id = R.id.tvBookNameThree;
      TextView tvBookNameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNameThree == null) {
        break missingId;
      }

      id = R.id.tvBookNameTwo;
      TextView tvBookNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNameTwo == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means all twenty-two views were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new FindItemBestBookListBinding((FrameLayout) rootView, civHeader, ivBookImgFour,
          ivBookImgOne, ivBookImgThree, ivBookImgTwo, ivJingHua, ivJingXuan, llBook, llBookFour,
          llBookOne, llBookThree, llBookTwo, llTitle, llUser, rbPostTag, tvBookNameFour,
          tvBookNameOne, tvBookNameThree, tvBookNameTwo, tvCollectCount, tvNickname, tvTitle);
    }
    // getResourceName gives the full resource name for the numeric id, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks any of these ids fails here at bind
    // time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
