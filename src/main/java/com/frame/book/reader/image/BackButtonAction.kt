/*
 * Makes an image view act as a back button by forwarding each call to the reader's onBackPressed.
 */
package com.frame.book.reader.image

import android.widget.ImageView

class BackButtonAction(private val reader: ActivityImageReader) : Function1<ImageView,Unit> {

    override fun invoke(view: ImageView) {
        reader.onBackPressed()
    }
}
