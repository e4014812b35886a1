/*
 * Closes the clicked dialog, then, if a callback was supplied, advances it through requestNext.
 */
package com.frame.fengshen.fragment.source;

import android.content.DialogInterface;

import app.callback.ActionCallback;
import app.callback.PermissionChain;

/**
 * 关闭对话框并通知回调
 */
public final class DismissWithCallbackListener implements DialogInterface.OnClickListener {

    /**
     * May be null; when set, it must be a PermissionChain at runtime, because onClick casts it
     * before calling requestNext.
     */
    public final ActionCallback callback;

    public DismissWithCallbackListener(ActionCallback listener) {
        callback = listener;
    }

    @Override
    public final void onClick(DialogInterface view, int flag) {
        // Dismissal comes first, so the dialog is already closing when requestNext runs.
        view.dismiss();
        if (callback != null) {
            ((PermissionChain) callback).requestNext();
        }
    }

}
