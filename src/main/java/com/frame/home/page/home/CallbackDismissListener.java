/*
 * Dialog button handler that closes the dialog, then, when a callback was supplied, moves a
 * permission chain on by asking it to request its next step.
 */
package com.frame.home.page.home;

import android.content.DialogInterface;

import app.callback.ActionCallback;
import app.callback.PermissionChain;

public final class CallbackDismissListener implements DialogInterface.OnClickListener {
    public final ActionCallback callback;

    public CallbackDismissListener(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ActionCallback actionCallback = this.callback;
        // With a null callback the click only closes the dialog; otherwise the callback is used as
        // a PermissionChain.
        if (actionCallback != null) {
            ((PermissionChain) actionCallback).requestNext();
        }
    }
}
