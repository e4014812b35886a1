/*
 * Forwards a click on an image view to the reader's back-press handling.
 */
package com.frame.book.reader.transfer

import android.widget.ImageView

class BackPressClickHandler(private val reader: ActivityTransferReader) : (ImageView) -> Unit {
  override fun invoke(it: ImageView) {
    reader.onBackPressed()
  }
}
