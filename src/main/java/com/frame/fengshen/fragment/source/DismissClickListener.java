/*
 * Closes whichever dialog was clicked; the button index is not read, so every button behaves
 * alike.
 */
package com.frame.fengshen.fragment.source;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface view, int flag) {
        view.dismiss();
    }
}
