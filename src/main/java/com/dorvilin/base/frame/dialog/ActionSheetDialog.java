/*
 * Keeps an action list as plain data (title, items, listener) and shows it through a
 * DialogFragment that renders the items as an AlertDialog list. show creates a new SheetFragment
 * and links it to the sheet, and the fragment sends taps back to onItemClick. The link lives only
 * in a field, so a fragment the system recreates has no sheet and closes itself. Callers fill
 * title and items before show, because the fragment reads them when it builds the dialog.
 */
package com.dorvilin.base.frame.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A list of actions shown from the bottom of the screen; a click closes the sheet, then runs the
 * item's own click (a listener or a block) and the sheet's listener.
 */
public class ActionSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    public static class Item {
        public CharSequence text;
        public OnItemClickListener clickListener;
        public Function1<ActionSheetDialog, Unit> onClick;

        public Item(CharSequence text) {
            this.text = text;
        }
    }

    private final FragmentManager fragmentManager;
    public CharSequence title;
    public final ArrayList<Item> items = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * The fragment shown last; null before show and after directlyExitDialog.
     */
    private SheetFragment fragment;

    public ActionSheetDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Does nothing without a fragment manager or once its state is saved.
     */
    public void show() {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        // A new fragment is made for every show and linked to this sheet.
        fragment = new SheetFragment();
        fragment.sheet = this;
        fragment.show(fragmentManager, "ActionSheetDialog");
    }

    public void directlyExitDialog() {
        if (fragment != null) {
            // Allowing state loss lets the sheet close even after the host's state is saved.
            fragment.dismissAllowingStateLoss();
            fragment = null;
        }
    }

    /**
     * which is the tapped row's position, and it indexes items because the rows were built from
     * items in the same order.
     */
    void onItemClick(int which) {
        Item item = items.get(which);
        // The sheet closes before any handler runs. Every handler that is set then runs, in this
        // order: the block, the item listener, the sheet listener.
        directlyExitDialog();
        if (item.onClick != null) {
            item.onClick.invoke(this);
        }
        if (item.clickListener != null) {
            item.clickListener.onItemClick(item);
        }
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    /**
     * Public and static with a no-argument constructor, so the system can recreate it, in which
     * case sheet is null.
     */
    public static class SheetFragment extends DialogFragment {
        ActionSheetDialog sheet;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            if (sheet == null) {
                // Recreated by the system without its items: nothing to offer.
                dismissAllowingStateLoss();
                return builder.create();
            }
            // Texts are copied in items order so a tapped index maps back to the same item.
            CharSequence[] texts = new CharSequence[sheet.items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = sheet.items.get(i).text;
            }
            if (sheet.title != null) {
                builder.setTitle(sheet.title);
            }
            // The click lambda captures the sheet as owner.
            final ActionSheetDialog owner = sheet;
            return builder.setItems(texts, (dialog, which) -> owner.onItemClick(which)).create();
        }
    }
}
