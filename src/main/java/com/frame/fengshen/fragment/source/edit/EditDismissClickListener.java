/*
 * Closes the clicked dialog whatever button index is passed in.
 */
package com.frame.fengshen.fragment.source.edit;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框
 */
public final class EditDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface view, int flag) {
        int state = FragmentSourceEdit.state;
        view.dismiss();
    }

}
