/*
 * Binds the layout book_fragment_wifi_transfer to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up ten required child views by id and passes them with the
 * root to the private constructor. A caller that already has an inflated root can call bind
 * directly. Each view is looked up once per binding and then held in a final field. If any id is
 * absent, bind throws before a binding exists, so a caller never receives a partly filled
 * instance.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookFragmentMeltaTroBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView tvFileExt;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep3Title;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BookFragmentMeltaTroBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCopy,
      @NonNull ScrollView content, @NonNull TextView tvFileExt, @NonNull TextView tvIpAddress,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep2Title,
      @NonNull TextView tvStep3, @NonNull TextView tvStep3Title, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.content = content;
    this.tvFileExt = tvFileExt;
    this.tvIpAddress = tvIpAddress;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3 = tvStep3;
    this.tvStep3Title = tvStep3Title;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentMeltaTroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentMeltaTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.book_fragment_wifi_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentMeltaTroBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the error path with id still holding the id
    // that failed, and lookups stop at the first miss. For example, if btn_copy is found but
    // content is not, the message names content and tv_file_ext is never checked.
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_file_ext;
      TextView tvFileExt = ViewBindings.findChildViewById(rootView, id);
      if (tvFileExt == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_2_title;
      TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_3_title;
      TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type makes this throw
      // ClassCastException.
      return new BookFragmentMeltaTroBinding((FrameLayout) rootView, btnCopy, content,
          tvFileExt, tvIpAddress, tvStep1, tvStep2, tvStep2Title, tvStep3, tvStep3Title,
          tvWifiName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
