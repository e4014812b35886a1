/*
 * A TextView consumer whose invoke does nothing, used as a no-op handler.
 */
package com.frame.book.reader.audio

import android.widget.TextView

object EmptyTextViewConsumer : (TextView) -> Unit {
    override fun invoke(view: TextView) = Unit
}
