/*
 * Builds the view binding for the chat emoji panel layout, whose root FrameLayout holds a delete
 * button and a FlexboxLayout for the emoji. bind looks up both children by ID, and the inflate
 * overloads create the layout and then pass it to bind. The root view is stored twice, as rootView
 * and as emojiPanel.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FindPanelLayoutChatEmojiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnInputDelete;

    @NonNull
    public final FrameLayout emojiPanel;

    @NonNull
    public final FlexboxLayout flEmoji;

    private FindPanelLayoutChatEmojiBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout2, @NonNull FlexboxLayout flexboxLayout) {
        this.rootView = frameLayout;
        this.btnInputDelete = imageView;
        this.emojiPanel = frameLayout2;
        this.flEmoji = flexboxLayout;
    }

    @NonNull
    public static FindPanelLayoutChatEmojiBinding bind(@NonNull View view) {
        // The variable i always holds the ID of the view being looked up, so the exception below
        // can name the child that is missing.
        int i = R.id.btnInputDelete;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root is cast without a check, so a view that is not a FrameLayout throws
            // ClassCastException here, after the delete button was found.
            FrameLayout frameLayout = (FrameLayout) view;
            int i2 = R.id.flEmoji;
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, i2);
            if (flexboxLayout != null) {
                // The same frameLayout is passed for both root and emojiPanel, so getRoot() and
                // emojiPanel are one object.
                return new FindPanelLayoutChatEmojiBinding(frameLayout, imageView, frameLayout, flexboxLayout);
            }
            // Only reached when flEmoji is missing; i now names that ID in the message, for
            // example flEmoji rather than btnInputDelete.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FindPanelLayoutChatEmojiBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FindPanelLayoutChatEmojiBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still lets the parent supply layout params; attaching
        // is then done separately, so z set to true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.find_panel_layout_chat_emoji, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
