/*
 * Forwards a click on the circle image to the callback, passing the fixed value 7.
 */
package com.frame.book.reader.dialog

import de.hdodenhof.circleimageview.CircleImageView

class PageColorClickHandler(
    private val click: (Int) -> Unit,
) : (CircleImageView) -> Unit {

    override fun invoke(it: CircleImageView) {
        click(7)
    }
}
