/*
 * Click handler that passes index 4 to the given callback, ignoring the clicked image.
 */
package com.frame.book.reader.dialog

import de.hdodenhof.circleimageview.CircleImageView

class SelectIndex4Click(
    private val click: (Int) -> Unit
) : Function1<CircleImageView, Unit> {

    override fun invoke(it: CircleImageView) {
        click(4)
    }
}
