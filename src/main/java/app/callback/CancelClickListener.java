/*
 * Negative-button handler for PermissionChain's denial dialog: it dismisses the dialog, then
 * reports onCancel to the chain's callback if one is set.
 */
package app.callback;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final PermissionChain chain;

    public CancelClickListener(final PermissionChain chain) {
        this.chain = chain;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (null != this.chain.callback) {
            this.chain.callback.onCancel();
        }
    }
}
