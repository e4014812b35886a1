/*
 * Binds the mine_activity_feedback layout, whose root is a PanelSwitchLayout, to typed fields. The
 * fields cover the content container, text input, add icon, send row and label, panel container,
 * picture panel and list. inflate creates the tree and passes its root to bind. bind resolves the
 * children by id in a fixed order and returns an instance, or throws naming the first one missing.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.frame.mine.R;

public final class MineActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final PanelSwitchLayout rootView;

  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelPic;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvSend;

  private MineActivityFeedbackBinding(@NonNull PanelSwitchLayout rootView,
      @NonNull LinearContentContainer contentView, @NonNull EditText etText,
      @NonNull ImageView ivAdd, @NonNull LinearLayout llSend, @NonNull PanelContainer panelContainer,
      @NonNull PanelView panelPic, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull RecyclerView rvItems, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.etText = etText;
    this.ivAdd = ivAdd;
    this.llSend = llSend;
    this.panelContainer = panelContainer;
    this.panelPic = panelPic;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rvItems = rvItems;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so no parent layout params apply to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the PanelSwitchLayout root instead of the parent, which is
    // what bind casts. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.mine_activity_feedback, parent, false);
    // Asking to attach with a null parent fails here, because addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found. For
    // example, if content_view, etText and ivAdd are found but llSend is not, id is R.id.llSend at
    // the break, and the later lookups never run.
    missingId: {
      id = R.id.content_view;
      LinearContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_pic;
      PanelView panelPic = ViewBindings.findChildViewById(rootView, id);
      if (panelPic == null) {
        break missingId;
      }

      // This comes from the root, not from a search, so id is not updated here. A root that is not
      // a PanelSwitchLayout makes this cast throw ClassCastException before rvItems is looked up.
      PanelSwitchLayout panelSwitchLayout = (PanelSwitchLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // This second cast of the same root means rootView and panelSwitchLayout end up holding one
      // object.
      return new MineActivityFeedbackBinding((PanelSwitchLayout) rootView, contentView, etText,
          ivAdd, llSend, panelContainer, panelPic, panelSwitchLayout, rvItems, tvSend);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows which id is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
