/*
 * Forwards any circle-image click to the shared callback as index 3, whichever view was clicked.
 */
package com.frame.book.reader.dialog

import de.hdodenhof.circleimageview.CircleImageView

internal class ThirdCircleClickAction(private val click: (Int) -> Unit) :
    (CircleImageView) -> Unit {
    override fun invoke(p1: CircleImageView) {
        click(3)
    }
}
