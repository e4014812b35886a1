/*
 * Closes the dialog on any button press, ignoring which button index was passed.
 */
package com.book.find.page.rss.manage;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
