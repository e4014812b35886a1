/*
 * Shows a fixed toast whenever the image view it is attached to fires.
 */
package com.frame.book.reader.dialog

import android.widget.ImageView
import app.util.ToastManager

object FastTapToastAction : Function1<ImageView, Unit> {

    override fun invoke(it: ImageView) {
        ToastManager.instance.showToast(0, "你手速太快了~")
    }
}
