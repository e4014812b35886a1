/*
 * Shows a short toast saying the user is turning pages too fast; the clicked view is ignored.
 */
package com.frame.book.reader.dialog

import android.widget.ImageView
import app.util.ToastManager

class FastTurnToastListener : Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        ToastManager.getInstance()
            .showToast(0, "你手速太快了~")
    }
}
