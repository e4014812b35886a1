/*
 * Closes its dialog on any button click, using neither the button index nor any state.
 */
package com.frame.home.page.home;

import android.content.DialogInterface;

public final class CancelDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
